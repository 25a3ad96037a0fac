/*
 * Fun interface that reports a media click with position, item and view.
 */
package photogallery.gallery.listerner

import android.view.View
import photogallery.gallery.model.MediaStoreData

fun interface OnMedia {
    fun onMediaClick(position: Int,tag: MediaStoreData,root: View)
}
