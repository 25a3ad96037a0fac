package photogallery.gallery.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * equals and hashCode compare the file path only, so an item is found in a list whatever its
 * isSelected/isFavorite flags; renaming changes the hash of an instance already held in a set or map.
 */
@Parcelize
data class MediaStoreData(
    val id: Long,
    var name: String,
    var path: String,
    val uri: String,
    val size: Long,//file size
    val dateTaken: Long,
    var dateModified:Long,
    var parentPath: String,
    var folderName: String,
    var folderId: Long,
    var mediaType: MediaStoreType,
    val year: String,
    val months: String,
    val day: String,
    val shortMonths: String,

    val latitude: Double? = null,
    val longitude: Double? = null,

    var isFavorite: Boolean = false,
    var isSelected: Boolean = false
) : Parcelable {
    enum class MediaStoreType : Serializable {
        IMAGE_MEDIA,
        VIDEO_MEDIA,
    }

    override fun equals(other: Any?): Boolean = other is MediaStoreData && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
