/*
 * Compares MediaStoreData rows for DiffUtil. It first pairs rows by id, then checks a fixed set of
 * fields to decide whether a paired row must be rebound.
 */
package photogallery.gallery.adapter.callback

import androidx.recyclerview.widget.DiffUtil
import photogallery.gallery.model.MediaStoreData

class DiffStoreCallback : DiffUtil.ItemCallback<MediaStoreData>() {

    override fun areContentsTheSame(oldItem: MediaStoreData, newItem: MediaStoreData): Boolean {

        // Unlike DiffDateByCallback, this compares dateTaken, so a changed capture date alone
        // causes a rebind. isSelected is left out, so toggling selection alone does not.
        return oldItem.id == newItem.id
                && oldItem.name == newItem.name
                && oldItem.path == newItem.path
                && oldItem.uri == newItem.uri
                && oldItem.size == newItem.size
                && oldItem.dateTaken == newItem.dateTaken
                && oldItem.parentPath == newItem.parentPath
                && oldItem.folderName == newItem.folderName
                && oldItem.mediaType == newItem.mediaType
                && oldItem.year == newItem.year
                && oldItem.months == newItem.months
                && oldItem.day == newItem.day
                && oldItem.shortMonths == newItem.shortMonths
                && oldItem.latitude == newItem.latitude
                && oldItem.longitude == newItem.longitude
                && oldItem.isFavorite == newItem.isFavorite
    }

    override fun areItemsTheSame(oldItem: MediaStoreData, newItem: MediaStoreData): Boolean {
        // DiffUtil calls areContentsTheSame only for pairs that pass this id check.
        return oldItem.id == newItem.id
    }

}
