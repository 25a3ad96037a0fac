package photogallery.gallery.listerner

import photogallery.gallery.model.ImageModel

interface OnListAlbum {
    /**
     * Passes the album image model together with its position.
     */
    fun onListItemClick(item: ImageModel, position:Int)
    fun onListItemLongClick(item: ImageModel, position:Int)
}
