/*
 * Fun interface that reports an album click with position, MediaStoreBy and view.
 */
package photogallery.gallery.listerner

import android.view.View
import photogallery.gallery.model.MediaStoreBy

fun interface OnMediaAlbum {
    fun onMediaAlbumClick(position: Int,tag: MediaStoreBy,root: View)
}
