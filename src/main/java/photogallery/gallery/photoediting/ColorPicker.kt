package photogallery.gallery.photoediting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import photogallery.gallery.R

/**
 * The colours offered by the brush, shape and text pickers.
 */
val PICKER_COLORS = intArrayOf(
    Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
    Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.rgb(255, 165, 0)
)

/**
 * The names shown on the swatches, in the order of PICKER_COLORS.
 */
private val PICKER_COLOR_NAMES = intArrayOf(
    R.string.edit_color_black, R.string.edit_color_white, R.string.edit_color_red, R.string.edit_color_green,
    R.string.edit_color_blue, R.string.edit_color_yellow, R.string.edit_color_cyan, R.string.edit_color_magenta,
    R.string.edit_color_gray, R.string.edit_color_orange
)

/**
 * A horizontal row of round colour swatches, each with its colour's name; a tap reports the
 * swatch's colour.
 */
fun colorPickerRow(context: Context, onColorPicked: (Int) -> Unit): View {
    val size = (52 * context.resources.displayMetrics.density).toInt()
    val row = LinearLayout(context)
    row.orientation = LinearLayout.HORIZONTAL
    for ((index, color) in PICKER_COLORS.withIndex()) {
        val swatch = TextView(context)
        swatch.text = context.getString(PICKER_COLOR_NAMES[index])
        swatch.textSize = 10f
        swatch.gravity = Gravity.CENTER
        swatch.setTextColor(if (ColorUtils.calculateLuminance(color) > 0.4) Color.BLACK else Color.WHITE)
        swatch.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(2, Color.LTGRAY)
        }
        swatch.layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(8, 8, 8, 8) }
        swatch.setOnClickListener { onColorPicked(color) }
        row.addView(swatch)
    }
    val scroll = HorizontalScrollView(context)
    scroll.addView(row)
    return scroll
}

/**
 * A vertical container with some padding, the root of the editor's sheets.
 */
fun sheetLayout(context: Context): LinearLayout {
    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.VERTICAL
    val pad = (16 * context.resources.displayMetrics.density).toInt()
    layout.setPadding(pad, pad, pad, pad)
    return layout
}
