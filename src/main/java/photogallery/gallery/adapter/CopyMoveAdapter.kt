/*
 * Lists media groups as destinations for a copy or move, diffing each submitted list with
 * DiffGroupByCallback. Each row shows the group name, the group's item count and a thumbnail of
 * its first item. A tap passes that first item's parent path to the constructor callback. Items in
 * every group are expected to be MediaStoreData, since both the thumbnail load and the click cast
 * groupList[0].
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.adapter.callback.DiffGroupByCallback
import photogallery.gallery.comman.Constants.GalleyHolderType
import photogallery.gallery.databinding.ItemCopyMoveBinding
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.view.FrescoImageLoad

class CopyMoveAdapter(private val activity: Activity, private val callback: (String) -> Unit) :
    ListAdapter<MediaStoreBy, RecyclerView.ViewHolder>(DiffGroupByCallback()) {

    private var holderType: GalleyHolderType = GalleyHolderType.ALL_FOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderMediaHolder(
            ItemCopyMoveBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All three branches bind through FolderMediaHolder in the same way, so holderType does
        // not change what is shown.
        when (holderType) {
            GalleyHolderType.IMAGE_FOLDER -> {
                (holder as FolderMediaHolder).bind(getItem(position));
            }

            GalleyHolderType.VIDEO_FOLDER -> {
                (holder as FolderMediaHolder).bind(getItem(position));
            }

            else -> {
                (holder as FolderMediaHolder).bind(getItem(position));
            }
        }
    }

    inner class FolderMediaHolder(val binding: ItemCopyMoveBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(mediaData: MediaStoreBy) {
            // sizeText receives the group name and nameText receives the item count, e.g. a group
            // of 12 items shows "12".
            binding.sizeText.text = mediaData.groupName
            binding.nameText.text = mediaData.groupList.size.toString()

            // Empty groups get neither a click listener nor an image load, which keeps
            // groupList[0] from being read on an empty list.
            if (mediaData.groupList.isNotEmpty()) {
                itemView.setOnClickListener{
                    onItemClick(mediaData, it)
                }
                FrescoImageLoad.loadImage(binding.galleryImage, activity, (mediaData.groupList[0] as MediaStoreData).path)
            }
        }

        private fun onItemClick(mediaStoreData: MediaStoreBy, view: View) {
            // The group is identified to the callback by its first item's parentPath.
            callback.invoke((mediaStoreData.groupList[0] as MediaStoreData).parentPath)
        }
    }
}
