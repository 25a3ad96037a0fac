package photogallery.gallery.utils

import java.util.ArrayList

class DataHolder {
    var dataList = ArrayList<Any>()

    companion object {
        private var instance: DataHolder? = null

        // Synchronized so that concurrent first calls share one instance; later calls return that
        // same instance.
        @Synchronized
        fun getOrCreateInstance(): DataHolder? {
            if (instance == null) {
                instance = DataHolder()
            }
            return instance
        }
    }
}
