/*
 * Swaps in a fixed typeface whenever text is either measured or drawn, so widths match what is
 * painted. Both overrides share one helper that fakes any bold or italic the paint's old typeface
 * had but the new one lacks.
 */
package photogallery.gallery.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newType: Typeface) :
        TypefaceSpan(family) {

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(textPaint, newType)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint, newType)
    }

    companion object {
        // Fakes bold/italic when the current paint style asks for it but the new typeface lacks it.
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Keeps only style bits the new typeface is missing. For example, old BOLD_ITALIC (3)
            // and new BOLD (1) give 3 and not 1 = 2, so only italic is faked, by skewing.
            val fakeStyle = oldStyle and typeface.style.inv()
            if (fakeStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
