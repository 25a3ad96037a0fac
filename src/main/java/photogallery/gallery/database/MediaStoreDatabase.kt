/*
 * Serves gallery media lists from the shared in-memory Constants.MediaData.mediaList rather than
 * from the SQLite table this helper declares; the table is only created in onCreate and the query
 * methods neither read nor write it. Each query first re-sorts the shared list according to the
 * "SortType" and "SortAsDecType" preferences and writes the sorted, deduplicated result back to
 * Constants.MediaData.mediaList. It then filters that list by media type and, for the folder
 * query, by folderName. Because the sorted list is stored back, every caller sees the order left
 * by the most recent query, and a preference must be saved before a query runs for the new order
 * to apply.
 */
package photogallery.gallery.database

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import photogallery.gallery.comman.Constants
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.utils.SharePrefUtils

/**
 * SQLiteOpenHelper for the file "MediaStoreData.db" at schema version 1; the constructor only
 * records these, and the file is opened or created lazily the first time a database handle is
 * requested.
 */
class MediaStoreDatabase(activity: Activity) :
    SQLiteOpenHelper(activity, "MediaStoreData.db", null, 1) {

    /**
     * Column names for MediaStoreTable as used in onCreate; the stored names for month and
     * shortMonth are "months" and "shortMonths", so raw SQL against the table must use those
     * strings.
     */
    companion object {
        private const val mediaTableName = "MediaStoreTable"
        private const val id = "id"
        private const val name = "name"
        private const val path = "path"
        private const val uri = "uri"
        private const val size = "size"
        private const val timeStamp = "timestamp"
        private const val parentPath = "parentPath"
        private const val folderName = "folderName"
        private const val mediaType = "mediaType"
        private const val year = "year"
        private const val month = "months"
        private const val day = "day"
        private const val shortMonth = "shortMonths"
        private const val longitude = "longitude"
        private const val latitude = "latitude"
    }

    fun getAllMediaData(activity: Activity): ArrayList<MediaStoreData> {
        var allMedia = ArrayList<MediaStoreData>()
        // Copies the shared list and drops duplicates through a Set, as judged by MediaStoreData
        // equality, keeping first occurrences in their order. Set.toMutableList builds an
        // ArrayList, which is why the cast succeeds, and the shared list itself is left untouched.
        allMedia = Constants.MediaData.mediaList.toMutableList().toSet().toMutableList() as ArrayList<MediaStoreData>
        return allMedia
    }

    fun closeWritableDatabase(destinationPath: String, id: String) {
        // Reading writableDatabase opens the database if it is not already open, running onCreate
        // when the file does not exist yet, so this call may create the file just to close it.
        writableDatabase.close()
    }

    /**
     * Returns the shared list after re-sorting it, narrowed by filter: -1 gives every item, 0 only
     * images, and any other value only videos, so both 1 and 2 return videos.
     */
    fun getTableDataWithFilter(filter: Int): List<MediaStoreData> {
        // For an empty list sorting is skipped, and the filter below then yields an empty result.
        if (Constants.MediaData.mediaList.isNotEmpty()) {
            // Preferences default to date order, descending. "SortName" orders by folderName, not
            // by file name, and "SortDate" and "SortDateModified" both order by dateModified. An
            // unknown sort type, or a direction other than the two literal values, leaves the list
            // in its current order.
            when (SharePrefUtils.getString("SortType", "SortDate")) {
                "SortName" -> {

                    val key = SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        // sortedByDescending is stable, so items sharing a folderName keep their
                        // previous relative order before the Set removes duplicates.
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.folderName
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.folderName }.toSet().toMutableList()
                    }
                    // ascending
                }
                "SortSize" -> {

                    val key =
                        SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        // Example with sizes: B(9), A(5) and a duplicate of A sorted descending
                        // give B, A, A, and toSet reduces that to B, A, which then replaces the
                        // shared list.
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.size
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.size }.toSet().toMutableList()
                    }
                }
                "SortDateModified" -> {

                    val key =
                        SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.dateModified
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.dateModified }.toSet().toMutableList()
                    }
                }
                "SortDate" -> {

                    val key =
                        SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    // Same key as the "SortDateModified" branch, so both sort types give the same
                    // order.
                    if (key == "SortDescending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.dateModified
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.dateModified }.toSet().toMutableList()
                    }
                }
            }
        }
        // The try guards only the filtering step; on an exception the shared list itself is
        // returned unfiltered, so the caller then holds the live shared list rather than a copy.
        try {
            val media: List<MediaStoreData> = when (filter) {
                -1 -> Constants.MediaData.mediaList.toSet().toMutableList()
                0 -> Constants.MediaData.mediaList
                    .filter { data -> data.mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA }
                    .toSet().toMutableList()
                else -> Constants.MediaData.mediaList
                    .filter { data -> data.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA }
                    .toSet().toMutableList()
            }
            return media
        } catch (e: Exception) {
            return Constants.MediaData.mediaList
        }
    }

    /**
     * Returns items whose folderName equals folderName exactly, a case-sensitive comparison, after
     * the same re-sort of the shared list as getTableDataWithFilter. Here filter 0 means images, 1
     * videos and any other value, such as -1, every item in the folder; in getTableDataWithFilter,
     * values other than -1 and 0 mean videos.
     */
    fun getFolderNameWiseData(folderName: String, filter: Int): ArrayList<MediaStoreData> {
        var mTempArray: ArrayList<MediaStoreData>? = null

        when (SharePrefUtils.getString("SortType", "SortDate")) {
            "SortName" -> {
                val key = SharePrefUtils.getString("SortAsDecType", "SortDescending")
                if (key == "SortDescending") {

                }
                if (key == "SortAscending") {

                }
                // ascending
            }
            "SortSize" -> {
                val key = SharePrefUtils.getString("SortAsDecType", "SortDescending")
                if (key == "SortDescending") {

                }
                if (key == "SortAscending") {

                }
            }
            "SortDate" -> {
                val key = SharePrefUtils.getString("SortAsDecType", "SortDescending")
                if (key == "SortDescending") {

                }
                if (key == "SortAscending") {

                }
            }
        }

        // Same sort as getTableDataWithFilter, with the same defaults and stored result; it runs
        // before filtering so the folder slice comes out in the preferred order.
        if (Constants.MediaData.mediaList.isNotEmpty()) {
            when (SharePrefUtils.getString("SortType", "SortDate")) {
                "SortName" -> {

                    val key = SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.folderName
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.folderName }.toSet().toMutableList()
                    }
                    // ascending
                }
                "SortSize" -> {

                    val key =
                        SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.size
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.size }.toSet().toMutableList()
                    }
                }
                "SortDateModified" -> {

                    val key =
                        SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.dateModified
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.dateModified }.toSet().toMutableList()
                    }
                }
                "SortDate" -> {

                    val key =
                        SharePrefUtils.getString("SortAsDecType", "SortDescending")
                    if (key == "SortDescending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedByDescending { data ->
                                    data.dateModified
                                }.toSet().toMutableList()
                    }

                    if (key == "SortAscending") {
                        Constants.MediaData.mediaList =
                                Constants.MediaData.mediaList.sortedBy { data -> data.dateModified }.toSet().toMutableList()
                    }
                }
            }
        }

        when (filter) {
            0 -> {
                mTempArray = Constants.MediaData.mediaList
                        .filter { data ->
                            data.folderName == folderName && MediaStoreData.MediaStoreType.IMAGE_MEDIA == data.mediaType
                        }.toSet().toMutableList() as ArrayList<MediaStoreData>
            }
            1 -> {
                mTempArray = Constants.MediaData.mediaList
                    .filter { data ->
                        data.folderName == folderName && MediaStoreData.MediaStoreType.VIDEO_MEDIA == data.mediaType
                    }.toSet().toMutableList() as ArrayList<MediaStoreData>
            }
            else -> {
                // Unlike getTableDataWithFilter, the catch-all branch here keeps both images and
                // videos, limited only by folder.
                mTempArray = Constants.MediaData.mediaList
                    .filter { data -> data.folderName == folderName }
                    .toSet().toMutableList() as ArrayList<MediaStoreData>
            }
        }

        // mTempArray is assigned in every branch of the when above, so this assertion does not
        // throw; a folder with no matching items gives an empty list.
        return mTempArray!!
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // Runs only when the database file is first created; size and timestamp are INTEGER,
        // latitude and longitude REAL, and the date parts TEXT. A null db skips table creation
        // through the safe call.
        db?.execSQL("CREATE TABLE $mediaTableName ($id INTEGER PRIMARY KEY,$name TEXT, $path TEXT,$uri TEXT,$size INTEGER,$timeStamp INTEGER,$parentPath TEXT,$folderName TEXT,$mediaType INTEGER,$year TEXT,$month TEXT,$day TEXT,$shortMonth TEXT,$latitude REAL,$longitude REAL)")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
}
