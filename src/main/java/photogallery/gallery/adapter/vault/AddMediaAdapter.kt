/*
 * Shows one flat RecyclerView list that mixes String section headers and MediaStoreData tiles, and
 * picks the holder type from each entry's class. Callers fill the list through replaceItems, which
 * redraws every row. Each tile shows a play badge for videos and a selection marker while the
 * shared Constants.Selection mode is on. It loads its thumbnail from the item's path through
 * FrescoImageLoad. Binding runs in onBindViewHolder and again whenever a view is attached to the
 * window.
 */
package photogallery.gallery.adapter.vault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.R
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ItemGroupNameBinding
import photogallery.gallery.databinding.ItemSingleImageGalleryBinding
import photogallery.gallery.listerner.OnMedia
import photogallery.gallery.listerner.OnMediaLong
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.view.FrescoImageLoad

class AddMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Every entry must be a String or a MediaStoreData, because binding casts each entry to one of
     * those two types.
     */
    val items = ArrayList<Any>()

    /**
     * Copies the caller's entries in rather than keeping that list, so later changes to it are not
     * shown until the next call.
     */
    fun replaceItems(list: ArrayList<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }



    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 0 marks a header row and 1 a media row; onCreateViewHolder switches on these same two
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is String) {
            return 0
        }
        return 1
    }


    inner class MediaViewHolder(val binding: ItemSingleImageGalleryBinding): RecyclerView.ViewHolder(binding.root) {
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
                // This overwrites whatever the check above chose, so the item's own isSelected
                // flag decides which marker is shown.
                if (mediaStoreData.isSelected) {
                    binding.primaryImage.setImageResource(R.drawable.y)
                } else {
                    binding.primaryImage.setImageResource(R.drawable.z)
                }
            } else {
                binding.primaryImage.visibility = View.GONE
            }

            itemView.setOnLongClickListener {
                // The lateinit listener may never be set, and checking isInitialized avoids an
                // exception. Returning true still marks the long press as handled.
                if (::onMediaLong.isInitialized) {
                    onMediaLong.onMediaLongClick(this.bindingAdapterPosition, mediaStoreData, itemView)
                }

                true
            }

            itemView.setOnClickListener {
                if (::onMedia.isInitialized) {
                    onMedia.onMediaClick(this.bindingAdapterPosition, mediaStoreData, itemView)
                }
            }

            FrescoImageLoad.loadImage(
                binding.simpleDrawView,
                binding.simpleDrawView.context,
                mediaStoreData.path
            )
        }
    }


    inner class GroupNameHolder(val binding: ItemGroupNameBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindName(mediaData: String) {
            binding.nameText.text = mediaData
        }
    }
    /**
     * These are set through the two setters below; until then, taps on tiles do nothing.
     */
    private lateinit var onMediaLong: OnMediaLong
    private lateinit var onMedia: OnMedia

    fun setOnMediaListener(onMedia: OnMedia) {
        this.onMedia = onMedia
    }

    fun setOnMediaLongListener(onMediaLong: OnMediaLong) {
        this.onMediaLong = onMediaLong
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return GroupNameHolder(ItemGroupNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return MediaViewHolder(ItemSingleImageGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is GroupNameHolder) {
                // Reads bindingAdapterPosition instead of the position argument. If that is
                // NO_POSITION (-1), items[-1] throws, the catch only prints the error, and the
                // view keeps its earlier content.
                holder.bindName(items[holder.bindingAdapterPosition] as String)
            } else {
                holder as MediaViewHolder
                holder.bind(items[holder.bindingAdapterPosition] as MediaStoreData)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Binds again on every attach, so a tile that scrolls back into view picks up selection
     * changes made while it was off screen, even without a notify call.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            if (holder is GroupNameHolder) {
                holder.bindName(items[holder.bindingAdapterPosition] as String)
            } else {
                holder as MediaViewHolder
                holder.bind(items[holder.bindingAdapterPosition] as MediaStoreData)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
