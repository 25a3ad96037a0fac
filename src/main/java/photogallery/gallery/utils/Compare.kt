/*
 * Orders MediaStoreData items by dateModified, delegating to LoadDataService.compareDates;
 * instance is one shared comparator exposed to Java as a static field.
 */
package photogallery.gallery.utils

import photogallery.gallery.model.MediaStoreData

class Compare: Comparator<Any?> {
    /**
     * Both arguments must be non-null MediaStoreData, or the casts throw.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return LoadDataService.compareDates(
            (first as MediaStoreData).dateModified,
            (second as MediaStoreData).dateModified)
    }

    companion object {
        @JvmField
        val instance = Compare()
    }
}
