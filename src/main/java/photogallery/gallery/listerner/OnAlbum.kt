/*
 * Fun interface that passes a selected album's position to its implementer.
 */
package photogallery.gallery.listerner

fun interface OnAlbum {
     fun onAlbumSelected(position: Int)
}
