package photogallery.gallery.listerner

import photogallery.gallery.model.ImageModel

interface OnListAlbum {
    /**
     * item is nullable, so implementations must handle a missing model.
     */
    fun onListItemClick(item: ImageModel?, position:Int)
    fun onListItemLongClick(item: ImageModel?, position:Int)
}
