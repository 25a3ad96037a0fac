/*
 * Loads the device's images and videos from MediaStore into a shared in-memory list, then regroups
 * that list, or rows from MediaStoreDatabase, into LiveData feeds for folders, date headers,
 * albums, locations and favourites. loadMediaStore must finish, signalled by mediaLoaded, before
 * loadImagesWithLocation or loadAllDates with allMedia set can see any items, because both read
 * Constants.MediaData.allMedia(). Each queried row gets its year, month, day label and short date
 * strings fixed when it is read, so later grouping only compares those strings. The load methods
 * either launch on Dispatchers.IO or run on the caller's thread, and all of them publish with
 * postValue. Folder building also rewrites Constants.MediaData.folderGroups(), which getFolderList
 * then reads back.
 */
package photogallery.gallery.viewmodel

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltanix.customadstimer.utils.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import photogallery.gallery.comman.Constants
import photogallery.gallery.comman.Constants.GalleyHolderType
import photogallery.gallery.comman.Constants.GalleyHolderType.ALL_DATE
import photogallery.gallery.comman.Constants.GalleyHolderType.ALL_DAY
import photogallery.gallery.comman.Constants.GalleyHolderType.ALL_MONTHS
import photogallery.gallery.comman.Constants.GalleyHolderType.ALL_YEAR
import photogallery.gallery.comman.Constants.GalleyHolderType.IMAGE_ALL_DATE
import photogallery.gallery.comman.Constants.GalleyHolderType.IMAGE_DAY
import photogallery.gallery.comman.Constants.GalleyHolderType.IMAGE_MONTHS
import photogallery.gallery.comman.Constants.GalleyHolderType.IMAGE_YEAR
import photogallery.gallery.comman.Constants.GalleyHolderType.VIDEO_ALL_DATE
import photogallery.gallery.comman.Constants.GalleyHolderType.VIDEO_DAY
import photogallery.gallery.comman.Constants.GalleyHolderType.VIDEO_MONTHS
import photogallery.gallery.comman.Constants.GalleyHolderType.VIDEO_YEAR
import photogallery.gallery.database.MediaStoreDatabase
import photogallery.gallery.model.ImageModel
import photogallery.gallery.model.LocationData
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.model.MediaStoreData.MediaStoreType.IMAGE_MEDIA
import photogallery.gallery.model.MediaStoreData.MediaStoreType.VIDEO_MEDIA
import photogallery.gallery.ui.activity.LocationImageActivity
import photogallery.gallery.utils.SharePrefUtils

/**
 * State lives in LiveData fields that screens observe and in the Constants.MediaData lists shared
 * across the app; each background load starts its own CoroutineScope on Dispatchers.IO rather than
 * a lifecycle-bound scope.
 */
class FileViewModel : ViewModel() {

    /**
     * The formatters take epoch milliseconds, so every second-based MediaStore value is multiplied
     * by 1000 before use. dateFormat output is compared with today's and yesterday's strings, and
     * dayFormat is used for items from the current year.
     */
    private val yearFormat = SimpleDateFormat("yyyy", Locale.US)
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.US)
    private val dayFormat = SimpleDateFormat("dd MMM", Locale.US)
    private val dateFormat = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US)
    private var mediaList = ArrayList<MediaStoreData>()
    private val favouriteList = MutableLiveData<ArrayList<MediaStoreData>>()
    private val folderList = MutableLiveData<ArrayList<MediaStoreBy>>()
    /**
     * Holds a mixed list in which each group key String is followed by one or more MediaStoreData
     * items, as built in loadAllDates.
     */
    @JvmField val dateList = MutableLiveData<ArrayList<Any>>()
    @JvmField val locationData = MutableLiveData<ArrayList<LocationData>>()
    @JvmField val imageFolderList = MutableLiveData<ArrayList<ImageModel>>()
    /**
     * Nullable because loadAlbumImages posts null when the directory listing returns null.
     */
    @JvmField val albumImages = MutableLiveData<ArrayList<ImageModel>?>()
    @JvmField val folderWiseData = MutableLiveData<ArrayList<MediaStoreData>>()
    /**
     * Set to true only after Constants.MediaData.allMedia() has been refilled, so observers can
     * read that list when it fires.
     */
    private val mediaLoaded = MutableLiveData<Boolean>()

    fun loadImageFolders(activity: Activity) {
        // mediaData runs the callback synchronously, so the database read and grouping happen on
        // the caller's thread. groupBy keeps the order in which each folder first appears, and the
        // first item of a folder supplies its cover path and parent path.
        mediaData(activity) { data ->
            val imageFolders = data
                .filter { it.mediaType == IMAGE_MEDIA }
                .groupBy { it.folderName }
                .map { (folder, items) ->
                    ImageModel(folder, items[0].path, items[0].parentPath)
                }

            imageFolderList.postValue(ArrayList(imageFolders))
        }
    }

    fun getImageFolderList(): MutableLiveData<ArrayList<ImageModel>> = imageFolderList

    fun loadImagesWithLocation(locationImageActivity: LocationImageActivity) {

        // Needs allMedia filled by loadMediaStore first; with an empty list this posts an empty
        // location list.
        CoroutineScope(Dispatchers.IO).launch {

            // Each item's EXIF is read and matching items are added to exifMedia, emptied first so
            // that it holds this reading only.
            Constants.MediaData.exifMedia().clear()
            Constants.MediaData.allMedia().map {
                // Each item goes to readExifLocation on a new FileViewModel; the read uses only
                // its arguments and the shared exifMedia list, so the instance's own fields play
                // no part.
                FileViewModel().readExifLocation(it, locationImageActivity)
            }

            // Only images with both coordinates non-zero are kept; queryImages uses 0.0 for a null
            // column, so a zero counts as no location.
            val location = Constants.MediaData.exifMedia()
                .filter { it.mediaType == IMAGE_MEDIA && it.latitude != null && it.longitude != null && it.latitude != 0.0 && it.longitude != 0.0 }
                .map { LocationData(it.path, it.latitude, it.longitude) }

            locationData.postValue(ArrayList(location))
        }
    }

    /**
     * Runs on the caller's thread. A path that is not a directory posts an empty list, while a
     * directory whose listFiles returns null posts null.
     */
    fun loadAlbumImages(pathAlbum: String) {
        val directory = File(pathAlbum)

        if (!directory.isDirectory) {
            albumImages.postValue(ArrayList())
            return
        }

        // Every plain file is listed regardless of type, and the file path fills both path fields
        // of ImageModel.
        albumImages.postValue(directory.listFiles()
            ?.filter { it.exists() && !it.isDirectory }
            ?.map { file ->
                ImageModel(file.name, file.path, file.path)
            }
            ?.let { ArrayList(it) })
    }

    fun getAlbumImages(): MutableLiveData<ArrayList<ImageModel>?> = albumImages

    fun getLocationData(): MutableLiveData<ArrayList<LocationData>> = locationData

    fun loadMediaStore(activity: Activity) {

        CoroutineScope(Dispatchers.IO).launch {

            val mediaList = ArrayList<MediaStoreData>()

            // Images then videos are queried in order inside one async block; an exception from
            // either query surfaces at await, before the try, so mediaLoaded is then not posted.
            val job = async {
                mediaList.addAll(queryImages(activity))
                mediaList.addAll(queryVideos(activity))
            }

            job.await()

            try {

                // Newest dateModified first. toSet then drops items equal to an earlier one while
                // keeping this order, and the shared list is cleared and refilled in one pass.
                if (mediaList.size > 1)
                    mediaList.sortByDescending { it.dateModified }

                Constants.MediaData.allMedia().clear()
                Constants.MediaData.allMedia().addAll(mediaList.toSet())

                mediaLoaded.postValue(true)

            } catch (e: Exception) {
                LogUtils.b("Exception", e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Today's and yesterday's labels are computed once per call, so every row is compared with the
     * same reference; Calendar.add rolls back across month and year boundaries.
     */
    fun queryImages(context: Context): ArrayList<MediaStoreData> {

        val calendar = Calendar.getInstance()
        val date = dateFormat.format(calendar.timeInMillis)
        // Dividing by 1000 matches formatYear, which multiplies by 1000 again, so the current year
        // comes from the same millisecond count truncated to seconds.
        val year = formatYear(calendar.timeInMillis / 1000)
        calendar.add(Calendar.DATE, -1)
        val previous = dateFormat.format(calendar.timeInMillis)

        val mediaList = ArrayList<MediaStoreData>()
        val imageStorageUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

        var projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE
        )

        // DATE_MODIFIED is read below on every version, so it is always projected.
        projection += MediaStore.Images.ImageColumns.DATE_MODIFIED

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            projection += MediaStore.Images.Media.BUCKET_DISPLAY_NAME

        // No selection, arguments or sort order are given, so every image row on the external
        // volume is read; a null cursor yields an empty list.
        val cursor = context.contentResolver.query(imageStorageUri, projection, null, null, null)
        cursor?.let { c ->

            while (c.moveToNext()) {

                // A null DATA becomes "_", whose File parent is null, so parentPath then becomes
                // an empty string.
                val data = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA)) ?: "_"
                // Paths ending in .psd or .ttif are skipped; the check is case-sensitive.
                if (data.endsWith(".psd") || data.endsWith(".ttif")) continue

                // DATE_MODIFIED is in seconds; a null becomes 0, which the formatters render as
                // the epoch instant.
                val dateModified = c.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                val name = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)) ?: "_"
                // Images store the collection URI string, identical for every row, while
                // queryVideos builds a per-item URI from the id.
                val uri = imageStorageUri.toString()
                val size = c.getColumnIndex(MediaStore.Images.ImageColumns.SIZE).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val dateTaken = c.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val parentPath = File(data).parent ?: ""
                // BUCKET_DISPLAY_NAME is only projected from Q onward; before Q the parent
                // directory name is used. A null value gives the folder name "0".
                val folder = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME).let { if (it < 0) File(parentPath).name else c.getString(it) } ?: "0"
                // BUCKET_ID, size and date taken likewise fall back to 0 when null.
                val folderId = c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val y = yearFormat.format(dateModified * 1000)
                val m = formatMonth(dateModified)
                // formatDate picks the label from the precomputed strings; y is passed so items
                // from the current year get the shorter day form.
                val d = formatDate(dateModified, date, previous, year, y)
                val sDate = formatShortDate(dateModified)
                // getColumnIndexOrThrow succeeds because both columns are projected above; a null
                // value becomes 0.0, which loadImagesWithLocation later treats as no location.
                val latitude = c.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE).let { if (c.isNull(it)) 0.0 else c.getDouble(it) }
                val longitude = c.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE).let { if (c.isNull(it)) 0.0 else c.getDouble(it) }

                mediaList.add(MediaStoreData(id, name, data, uri, size, dateTaken, dateModified, parentPath, folder, folderId, IMAGE_MEDIA, y, m, d, sDate, latitude, longitude))
            }
            c.close()
        }
        return mediaList
    }

    /**
     * Follows the same pattern as queryImages, but keeps every extension, projects no coordinates
     * and builds each URI as EXTERNAL_CONTENT_URI plus the row id on every API level.
     */
    private fun queryVideos(activity: Activity): ArrayList<MediaStoreData> {

        val calendar = Calendar.getInstance()
        val date = dateFormat.format(calendar.timeInMillis)
        val year = formatYear(calendar.timeInMillis / 1000)
        calendar.add(Calendar.DATE, -1)
        val previous = dateFormat.format(calendar.timeInMillis)

        val mediaList = ArrayList<MediaStoreData>()
        val videoStorageUri: Uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

        var projection = arrayOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.BUCKET_ID,
        )

        projection += MediaStore.Files.FileColumns.DATE_MODIFIED

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            projection += MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME

        val cursor = activity.contentResolver.query(videoStorageUri, projection, null, null, null)

        cursor?.let { c ->

            while (c.moveToNext()) {

                val id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID))
                val dataModified = c.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val data =
                    c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.DATA)) ?: "_"
                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                val name = c.getString(c.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME)) ?: "_"
                val uriPath = uri.toString()
                val size = c.getColumnIndex(MediaStore.Video.VideoColumns.SIZE).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val dateTaken = c.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val parentPath = File(data).parent ?: ""
                val folder = c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME).let { if (it < 0) File(parentPath).name else c.getString(it) } ?: "0"
                val folderId = c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID).let { if (c.isNull(it)) 0L else c.getLong(it) }
                val y = yearFormat.format(dataModified * 1000)
                val m = formatMonth(dataModified)
                val d = formatDate(dataModified, date, previous, year, y)
                val sDate = formatShortDate(dataModified)

                // No latitude or longitude is passed, so video entries take MediaStoreData's own
                // values for those fields.
                mediaList.add(MediaStoreData(id, name, data, uriPath, size, dateTaken, dataModified, parentPath, folder, folderId, VIDEO_MEDIA, y, m, d, sDate))
            }
            c.close()
        }
        return mediaList
    }

    /**
     * Takes seconds and returns the four-digit year, using its own formatter instead of
     * yearFormat.
     */
    private fun formatYear(l: Long): String = SimpleDateFormat("yyyy", Locale.US).format(l * 1000)

    private fun formatMonth(l: Long): String = monthFormat.format(l * 1000)

    /**
     * Returns "Today" or "Yesterday" when the full label matches today's or yesterday's, the short
     * day form when the item's year equals the current year, and otherwise the full weekday form.
     * An item from two days ago in the current year gets dayFormat; one from a past year keeps
     * dateFormat.
     */
    private fun formatDate(l: Long, today: String, yesterday: String, year: String, itemYear: String): String {

        val date = dateFormat.format(l * 1000)

        return when {
            date == today -> "Today"
            date == yesterday -> "Yesterday"
            year == itemYear -> dayFormat.format(l * 1000)
            else -> dateFormat.format(l * 1000)
        }
    }

    private fun formatShortDate(l: Long): String = dayFormat.format(l * 1000)

    fun getMediaLoaded(): MutableLiveData<Boolean> = mediaLoaded

    fun isExifEnabled(): Boolean = true

    // Adds a copy of the item with its EXIF coordinates to the location list
    private fun readExifLocation(path: MediaStoreData, activity: Activity) {

        // Any failure to open or parse, including a null stream from openInputStream, returns
        // without adding the item.
        val exifInterface = try {
            if (path.path.startsWith("content://") && isExifEnabled())
                ExifInterface(activity.contentResolver.openInputStream(Uri.parse(path.path))!!)
            else
                ExifInterface(path.path)

        } catch (e: Exception) {
            return
        }

        val latLong = FloatArray(2)
        // getLatLong fills latitude then longitude and returns false when the file holds no usable
        // GPS tags; the copy keeps every field except the coordinates, which come from EXIF
        // instead of MediaStore.
        if (exifInterface.getLatLong(latLong)) {
            Constants.MediaData.exifMedia().add(MediaStoreData(path.id, path.name, path.path, path.uri, path.size, path.dateTaken, path.dateModified, path.parentPath, path.folderName, path.folderId, path.mediaType, path.year, path.months, path.day, path.shortMonths, latLong[0].toDouble(), latLong[1].toDouble()))
        }
    }

    /**
     * allMedia true uses the in-memory list, sorted newest first and deduplicated, and ignores the
     * filter; otherwise rows come from MediaStoreDatabase filtered by media type.
     */
    fun loadAllDates(activity: Activity, viewType: GalleyHolderType, allMedia: Boolean) {

        CoroutineScope(Dispatchers.IO).launch {

            // Media type filter for the database query
            val filter = when (viewType) {
                // 0 selects images, 1 videos, and -1 any other type, including the ALL kinds.
                GalleyHolderType.IMAGE_ALL_DATE, GalleyHolderType.IMAGE_DAY, GalleyHolderType.IMAGE_MONTHS, GalleyHolderType.IMAGE_YEAR -> 0
                GalleyHolderType.VIDEO_ALL_DATE, GalleyHolderType.VIDEO_DAY, GalleyHolderType.VIDEO_MONTHS, GalleyHolderType.VIDEO_YEAR -> 1
                else -> -1
            }

            val data = if (allMedia)
                Constants.MediaData.allMedia()
                    .sortedByDescending { it.dateModified }
                    .toSet()
                    .toList()
            else
                MediaStoreDatabase(activity).getTableDataWithFilter(filter)

            val dataList = ArrayList<Any>()

            try {

                // Grouping keys are the strings set at query time: day labels, month-year strings
                // or years. Types outside the day, month and year sets, such as the ALL_DATE
                // kinds, group by day.
                val group = when (viewType) {

                    ALL_DAY, IMAGE_DAY, VIDEO_DAY -> data.groupBy { it.day }

                    ALL_MONTHS, IMAGE_MONTHS, VIDEO_MONTHS -> data.groupBy { it.months }

                    ALL_YEAR, IMAGE_YEAR, VIDEO_YEAR -> data.groupBy { it.year }

                    else -> data.groupBy { it.day }
                }

                // groupBy keeps first-appearance order, so headers follow the order of data. Each
                // key is added, then either only the group's first item for summary views or all
                // of its items. With a, b, c labelled "Today" and d labelled "Yesterday",
                // IMAGE_DAY yields [Today, a, Yesterday, d] and IMAGE_ALL_DATE yields [Today, a,
                // b, c, Yesterday, d].
                group.forEach { (year, dates) ->

                    dataList.add(year)

                    if (dates.isNotEmpty()) {
                        when (viewType) {
                            ALL_DAY, IMAGE_DAY, VIDEO_DAY,
                            ALL_MONTHS, IMAGE_MONTHS, VIDEO_MONTHS,
                            ALL_YEAR, IMAGE_YEAR, VIDEO_YEAR -> dataList.add(dates[0])
                            else -> dataList.addAll(
                                dates
                            )
                        }
                    }
                }

                // toSet removes repeated entries, keeping each first occurrence and the list
                // order.
                dateList.postValue(ArrayList(dataList.toSet()))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the caller's thread through mediaData, posts the folder groups and also replaces
     * Constants.MediaData.folderGroups() as a side effect.
     */
    fun loadFolders(activity: Activity, viewType: GalleyHolderType) {
        mediaData(activity) {
            postFolderList(viewType, it)
        }
    }

    private fun postFolderList(type: GalleyHolderType, mediaData: ArrayList<MediaStoreData>) {
        folderList.postValue(ArrayList(buildFolderGroups(type, mediaData)))
    }

    /**
     * Rebuilds the shared folder groups without posting anything; getFolderList relies on this
     * side effect.
     */
    private fun filterFolderList(type: GalleyHolderType, mediaData: ArrayList<MediaStoreData>) {
        buildFolderGroups(type, mediaData)
    }

    /**
     * Folders are ordered by their first item under the chosen sort, since groupBy keeps
     * first-appearance order, and items keep that sort inside each folder. SortDate and
     * SortDateModified both sort on dateModified; an unknown key leaves database order.
     */
    private fun buildFolderGroups(type: GalleyHolderType, mediaData: ArrayList<MediaStoreData>): List<MediaStoreBy> {
        val filteredMedia = when (type) {
            GalleyHolderType.IMAGE_FOLDER -> mediaData.filter { it.mediaType == IMAGE_MEDIA }
            GalleyHolderType.VIDEO_FOLDER -> mediaData.filter { it.mediaType == VIDEO_MEDIA }
            else -> mediaData
        }

        val sortedMedia = when (SharePrefUtils.getString("SortType", "SortDate")) {
            "SortDateModified" -> sortByOrder(filteredMedia) { it.dateModified }
            "SortDate" -> sortByOrder(filteredMedia) { it.dateModified }
            "SortName" -> sortByOrder(filteredMedia) { it.folderName }
            "SortSize" -> sortByOrder(filteredMedia) { it.size }
            else -> filteredMedia
        }

        val folders = sortedMedia.groupBy { it.folderName }.map { (folder, items) ->
            MediaStoreBy(false, folder, items as ArrayList<MediaStoreData>)
        }

        // The shared list is emptied before refilling, so after this call it holds only the groups
        // from this build.
        Constants.MediaData.folderGroups().clear()
        val addFolders = when (type) {
            GalleyHolderType.IMAGE_FOLDER -> folders.filter { it.groupList[0].mediaType == IMAGE_MEDIA }
            GalleyHolderType.VIDEO_FOLDER -> folders.filter { it.groupList[0].mediaType == VIDEO_MEDIA }
            else -> folders
        }
        Constants.MediaData.folderGroups().addAll(addFolders.toSet())
        // Returns all groups, while the shared list receives the type-filtered ones.
        return folders
    }

    /**
     * Descending is the default; an unknown order key leaves the list as given.
     */
    private fun <R : Comparable<R>> sortByOrder(list: List<MediaStoreData>, selector: (MediaStoreData) -> R?): List<MediaStoreData> =
        when (SharePrefUtils.getString("SortAsDecType", "SortDescending")) {
            "SortDescending" -> list.sortedByDescending(selector)
            "SortAscending" -> list.sortedBy(selector)
            else -> list
        }

    /**
     * mediaData invokes its callback before returning, so the shared groups are rebuilt before
     * they are marked below.
     */
    fun getFolderList(activity: Activity, viewType: GalleyHolderType): List<MediaStoreBy> {

        mediaData(activity) { data ->
            filterFolderList(viewType, data)
        }

        // Marks each shared group selected in place, so any other holder of the same objects sees
        // the change too.
        Constants.MediaData.folderGroups().forEach { it.isSelected = true }

        return Constants.MediaData.folderGroups().toSet().toList()
    }

    fun getDateList(): MutableLiveData<ArrayList<Any>> = dateList

    fun getFolderData(): MutableLiveData<ArrayList<MediaStoreBy>> = folderList

    /**
     * Reads all rows from MediaStoreDatabase and hands them to the callback once, on the current
     * thread.
     */
    private fun mediaData(activity: Activity, it: (ArrayList<MediaStoreData>) -> Unit) {
        it(MediaStoreDatabase(activity).getAllMediaData(activity))
    }

    fun getFavouriteLiveData(): MutableLiveData<ArrayList<MediaStoreData>> = favouriteList

    /**
     * A null filterType keeps every favourite. Any exception while reading, parsing or filtering
     * is caught by runCatching and nothing is posted, so observers keep the previous value.
     */
    fun loadFavourites(filterType: MediaStoreData.MediaStoreType?) {

        val favList = runCatching {
            val favouriteList = SharePrefUtils.getString("FavouriteList", "")
            val type = object : TypeToken<ArrayList<MediaStoreData>>() {}.type
            var list: ArrayList<MediaStoreData> = Gson().fromJson(favouriteList, type)

            if (filterType != null) {
                list = ArrayList(list.filter { it.mediaType == filterType })
            }

            list
        }

        favList.getOrNull()?.let {
            favouriteList.postValue(it)
        }
    }

    /**
     * Reads the rows of the named folder with the given selection value on Dispatchers.IO and
     * posts them unchanged.
     */
    fun loadFolderWise(activity: Activity, name: String, selection: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val data = MediaStoreDatabase(activity).getFolderNameWiseData(name, selection)
            folderWiseData.postValue(data)
        }
    }

    fun getFolderWiseData(): MutableLiveData<ArrayList<MediaStoreData>> = folderWiseData
}
