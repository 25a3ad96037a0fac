/*
 * Stateless helpers that format timestamps with fixed US-locale patterns, check list indices and
 * pager adapters, adjust view padding, background and width, and test whether a file path can be
 * prepared by MediaPlayer.
 */
@file:JvmName("ExtensionsKt")

package photogallery.gallery.utils

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * currentDay and yesterday match only if the caller formats them with the same "EEEE,dd MMM yyyy"
 * pattern. year is compared with currentYear as passed in and is not derived from timestamp.
 */
fun formatRelativeDate(timestamp: Long, currentDay: String, yesterday: String, currentYear: String, year: String): String {
    val formattedDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(timestamp)
    return when {
        formattedDate == currentDay -> "Today"
        formattedDate == yesterday -> "Yesterday"
        // A same-year date drops the weekday and the year, giving a string such as "05 Mar".
        currentYear == year -> SimpleDateFormat("dd MMM", Locale.US).format(timestamp)
        else -> SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(timestamp)
    }
}

fun formatMonthYear(timestamp: Long): String {
    return SimpleDateFormat("MMMM yyyy", Locale.US).format(timestamp)
}

fun formatDayMonth(timestamp: Long): String {
    return SimpleDateFormat("dd MMM", Locale.US).format(timestamp)
}

fun formatYear(timestamp: Long): String {
    return SimpleDateFormat("yyyy", Locale.US).format(timestamp)
}

fun ArrayList<*>.isValidIndex(index: Int): Boolean {
    return index in 0 until size
}

fun ViewPager2.hasAdapterItems(): Boolean {
    return adapter?.itemCount ?: 0 > 0
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}


fun View.setVerticalPadding(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}

fun View.setViewBackground(drawable: Drawable?) {
    background = drawable
}


fun View.setViewWidth(width: Int) {
    val layoutParams = this.layoutParams
    // The view must already have layout params, as it does once it has a parent. Otherwise this
    // throws.
    layoutParams.width = width
    requestLayout()
}

fun isPlayableMedia(filePath: String): Boolean {
    // prepare reads the source synchronously. Any failure, such as a missing file or an
    // unsupported format, returns false, and the player is released in every case.
    val mediaPlayer = MediaPlayer()
    return try {
        mediaPlayer.setDataSource(filePath)
        mediaPlayer.prepare()
        true
    } catch (e: Exception) {
        false
    } finally {
        mediaPlayer.release()
    }
}
