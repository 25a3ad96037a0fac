/*
 * The shape sheet: a radio group of five shape types, then the same opacity, width and colour
 * controls as PropertiesBSFragment, built with its seekBar and with colorPickerRow. A shape tap
 * calls onShapePicked and leaves the sheet open; only a colour pick closes it.
 */
package photogallery.gallery.photoediting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ja.burhanrashid52.photoeditor.shape.ShapeType

/**
 * Bottom sheet for the shape tool: the shape type, its colour, opacity and width.
 */
class ShapeBSFragment : BottomSheetDialogFragment() {

    interface Properties {
        fun onShapeColorChanged(i: Int)
        fun onOpacityChange(i: Int)
        fun onWidthChanged(i: Int)
        fun onShapePicked(shapeType: ShapeType)
    }

    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = sheetLayout(context)
        // Arrow is constructed with (), unlike the other four types, which are used as objects.
        val shapes = listOf<Pair<String, ShapeType>>(
            "Brush" to ShapeType.Brush,
            "Line" to ShapeType.Line,
            "Oval" to ShapeType.Oval,
            "Rectangle" to ShapeType.Rectangle,
            "Arrow" to ShapeType.Arrow()
        )
        val group = RadioGroup(context)
        group.orientation = RadioGroup.VERTICAL // five labelled choices do not fit in one row
        shapes.forEachIndexed { index, shape ->
            group.addView(RadioButton(context).apply {
                // RadioGroup needs distinct ids on its buttons to keep only one checked;
                // generateViewId gives each a fresh one.
                id = View.generateViewId()
                text = shape.first
                minHeight = (48 * resources.displayMetrics.density).toInt()
                // Brush is checked each time the view is built, whatever shape was picked last,
                // since the sheet keeps no selection.
                isChecked = index == 0
                // A click listener rather than the group's checked-change listener, so checking
                // Brush in code reports nothing, while tapping the checked button reports again.
                setOnClickListener { properties?.onShapePicked(shape.second) }
            })
        }
        layout.addView(group)
        layout.addView(TextView(context).apply { text = "Opacity" })
        layout.addView(PropertiesBSFragment.seekBar(context, 100) { properties?.onOpacityChange(it) })
        layout.addView(TextView(context).apply { text = "Brush" })
        layout.addView(PropertiesBSFragment.seekBar(context, 25) { properties?.onWidthChanged(it) })
        layout.addView(colorPickerRow(context) { color ->
            properties?.onShapeColorChanged(color)
            dismiss()
        })
        return layout
    }
}
