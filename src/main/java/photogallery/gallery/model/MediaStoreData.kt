package photogallery.gallery.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * equals and hashCode cover every constructor field, including isSelected and isFavorite, so
 * changing any var changes the hash of an instance already held in a set or map.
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
}
