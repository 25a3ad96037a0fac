/*
 * Fun interface that reports an album long press with position, MediaStoreBy and view.
 */
package photogallery.gallery.listerner

import android.view.View
import photogallery.gallery.model.MediaStoreBy

fun interface OnMediaLongAlbum {
    fun onMediaAlbumLongClick(position: Int,tag: MediaStoreBy,root:View)
}
