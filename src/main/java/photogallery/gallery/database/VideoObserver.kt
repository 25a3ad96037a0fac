/*
 * Forwards each content change this observer receives to the activity's OnNewMedia callback. It
 * always passes true as the first argument, together with the changed uri.
 */
package photogallery.gallery.database

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import photogallery.gallery.listerner.OnNewMedia
import photogallery.gallery.ui.activity.MainActivity

class VideoObserver(handler: Handler, val activity: MainActivity): ContentObserver(handler) {

    var listener: OnNewMedia? = activity
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        listener?.onNewMedia(true,uri)
    }

}
