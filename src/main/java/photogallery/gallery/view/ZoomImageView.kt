/*
 * Zooms the whole image view with a pinch by multiplying a running factor by each detector step
 * and clamping it to 1..4. Touches that are not part of a pinch go on to the image view's usual
 * handling, so clicks still fire.
 */
package photogallery.gallery.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for the missing zoomable image view: pinch to zoom (1x to 4x); taps still reach the
 * click listener.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var swipeToDismissEnabled = true
    /**
     * Cumulative across pinches: at 2.0, a step with factor 3 gives 6, which is clamped to 4.
     */
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            // Scales the view itself around its pivot rather than changing the image matrix.
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    fun setSwipeToDismissEnabled(enabled: Boolean) {
        swipeToDismissEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, so it can follow both pointers from the start.
        scaleDetector.onTouchEvent(event)
        // Consumes events while a pinch runs so that lifting the fingers doesn't also count as a
        // click.
        if (scaleDetector.isInProgress) return true
        return super.onTouchEvent(event)
    }
}
