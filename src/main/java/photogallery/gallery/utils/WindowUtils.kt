/*
 * Configures windows to draw edge to edge with the system bars hidden. setupWindow makes a window
 * transparent and full size, keeps it inside the system bar insets and hides the bars. The
 * Activity extension enterFullscreen lays content under the bars and hides them through both the
 * newer insets controller and the legacy system UI flags. It also installs a listener that puts
 * those flags back through applySystemUiVisibility whenever the bars reappear.
 */
package photogallery.gallery.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object WindowUtils {

    val instance: WindowUtils
        get() = this

    /**
     * The member extension Activity.enterFullscreen compiles to the same JVM signature,
     * enterFullscreen(Activity), so this wrapper needs a different JVM name to exist beside it.
     */
    @JvmName("enterFullscreenOf")
    fun enterFullscreen(activity: Activity) = activity.enterFullscreen()

    /**
     * visibility is the new system UI state; a clear FULLSCREEN bit means the bars have come back,
     * so the full flag set is written again, and otherwise nothing changes.
     */
    fun applySystemUiVisibility(decorView: View, fullscreenFlags: Int, visibility: Int) {
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.systemUiVisibility = fullscreenFlags
        }
    }

    fun setupWindow(photoWindow: Window?) {
        photoWindow?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Passing true keeps content inside the system bar insets while the bars are hidden; a
            // swipe brings the bars back for a short time.
            WindowCompat.setDecorFitsSystemWindows(this, true)
            val controller = WindowCompat.getInsetsController(this, decorView)
            controller?.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller?.hide(WindowInsetsCompat.Type.systemBars())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // The soft keyboard starts hidden and, once shown, pans the window instead of resizing
            // it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    fun Activity.enterFullscreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // On Android R and later, the platform insets controller hides the status and navigation
        // bars, and content may extend into cutouts on every edge; earlier versions rely only on
        // the legacy flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            window.insetsController?.run {
                hide(WindowInsets.Type.navigationBars())
                hide(WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // This value is overwritten a few lines below by the fuller flag set assigned inside the
        // decorView block.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        actionBar?.hide()
        val fullscreenFlags = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.apply {
            fullscreenFlags.also { systemUiVisibility = it }
            // Keeps the mode sticky: each visibility change is checked, and if the bars have
            // appeared the flags are applied again.
            setOnSystemUiVisibilityChangeListener { visibility -> applySystemUiVisibility(this, fullscreenFlags, visibility) }
        }
    }
}
