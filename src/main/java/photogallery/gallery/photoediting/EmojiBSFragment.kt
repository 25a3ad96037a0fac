/*
 * Shows the 80 emoji of the emoticon block in a five-column grid built in code, with no layout
 * file. onCreateView creates the RecyclerView, EmojiAdapter reads the list once from emojiList,
 * and each cell's click passes its string to the listener set by setEmojiListener and then closes
 * the sheet. If no listener is set, a tap only closes the sheet.
 */
package photogallery.gallery.photoediting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a grid of emoji; a tap hands the emoji to the listener and closes the sheet.
 */
class EmojiBSFragment : BottomSheetDialogFragment() {

    interface EmojiListener {
        fun onEmojiSelected(emojiUnicode: String)
    }

    private var emojiListener: EmojiListener? = null

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        // Five columns; with 80 emoji that makes 16 rows.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        recyclerView.adapter = EmojiAdapter()
        return recyclerView
    }

    inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {
        /**
         * Built once per adapter; Character.toChars turns each code point above U+FFFF into a
         * surrogate pair, so each entry is a two-char String.
         */
        private val emojis = emojiList()

        inner class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.textSize = 32f
            textView.gravity = Gravity.CENTER
            return ViewHolder(textView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.textView.text = emojis[position]
            // The click listener captures position at bind time; the list never changes, so that
            // index stays valid.
            holder.textView.setOnClickListener {
                emojiListener?.onEmojiSelected(emojis[position])
                dismiss()
            }
        }

        override fun getItemCount(): Int = emojis.size
    }

    companion object {
        /**
         * The emoticon block U+1F600..U+1F64F.
         */
        fun emojiList(): List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }
    }
}
