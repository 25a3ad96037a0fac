package photogallery.gallery.photoediting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * The colours offered by the brush, shape and text pickers.
 */
val PICKER_COLORS = intArrayOf(
    Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
    Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.rgb(255, 165, 0)
)

/**
 * A horizontal row of round colour swatches; a tap reports the swatch's colour.
 */
fun colorPickerRow(context: Context, onColorPicked: (Int) -> Unit): View {
    val size = (36 * context.resources.displayMetrics.density).toInt()
    val row = LinearLayout(context)
    row.orientation = LinearLayout.HORIZONTAL
    for (color in PICKER_COLORS) {
        val swatch = View(context)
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
