/*
 * View, lifecycle and window helpers shared across screens. They cover visibility setters that
 * write only on a change, liveness checks before touching an Activity or Fragment, and one global
 * click debounce. They also set up an immersive full-screen window whose system bars are hidden
 * again whenever they reappear.
 */
@file:JvmName("HelperClassKt")

package photogallery.gallery.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import photogallery.gallery.comman.Config

val videoExtensions = arrayOf("mp4", "mkv", "avi", "mov", "wmv", "flv","mpeg","mpg")

/**
 * Shared by every caller of isClickAllowed, so one accepted click blocks all others app-wide for
 * 500 ms. Access is not synchronized.
 */
var lastClickTime: Long = 0

fun Context.getConfig(): Config = Config.create(applicationContext)

fun View.hideView() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.showView() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.invisibleView() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun Activity.isActivityAlive(): Boolean {
    return !isFinishing && !isDestroyed
}

@JvmName("isActivityAliveOf")
fun isActivityAlive(activity: Activity): Boolean = activity.isActivityAlive()

// Debounce: allows at most one click every 500 ms.
fun isClickAllowed(): Boolean{
    val clickTime = System.currentTimeMillis()
    // Example: with the last click accepted at 1000 ms, clicks at 1300 and 1499 are refused, and
    // one at 1500 is allowed and becomes the new base.
    if (clickTime - lastClickTime < 500) {
        return false
    }
    lastClickTime = clickTime
    return true
}

fun Fragment.isFragmentAlive(): Boolean {
    // With no attached activity both checks are false, so a detached fragment counts as alive.
    return !(activity?.isFinishing == true || activity?.isDestroyed == true)
}


fun Window.setupFullscreenWindow() {
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setGravity(Gravity.CENTER)

    WindowCompat.setDecorFitsSystemWindows(this, true)

    attributes?.windowAnimations = android.R.style.Animation_Dialog
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    // Only this later setting stays in effect, so content is laid out behind the system bars.
    WindowCompat.setDecorFitsSystemWindows(this, false)

    val controller = WindowCompat.getInsetsController(this, decorView)
    controller?.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)

    controller?.hide(WindowInsetsCompat.Type.systemBars())

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    // The same flag set is stored for the listener, which writes it back whenever the bars return.
    val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    decorView.systemUiVisibility = flags
    decorView.setOnSystemUiVisibilityChangeListener { visibility -> onUiVisibilityChanged(this, flags, visibility) }

    // This replaces the ADJUST_RESIZE mode set above, so the keyboard pans the window and starts
    // out hidden.
    setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    )
}

// Re-applies the immersive flags once the system bars become visible again.
private fun onUiVisibilityChanged(window: Window, flags: Int, visibility: Int) {
    // A cleared FULLSCREEN bit means the bars came back, for instance after a swipe, so the stored
    // flags are written again.
    if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
        window.decorView.systemUiVisibility = flags
    }
}
