/*
 * Shows a grid made only of MediaStoreData tiles, one per list entry, with no header rows.
 * replaceItems swaps in a new list and redraws every row. Each bind sets a play badge for videos
 * and a selection marker taken from the shared Constants.Selection mode. It also sets click
 * handlers that pass the row's current adapter position and loads a thumbnail from the item's
 * path.
 */
package photogallery.gallery.adapter.vault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.R
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ItemSingleImageGalleryBinding
import photogallery.gallery.listerner.OnMedia
import photogallery.gallery.listerner.OnMediaLong
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.view.FrescoImageLoad

class GalleryVaultAdapter : RecyclerView.Adapter<GalleryVaultAdapter.GalleryViewHolder>() {

    /**
     * This list is public, and writing to it from outside sends no notification, so the view
     * refreshes only through replaceItems.
     */
    val items = ArrayList<MediaStoreData>()

    /**
     * Row order follows the list's order.
     */
    fun replaceItems(list: List<MediaStoreData>) {
        // The list is cleared before copying, so passing items itself as the argument leaves the
        // adapter empty.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(items[position] as MediaStoreData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        return GalleryViewHolder(ItemSingleImageGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    inner class GalleryViewHolder(val binding: ItemSingleImageGalleryBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(mediaStoreData: MediaStoreData) {

            binding.playButton.visibility =
                if (mediaStoreData.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if (Constants.Selection.isSelectionMode()) {
                binding.primaryImage.visibility = View.VISIBLE

                if (Constants.Selection.getSelectedItems().contains(this)) {
                    binding.primaryImage.setImageResource(R.drawable.y)
                } else {
                    binding.primaryImage.setImageResource(R.drawable.z)
                }
                // This overrides the marker set just above, so the item's own isSelected flag
                // decides what is shown.
                if (mediaStoreData.isSelected) {
                    binding.primaryImage.setImageResource(R.drawable.y)
                } else {
                    binding.primaryImage.setImageResource(R.drawable.z)
                }
            } else {
                binding.primaryImage.visibility = View.GONE
            }

            itemView.setOnLongClickListener {
                // The listener is null until set, and these calls do nothing while it is null.
                // Returning true still reports the long press as handled.
                onMediaLong?.onMediaLongClick(this.bindingAdapterPosition, mediaStoreData, itemView)

                true
            }

            itemView.setOnClickListener {
                onMedia?.onMediaClick(this.bindingAdapterPosition, mediaStoreData, itemView)
            }

            FrescoImageLoad.loadImage(
                binding.simpleDrawView,
                binding.simpleDrawView.context,
                mediaStoreData.path
            )
        }
    }
    /**
     * These are nullable rather than lateinit, so clicks before the setters are called need no
     * initialization check.
     */
    private var onMediaLong: OnMediaLong? = null
    private var onMedia: OnMedia? = null

    fun setOnMediaListener(onMedia: OnMedia) {
        this.onMedia = onMedia
    }

    fun setOnMediaLongListener(onMediaLong: OnMediaLong) {
        this.onMediaLong = onMediaLong
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
