/*
 * Holds one media item's id, name, path, uri, size, timestamp, folder and type, with coordinates
 * defaulting to null and isFavorite to false; the year, month and day lists are read-only
 * references to mutable ArrayLists.
 */
package photogallery.gallery.model

import java.util.ArrayList

class MediaModel(
    val id: Long,
    val name: String,
    val path: String,
    val uri: String,
    val size: Long,
    val timestamp: Long,
    val parentPath: String,
    val folderName: String,
    val mediaType: MediaStoreData.MediaStoreType,
    val yearList: ArrayList<MediaModel>,
    val monthsList: ArrayList<MediaModel>,
    val dayList: ArrayList<MediaModel>,
    val shortMonths: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val isFavorite: Boolean = false
)
