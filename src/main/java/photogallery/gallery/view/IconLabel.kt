package photogallery.gallery.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

/**
 * The word beside an icon control (named by android:labelFor in the layout, within the same
 * parent): it is shown while the icon is, so that no word is left behind when the screen hides
 * the icon.
 */
class IconLabel(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val followIcon = ViewTreeObserver.OnGlobalLayoutListener {
        val icon = (parent as? View)?.findViewById<View>(labelFor)
        if (icon != null && icon.visibility != visibility) visibility = icon.visibility
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(followIcon)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(followIcon)
        super.onDetachedFromWindow()
    }
}
