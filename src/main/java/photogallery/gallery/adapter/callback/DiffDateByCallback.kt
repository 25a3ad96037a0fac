/*
 * Tells DiffUtil how to compare a mixed list in which String entries are group headers and
 * MediaStoreData entries are media rows. A String only matches an equal String. Two media rows are
 * the same item when their ids match, and their contents match when a fixed list of fields all
 * agree.
 */
package photogallery.gallery.adapter.callback

import androidx.recyclerview.widget.DiffUtil
import photogallery.gallery.model.MediaStoreData

class DiffDateByCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is String && newItem is String) {
            return oldItem == newItem
        }
        // dateTaken and isSelected are not compared, so a change to either one alone does not
        // cause a rebind.
        return oldItem is MediaStoreData
                && newItem is MediaStoreData
                && oldItem.id == newItem.id
                && oldItem.name == newItem.name
                && oldItem.path == newItem.path
                && oldItem.uri == newItem.uri
                && oldItem.size == newItem.size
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

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is String && newItem is String) {
            return oldItem == newItem
        }
        // A header paired with a media row, or any other type, returns false, so DiffUtil treats
        // the pair as a removal plus an insertion.
        return oldItem is MediaStoreData && newItem is MediaStoreData
                && oldItem.id == newItem.id
    }

}
