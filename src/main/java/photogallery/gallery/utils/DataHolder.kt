/*
 * Holds one process-wide list of media items behind the companion's instance. Every typed accessor
 * casts the same untyped dataList, so a list set through any setter is what all getters return.
 */
package photogallery.gallery.utils

import java.util.ArrayList
import photogallery.gallery.model.MediaStoreData

class DataHolder {
    var dataList = ArrayList<Any>()

    // list, items, mediaList and setMediaList all reach dataList: one holder, one list.
    @Suppress("UNCHECKED_CAST")
    var list: ArrayList<MediaStoreData>
        get() = dataList as ArrayList<MediaStoreData>
        set(value) {
            // The cast is unchecked, and the caller's list object itself is stored, so later
            // changes the caller makes to it show up here.
            dataList = value as ArrayList<Any>
        }
    val items: ArrayList<MediaStoreData>
        get() = list
    val mediaList: ArrayList<MediaStoreData>
        get() = list

    @Suppress("UNCHECKED_CAST")
    fun setMediaList(value: ArrayList<*>) {
        dataList = value as ArrayList<Any>
    }

    companion object {
        /**
         * Created eagerly but public and nullable, so it can be set to null; getOrCreateInstance
         * then rebuilds it under the companion's lock.
         */
        @JvmField var instance: DataHolder? = DataHolder()

        @Synchronized
        fun getOrCreateInstance(): DataHolder? {
            if (instance == null) {
                instance = DataHolder()
            }
            return instance
        }

        fun instance(): DataHolder? = getOrCreateInstance()
        fun getInstance(): DataHolder? = getOrCreateInstance()
    }
}
