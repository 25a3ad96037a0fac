/*
 * Shows MediaStoreData thumbnails for one named group, loaded through FrescoImageLoad, with a play
 * button on videos. Videos whose path fails isPathValid get a day/night can't-play drawable
 * instead. setItems replaces the whole list and redraws everything, and taps are forwarded with
 * the group name to an optional RefreshDelete listener registered through setRefreshDelete.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.R
import photogallery.gallery.databinding.ItemSingleImageGalleryBinding
import photogallery.gallery.listerner.RefreshDelete
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.utils.isPathValid
import photogallery.gallery.view.FrescoImageLoad

class ImageViewPagerAdapter(private val activity: Activity, private val groupName: String) : RecyclerView.Adapter<ImageViewPagerAdapter.ViewHolder>() {
    val items = ArrayList<MediaStoreData>()
    private var refreshDelete: RefreshDelete? = null

    inner class ViewHolder(val binding: ItemSingleImageGalleryBinding) : RecyclerView.ViewHolder(binding.root)

    fun Context.isNightMode(): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * A null list empties the adapter; the elements are copied into items, so later changes to the
     * caller's list are not seen.
     */
    fun setItems(list: List<MediaStoreData>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSingleImageGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.playButton.visibility =
            if (item.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) View.VISIBLE else View.GONE
        holder.binding.badgeImage.visibility = View.GONE

        // The listener captures the bind-time position, which onRefreshDeleteClick uses to look up
        // the item; with no listener set the tap does nothing.
        holder.itemView.setOnClickListener { onRefreshDeleteClick(position) }

        if (item.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
            // An invalid video path gets the can't-play drawable for the current night mode and
            // loses its play button, overriding the visibility set above.
            if (!item.path.isPathValid()) {
                holder.binding.simpleDrawView.setImageResource(
                    if (holder.itemView.context.isNightMode()) R.drawable.ic_cant_play_night else R.drawable.ic_cant_play
                )
                holder.binding.playButton.visibility = View.GONE
            } else {
                FrescoImageLoad.loadImage(holder.binding.simpleDrawView, activity, item.path)
            }
        } else {
            FrescoImageLoad.loadImage(holder.binding.simpleDrawView, activity, item.path)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onRefreshDeleteClick(position: Int) {
        refreshDelete?.onDeleted(position, items[position], groupName)
    }

    fun setRefreshDelete(refreshDelete: RefreshDelete) {
        this.refreshDelete = refreshDelete
    }

    /**
     * Ids come from each item's MediaStoreData id rather than from its position.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id
    }
}
