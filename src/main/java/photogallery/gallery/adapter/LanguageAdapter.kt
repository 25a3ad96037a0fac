/*
 * Lists languages as Triples of flag drawable, display name and Locale, highlighting one row
 * chosen by index. The selection starts from the saved SelectedLanguage preference (default 0) and
 * changes only on a tap, which redraws every row. Nothing here writes it back, so callers read
 * selectedIndex to store or apply it.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import photogallery.gallery.R
import photogallery.gallery.databinding.ItemLanguageBinding
import photogallery.gallery.utils.hide
import photogallery.gallery.utils.makeInvisible
import photogallery.gallery.utils.show
import photogallery.gallery.utils.SharePrefUtils

class LanguageAdapter(private val activity: Activity) : ListAdapter<Triple<Int, String, Locale>, LanguageAdapter.ViewHolder>(DiffCallback()) {

    var selectedIndex = SharePrefUtils.getInt("SelectedLanguage", 0)
        private set

    inner class ViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.selectedFlag.setImageResource(item.first)
        holder.binding.nameText.text = item.second

        // Selection is by position, not by Locale, so reordering the submitted list moves the
        // highlight to a different language.
        val isSelected = position == selectedIndex

        if (isSelected) holder.binding.ivChecked.show() else holder.binding.ivChecked.hide()
        if (isSelected) holder.binding.ivBgCountry.show() else holder.binding.ivBgCountry.makeInvisible()

        holder.binding.nameText.setTextColor(
            activity.getColor(
                if (isSelected) R.color.language_selected_text else R.color.language_text
            )
        )
        holder.binding.clLanguage.setBackgroundTint(
            activity.getColor(
                if (isSelected) R.color.language_selected_background else R.color.language_background
            )
        )

        holder.itemView.setOnClickListener {
            onLanguageClick(position)
        }
    }

    private fun onLanguageClick(position: Int) {
        selectedIndex = position
        // Both the old and the new selected row need rebinding, and no previous index is kept, so
        // the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Wraps a single colour in a ColorStateList so the same tint applies in every view state.
     */
    fun View.setBackgroundTint(color: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    }

    /**
     * Rows count as the same item only when the whole Triple is equal, and as unchanged content
     * when the flag resource matches.
     */
    class DiffCallback : DiffUtil.ItemCallback<Triple<Int, String, Locale>>() {
        override fun areItemsTheSame(oldItem: Triple<Int, String, Locale>, newItem: Triple<Int, String, Locale>): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Triple<Int, String, Locale>, newItem: Triple<Int, String, Locale>): Boolean = oldItem.first == newItem.first
    }
}
