/*
 * Shows a date-grouped media grid built from one flat list that mixes String headers and
 * MediaStoreData items, and picks the view type from each element's class. Rows are bound in
 * onBindViewHolder and bound again whenever a view is attached to the window. Glide loads on the
 * image view are cleared on detach and on recycle. Selection state lives in Constants.Selection;
 * clearSelection resets it and reports the new count through also. What a tap does depends on
 * holderType at bind time: date layouts forward the tap to the OnMedia listeners, and the others
 * hand the item to alsoBack.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import photogallery.gallery.R
import photogallery.gallery.adapter.callback.DiffDateByCallback
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ItemGroupNameBinding
import photogallery.gallery.databinding.ItemSingleImageGalleryBinding
import photogallery.gallery.listerner.OnMedia
import photogallery.gallery.listerner.OnMediaLong
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.view.FrescoImageLoad

class MediaStoreDateAdapter(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val alsoBack: (MediaStoreData) -> Unit,
    private val also: (Int, Boolean, Boolean) -> Unit,
    private val alsoEmpty: (Boolean) -> Unit
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffDateByCallback()) {

    private var mediaLongListener: OnMediaLong? = null
    private var mediaListener: OnMedia? = null
    private var selectedPosition: Int = -1
    private var holderType: Constants.GalleyHolderType = Constants.GalleyHolderType.ALL_FOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a date header, anything else is a media item
        val holder = when (viewType) {
            0 -> {
                GroupNameHolder(
                    ItemGroupNameBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            else -> {
                ListHolder(
                    ItemSingleImageGalleryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }

        return holder
    }

    /**
     * Rebinds on attach by reading bindingAdapterPosition. If that position is NO_POSITION or the
     * element has the wrong type, the index or the cast throws. The exception is only printed, and
     * the row keeps its old content.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            when (holder) {
                is GroupNameHolder -> {
                    holder.bindGroupName(currentList[holder.bindingAdapterPosition] as String)
                }

                else -> {
                    (holder as ListHolder).bind(currentList[holder.bindingAdapterPosition] as MediaStoreData)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stops any Glide request on the image view once the row leaves the screen; header rows hold
     * no image and are skipped.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ListHolder) {
            Glide.with(activity.baseContext).clear(holder.binding.simpleDrawView)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ListHolder) {
            Glide.with(holder.binding.simpleDrawView).clear(holder.binding.simpleDrawView)
        }
    }


    /**
     * Called after each submitted list is committed; unlike a count, only emptiness is reported
     * here.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<Any>,
        currentList: MutableList<Any>
    ) {
        super.onCurrentListChanged(previousList, currentList)
      alsoEmpty(currentList.isEmpty())
    }

    /**
     * Resets the selection: it empties selectedDates, leaves selection mode and unflags every
     * media item, then redraws all rows so the selection icons hide.
     */
    fun clearSelection() {
        Constants.Selection.selectedDates().clear()
        Constants.Selection.setSelectionMode(false)
        for (item in currentList) if (item is MediaStoreData) {
            item.isSelected = false
        }
        notifyDataSetChanged()
        // This reports count 0 and false. The third value is true only when itemCount is also 0,
        // that is for an empty list, because selectedDates was just emptied.
        also.invoke(
            Constants.Selection.selectedDates().size,
            false,
            itemCount == Constants.Selection.selectedDates().size
        )
    }

    fun setOnMedia(onMedia: OnMedia) {
        mediaListener = onMedia
    }

    fun setOnMediaLong(onMediaLong: OnMediaLong) {
        mediaLongListener = onMediaLong
    }

    fun setGalleyHolderType(type: Constants.GalleyHolderType) {
        holderType = type
    }

    /**
     * Rebinds every row, so the listeners set in bind follow the new holder type.
     */
    fun onHolderTypeChanged() {
        notifyDataSetChanged()
    }

    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Media rows use their stored id. Header rows fall back to their position, so a header's id
     * changes whenever rows above it move.
     */
    override fun getItemId(position: Int): Long {
        return if (currentList[position] is MediaStoreData) (currentList[position] as MediaStoreData).id else position.toLong()
    }

    /**
     * Any non-String element gets type 1 and a ListHolder, not only MediaStoreData.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position] is String) 0
        else 1
    }

    /**
     * Binds by bindingAdapterPosition rather than the position argument; any failure is printed
     * and ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is GroupNameHolder -> {
                    holder.bindGroupName(currentList[holder.bindingAdapterPosition] as String)
                }

                is ListHolder -> {
                    // overlayView is visible only on the very last row; with 10 elements, for
                    // example, only position 9 shows it. The >= 0 check stops NO_POSITION (-1)
                    // from matching size - 1 when the list is empty.
                    if (holder.bindingAdapterPosition >= 0 && (holder.bindingAdapterPosition == currentList.size - 1) && holder.bindingAdapterPosition < currentList.size) {
                        holder.binding.overlayView.visibility = View.VISIBLE
                    } else {
                        holder.binding.overlayView.visibility = View.GONE
                    }
                    // Binds only when the element is media, so a String never reaches bind.
                    if(currentList[holder.bindingAdapterPosition] is MediaStoreData){
                        holder.bind(currentList[holder.bindingAdapterPosition] as MediaStoreData)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class GroupNameHolder(private val binding: ItemGroupNameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindGroupName(mediaData: String) {
            binding.nameText.text = mediaData
        }

    }


    inner class ListHolder(val binding: ItemSingleImageGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each call replaces the click handlers from the previous bind, so a reused holder never
         * keeps an old item's listeners.
         */
        fun bind(mediaData: MediaStoreData) {
            binding.secondaryImage.visibility =
                if (mediaData.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) View.VISIBLE else View.GONE
            when {
                // The icon shows drawable y or z; the isSelected check is applied last, so the
                // item's own flag decides the final image.
                Constants.Selection.isSelectionMode() -> {
                    binding.primaryImage.visibility = View.VISIBLE
                    if (Constants.Selection.selectedDates().contains(this)) {
                        binding.primaryImage.setImageResource(R.drawable.y)
                    } else {
                        binding.primaryImage.setImageResource(R.drawable.z)

                    }
                    if (mediaData.isSelected) {
                        binding.primaryImage.setImageResource(R.drawable.y)
                    } else {
                        binding.primaryImage.setImageResource(R.drawable.z)

                    }

                }

                else -> {
                    binding.primaryImage.visibility = View.GONE
                }
            }
            // Listeners capture mediaData from this bind but read bindingAdapterPosition at click
            // time, and that position can be NO_POSITION (-1) while the row is being removed.
            when (holderType) {
                Constants.GalleyHolderType.ALL_DATE,
                Constants.GalleyHolderType.IMAGE_ALL_DATE,
                Constants.GalleyHolderType.VIDEO_ALL_DATE -> {
                    itemView.setOnLongClickListener {
                        mediaLongListener?.onMediaLongClick(
                            bindingAdapterPosition,
                            mediaData,
                            itemView
                        )
                        true
                    }

                    itemView.setOnClickListener {
                        mediaListener?.onMediaClick(
                            bindingAdapterPosition,
                            mediaData,
                            itemView
                        )
                    }
                }

                else -> {
                    // Non-date layouts drop the long tap and pass the tapped item straight to
                    // alsoBack.
                    itemView.setOnLongClickListener(null)
                    itemView.setOnClickListener {
                        alsoBack.invoke(mediaData)
                    }
                }
            }
            // The thumbnail load goes through FrescoImageLoad, while the detach and recycle hooks
            // clear Glide requests on this same view.
            FrescoImageLoad.loadImage(
                binding.simpleDrawView,
                activity,
                mediaData.path
            )
        }
    }


}
