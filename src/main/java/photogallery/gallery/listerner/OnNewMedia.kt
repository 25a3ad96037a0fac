package photogallery.gallery.listerner

import android.net.Uri

/**
 * Notified when the observed MediaStore content changes
 */
fun interface OnNewMedia {
    /**
     * uri may be null, so handlers must not assume a specific item.
     */
    fun onNewMedia(selfChange: Boolean, uri: Uri?)
}
