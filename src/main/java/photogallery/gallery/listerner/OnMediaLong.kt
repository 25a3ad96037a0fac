/*
 * Fun interface that reports a long press with position, item and view.
 */
package photogallery.gallery.listerner

import android.view.View
import photogallery.gallery.model.MediaStoreData

fun interface OnMediaLong {
    fun onMediaLongClick(position: Int,tag: MediaStoreData,root:View)
}
