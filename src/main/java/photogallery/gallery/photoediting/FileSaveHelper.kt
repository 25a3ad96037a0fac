package photogallery.gallery.photoediting

import android.os.Build

/**
 * Storage facts the editor's save path depends on.
 */
class FileSaveHelper {
    companion object {
        /**
         * From Android 10 on, storage is scoped and writing to shared folders needs no write
         * permission.
         */
        @JvmStatic
        fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
