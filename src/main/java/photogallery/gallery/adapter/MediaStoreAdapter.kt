/*
 * Shows one grid cell per media group, with the group's name, its item count and the first item's
 * image as a cover. Lists arrive through submitList, and after each committed diff
 * onCurrentListChanged recounts the media and tells the host through alsoEmpty whether the list is
 * empty. Each bind reads the selection state in Constants.Selection to show or hide the selection
 * icon. It also wires taps and long taps to listeners the host registers through the setter
 * methods. Those listeners are optional, so a tap that arrives before one is registered is
 * dropped.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.R
import photogallery.gallery.adapter.callback.DiffGroupByCallback
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ItemFolderGalleryBinding
import photogallery.gallery.listerner.OnMediaAlbum
import photogallery.gallery.listerner.OnMediaLongAlbum
import photogallery.gallery.listerner.RefreshDelete
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.view.FrescoImageLoad

class MediaStoreAdapter(
    private val activity: Activity,
    private val also: (Int, Boolean, Boolean) -> Unit,
    private val alsoEmpty: (Boolean) -> Unit
) :
    ListAdapter<MediaStoreBy, RecyclerView.ViewHolder>(DiffGroupByCallback()) {

    /**
     * Holds the sum of group sizes across the current list, recomputed on every list change; for
     * example, groups of 3 and 5 items give 8.
     */
    private var totalMediaCount = 0
    /**
     * Reading this before attachRefreshDelete has run throws, so the click handler checks
     * isInitialized first.
     */
    lateinit var refreshDelete: RefreshDelete
    private var longAlbumListener: OnMediaLongAlbum? = null
    private var albumListener: OnMediaAlbum? = null
    var selectedPosition: Int = -1
    private var holderType: Constants.GalleyHolderType = Constants.GalleyHolderType.ALL_FOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderMediaHolder(
            ItemFolderGalleryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }


    /**
     * Runs after ListAdapter commits a submitted list, so currentList here is the list just
     * applied; alsoEmpty gets true for an empty list and false otherwise.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<MediaStoreBy>,
        currentList: MutableList<MediaStoreBy>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        totalMediaCount = currentList.sumOf { it.groupList.size }
        alsoEmpty(currentList.isEmpty())
    }

    inner class FolderMediaHolder(private val binding: ItemFolderGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Takes the group from currentList by position; the code casts elements of groupList to
         * MediaStoreData, so any other element type throws ClassCastException here.
         */
        fun bind(position: Int) {
            val mediaModel = currentList[position]

            binding.countText.text = mediaModel.groupName
            binding.titleText.text = "${mediaModel.groupList.size}"
            // An empty group gets only its name and a count of 0. The video icon, selection mark,
            // listeners and cover are cleared.
            if (mediaModel.groupList.isNotEmpty()) {
                // lockIcon is shown only when the group's first item is a video; later items in
                // the group are not checked.
                binding.lockIcon.visibility =
                    if ((mediaModel.groupList[0] as MediaStoreData).mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) View.VISIBLE else View.GONE
                when {
                    // In selection mode the icon shows drawable y or z; the isSelected check runs
                    // last, so the group's own flag decides the final image.
                    Constants.Selection.isSelectionMode() -> {
                        binding.folderIcon.visibility = View.VISIBLE
                        if (Constants.Selection.selectedItems().contains(mediaModel)) {
                            binding.folderIcon.setImageResource(R.drawable.y)
                        } else {
                            binding.folderIcon.setImageResource(R.drawable.z)

                        }
                        if (mediaModel.isSelected) {
                            binding.folderIcon.setImageResource(R.drawable.y)
                        } else {
                            binding.folderIcon.setImageResource(R.drawable.z)

                        }

                    }

                    else -> {
                        binding.folderIcon.visibility = View.GONE
                    }
                }
                // The item and the reported index are both read at click time.
                itemView.setOnLongClickListener {
                    // bindingAdapterPosition is NO_POSITION while the row is being removed or is
                    // not laid out yet; the long tap is then consumed without calling the
                    // listener.
                    val pos = bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                    longAlbumListener?.onMediaAlbumLongClick(
                        pos,
                        getItem(pos),
                        itemView
                    )
                    true
                }

                itemView.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    // In selection mode a tap goes to albumListener; otherwise it goes to
                    // refreshDelete.onDeleted, and it is dropped if attachRefreshDelete was never
                    // called. The group name passed there comes from the model captured at bind
                    // time, not from getItem.
                    if (Constants.Selection.isSelectionMode()) {
                        albumListener?.onMediaAlbumClick(
                            bindingAdapterPosition,
                            getItem(bindingAdapterPosition),
                            itemView
                        )
                    } else if (::refreshDelete.isInitialized) {
                        refreshDelete.onDeleted(
                            bindingAdapterPosition,
                            getItem(bindingAdapterPosition),
                            mediaModel.groupName
                        )
                    }
                }
                // The cover is the path of the group's first item, which is why this branch needs
                // a non-empty groupList.
                FrescoImageLoad.loadImage(
                    binding.galleryImage,
                    activity,
                    (mediaModel.groupList[0] as MediaStoreData).path
                )
            } else {
                binding.lockIcon.visibility = View.GONE
                binding.folderIcon.visibility = View.GONE
                itemView.setOnLongClickListener(null)
                itemView.setOnClickListener(null)
                binding.galleryImage.setImageDrawable(null)
            }
        }
    }

    /**
     * Each read calls Constants.Selection.selectedGroups(); the adapter keeps no selection list of
     * its own.
     */
    val selectedItems: ArrayList<MediaStoreBy>
        get() = Constants.Selection.selectedGroups()

    fun setOnMediaAlbum(onMedia: OnMediaAlbum) {
        albumListener = onMedia
    }

    fun setOnMediaLongAlbum(onMediaLong: OnMediaLongAlbum) {
        longAlbumListener = onMediaLong
    }

    fun attachRefreshDelete(refreshDelete: RefreshDelete) {
        this.refreshDelete = refreshDelete
    }

    fun setGalleyHolderType(type: Constants.GalleyHolderType) {
        holderType = type
    }

    /**
     * onCreateViewHolder only ever creates FolderMediaHolder, so this cast holds for every holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FolderMediaHolder).bind(position)
    }
}
