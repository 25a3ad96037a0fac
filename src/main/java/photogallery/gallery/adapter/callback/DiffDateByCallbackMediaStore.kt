/*
 * Compares MediaStoreData rows for DiffUtil: rows are matched by id, and their contents are
 * compared with the type's own equals, so that equals decides which changes cause a rebind.
 */
package photogallery.gallery.adapter.callback

import androidx.recyclerview.widget.DiffUtil
import photogallery.gallery.model.MediaStoreData

class DiffDateByCallbackMediaStore : DiffUtil.ItemCallback<MediaStoreData>() {

    override fun areContentsTheSame(oldItem: MediaStoreData, newItem: MediaStoreData): Boolean {
       return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MediaStoreData, newItem: MediaStoreData): Boolean {
        return oldItem.id == newItem.id
    }

}
