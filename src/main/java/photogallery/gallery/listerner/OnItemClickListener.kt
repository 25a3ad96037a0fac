/*
 * Fun interface that passes a clicked MediaStoreData item with its position.
 */
package photogallery.gallery.listerner

import photogallery.gallery.model.MediaStoreData

fun interface OnItemClickListener {
    fun onItemClick(data: MediaStoreData, position: Int)
}
