/*
 * Asks the system media scanner to index the given paths, with MIME types inferred, and invokes
 * alsoCallBack each time a path finishes scanning.
 */
package photogallery.gallery.utils

import android.app.Activity
import android.media.MediaScannerConnection

object MediaStoreManager {

     fun scanFiles(activity: Activity, filePathList: Array<String>, alsoCallBack: () -> Unit) {
        MediaScannerConnection.scanFile(
            activity,
            filePathList,
            null
        ) { _, _ ->
            alsoCallBack.invoke()
        }
    }


}
