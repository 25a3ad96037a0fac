/*
 * Parcelable named group of MediaStoreData entries with a selection flag defaulting to false.
 */
package photogallery.gallery.model

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaStoreBy(
    var isSelected: Boolean = false,
    var groupName: String,
    var groupList: ArrayList<MediaStoreData>
) : Parcelable
