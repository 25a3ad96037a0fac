package photogallery.gallery.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window

import androidx.fragment.app.Fragment

import java.io.File
import java.util.Locale

import photogallery.gallery.ad.AdManager
import photogallery.gallery.comman.Config

// Preference accessors: all three are the "Prefs" file of Config.

fun getPrefs(context: Context): Config = Config.create(context)

@JvmName("getPrefsOf")
fun Context.getPrefs(): Config = getPrefs(this)

fun getAppPrefs(context: Context): Config = Config.create(context)

fun appPreferences(context: Context): Config = Config.create(context)

fun Config.setRated(rated: Boolean) {
    isRated = rated
}

// Lifecycle checks: an activity that is finishing or destroyed must not be touched.

fun Activity.isAlive(): Boolean = isActivityAlive()

fun Activity.isActivityActive(): Boolean = isActivityAlive()

fun Activity.isActivityValid(): Boolean = isActivityAlive()

@JvmName("isActivityValidOf")
fun isActivityValid(activity: Activity): Boolean = activity.isActivityAlive()

// Attached to a host activity that is still alive.
fun isFragmentAttached(fragment: Fragment): Boolean = fragment.isAdded && fragment.isFragmentAlive()

fun Fragment.isFragmentActive(): Boolean = isFragmentAttached(this)

@JvmName("isFragmentActiveOf")
fun isFragmentActive(fragment: Fragment): Boolean = isFragmentAttached(fragment)

// Click debounce for the home screen buttons.
fun isActionAllowed(): Boolean = isClickAllowed()

/**
 * Ad gates. Callers run their navigation (and the ad step that precedes it) only when these are
 * true, so they answer whether the screen may still act: the activity is alive. Whether an ad is
 * actually shown is decided by the ad layer, which skips ads for premium users and reports a
 * failure when nothing can be shown.
 */
fun isAdsAllowed(activity: Activity): Boolean = activity.isActivityAlive()

fun Activity.canShowAds(): Boolean = isActivityAlive()

fun Fragment.canShowInterstitial(): Boolean = isFragmentAttached(this)

fun Activity.isOnline(): Boolean = isActivityAlive()

// The premium state of the vendor layer (is_premium_user).
fun isPremiumUser(): Boolean = AdManager.isAdReady

fun isNetworkAvailable(context: Context?): Boolean = ConnectivityUtils.isNetworkAvailable(context)

// Files

fun String.isPathValid(): Boolean = isNotEmpty() && File(this).exists()

fun isVideoFile(path: String): Boolean = videoExtensions.contains(path.substringAfterLast('.', "").lowercase(Locale.US))

// Views and windows

fun View.show() = showView()

fun View.hide() = hideView()

fun View.makeInvisible() = invisibleView()

fun Window.applyWindowFlags() = setupFullscreenWindow()

fun Window.hideSystemBars() = setupFullscreenWindow()

/**
 * Date labels of a media item built from a file; timestamps in milliseconds. They fill the
 * MediaStoreData fields the way FileViewModel does for MediaStore rows: year "yyyy", months
 * "MMMM yyyy", day (relative label) and shortMonths "dd MMM".
 */
fun getFormattedDate(timestamp: Long): String = formatYear(timestamp)

fun formatDate(timestamp: Long): String = formatYear(timestamp)

fun getDayOfWeek(timestamp: Long): String = formatMonthYear(timestamp)

fun formatTime(timestamp: Long): String = formatMonthYear(timestamp)

fun getCustomDate(timestamp: Long, today: String, yesterday: String, currentYear: String, year: String): String =
    formatRelativeDate(timestamp, today, yesterday, currentYear, year)

fun buildDateLabel(timestamp: Long, today: String, yesterday: String, currentYear: String, year: String): String =
    formatRelativeDate(timestamp, today, yesterday, currentYear, year)

fun getShortMonthFromDate(timestamp: Long): String = formatDayMonth(timestamp)
