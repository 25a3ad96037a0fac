/*
 * A dialog built in code: an OK label, an EditText and a colour row on a dark gray sheet. show()
 * puts the starting text and colour into the arguments; onCreateView reads them, colorCode then
 * follows the colour picks, and an OK tap closes the dialog and hands text and colour to the
 * listener. Empty text is dropped without a call.
 */
package photogallery.gallery.photoediting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

/**
 * Dialog for typing a text and picking its colour. Done hands both to the listener.
 */
class TextEditorDialogFragment : DialogFragment() {

    interface TextEditorListener {
        fun onDone(inputText: String, i: Int)
    }

    private var textEditorListener: TextEditorListener? = null
    /**
     * Overwritten from the arguments each time the view is created, then changed only by the
     * colour row.
     */
    private var colorCode = Color.WHITE

    fun setOnTextEditorListener(textEditorListener: TextEditorListener) {
        this.textEditorListener = textEditorListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = sheetLayout(context)
        layout.setBackgroundColor(Color.DKGRAY)
        // getInt's default covers a missing key; the elvis covers a fragment created without
        // show(), which has no arguments.
        colorCode = arguments?.getInt(EXTRA_COLOR_CODE, Color.WHITE) ?: Color.WHITE
        val done = TextView(context).apply {
            // The platform's own "OK" string.
            text = getString(android.R.string.ok)
            setTextColor(Color.WHITE)
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            minHeight = (48 * resources.displayMetrics.density).toInt()
        }
        val editText = EditText(context).apply {
            setText(arguments?.getString(EXTRA_INPUT_TEXT) ?: "")
            setTextColor(colorCode)
            hint = getString(photogallery.gallery.R.string.edit_type_text)
            setHintTextColor(Color.LTGRAY)
        }
        layout.addView(done)
        layout.addView(editText)
        // Unlike the brush sheets, a colour pick does not close the dialog; it sets both the
        // stored code and the EditText colour, so the preview matches what OK sends.
        layout.addView(colorPickerRow(context) { color ->
            colorCode = color
            editText.setTextColor(color)
        })
        done.setOnClickListener {
            // The closure still holds editText, so its text can be read after dismiss.
            dismiss()
            val inputText = editText.text.toString()
            // Only an empty string is skipped; text of spaces alone is still sent.
            if (inputText.isNotEmpty()) {
                textEditorListener?.onDone(inputText, colorCode)
            }
        }
        return layout
    }

    companion object {
        private const val TAG = "TextEditorDialogFragment"
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"

        /**
         * Shows the dialog with the given starting text and colour.
         */
        @JvmOverloads
        fun show(activity: AppCompatActivity, inputText: String = "", colorCode: Int = Color.WHITE): TextEditorDialogFragment {
            val fragment = TextEditorDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, inputText)
                putInt(EXTRA_COLOR_CODE, colorCode)
            }
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }
    }
}
