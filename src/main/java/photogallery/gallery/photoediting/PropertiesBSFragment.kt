/*
 * Builds the brush sheet in code: two seek bars and a colour row stacked in sheetLayout, each
 * reporting to the Properties listener set by setPropertiesChangeListener. The sheet stays open
 * while the bars are dragged; picking a colour reports it and closes the sheet. The seekBar helper
 * in the companion is also used by ShapeBSFragment.
 */
package photogallery.gallery.photoediting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for the brush: colour, opacity and width.
 */
class PropertiesBSFragment : BottomSheetDialogFragment() {

    interface Properties {
        fun onShapeColorChanged(i: Int)
        fun onOpacityChange(i: Int)
        fun onWidthChanged(i: Int)
    }

    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = sheetLayout(context)
        layout.addView(TextView(context).apply { text = "Opacity" })
        // Starts at 100, the top of the 0..100 range, and reports raw progress, leaving any
        // scaling to the listener.
        layout.addView(seekBar(context, 100) { properties?.onOpacityChange(it) })
        layout.addView(TextView(context).apply { text = "Brush" })
        // The width bar starts at 25 of 100.
        layout.addView(seekBar(context, 25) { properties?.onWidthChanged(it) })
        layout.addView(colorPickerRow(context) { color ->
            properties?.onShapeColorChanged(color)
            dismiss()
        })
        return layout
    }

    companion object {
        /**
         * A 0..100 seek bar that reports every change made by the user.
         */
        fun seekBar(context: android.content.Context, start: Int, onChange: (Int) -> Unit): SeekBar {
            val seekBar = SeekBar(context)
            // A 48dp minimum height; at density 2.0 that is 96 px.
            seekBar.minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
            seekBar.max = 100
            seekBar.progress = start
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Changes made in code are not reported; start is set before the listener is
                    // attached, so it is never reported either.
                    if (fromUser) onChange(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            return seekBar
        }
    }
}
