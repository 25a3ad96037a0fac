package photogallery.gallery.adapter.callback

import androidx.recyclerview.widget.DiffUtil
import photogallery.gallery.model.MediaStoreBy

/**
 * Stand-in for the missing callback of folder-group lists. Groups match by name, and contents
 * match by MediaStoreBy's own equals.
 */
class DiffGroupByCallback : DiffUtil.ItemCallback<MediaStoreBy>() {

    override fun areContentsTheSame(oldItem: MediaStoreBy, newItem: MediaStoreBy): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MediaStoreBy, newItem: MediaStoreBy): Boolean {
        return oldItem.groupName == newItem.groupName
    }

}
