/*
 * Read-only media record; unlike MediaStoreData, its generated equals compares every field, not
 * just path.
 */
package photogallery.gallery.model

data class MediaStoreYear(
    val id: Long,
    val name: String,
    val path: String,
    val uri: String,
    val size: Long,//file size
    val timestamp: Long,
    val parentPath: String,
    val folderName: String,
    val mediaType: MediaStoreData.MediaStoreType
)
