/*
 * Keeps the gallery's in-memory index as companion-object state shared by every caller: a flat
 * media list, day-label groups, folder groups and a display list in which each PhotosHeader is
 * followed by its items. addFile wraps a File in a MediaStoreData and threads it through
 * mediaItems, dateGroups, folderMedia, allMedia and displayItems. removeMedia walks the same
 * structures back and also trims dateMedia, folderCounts and headerList. onStartCommand replaces
 * the collections with new empty instances, so anyone holding an earlier reference keeps the old
 * contents. File events arriving through onEvent become "LoadDataComplete" or "VideoDataComplete"
 * broadcasts.
 */
package photogallery.gallery.utils

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.FileObserver
import android.os.IBinder
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.model.PhotosHeader

@SuppressLint
class LoadDataService : Service(), RecursiveFileObserver.EventListener {

    /**
     * Assigned the running service itself in onStartCommand, and null until the first start.
     */
    var context: Context? = null

    fun resetState() {

    }

    companion object {
        /**
         * Counts items added by addFile minus those removed by removeMedia. Unlike the
         * collections, onStartCommand does not reset it.
         */
        var itemCount: Int = 0
        var serviceRunning = false
        var loadingComplete = false

        /**
         * Maps a day label to its items. removeMedia tries keys in "MMM dd,yyyy-a" form, then in
         * "EEEE, MMM dd yyyy" form, with "Today" and "Yesterday" standing in for either. Because
         * it is a TreeMap, its keys iterate in plain string order, not by date.
         */
        var dateMedia = TreeMap<String, ArrayList<MediaStoreData>>()

        /**
         * Drops one item from the named bucket and deletes the bucket once it is empty. It then
         * rewrites folderCounts under the same name as "images,videos", counting any type other
         * than IMAGE_MEDIA as a video. Example: a bucket of 3 images and 1 video that loses an
         * image yields "2,1". Losing its last item yields "0,0" while the bucket itself is
         * removed. An unknown name changes nothing.
         */
        fun removeFromDateMedia(imagesData: MediaStoreData, name: String) {
            if (dateMedia.get(name) != null) {
                val media = dateMedia.get(name)!!
                media.remove(imagesData)
                if (media.size == 0) {
                    dateMedia.remove(name)
                } else {
                    dateMedia.put(name, media)
                }
                var imageCount = 0
                var videoCount = 0
                for (i in 0..media.size - 1) {
                    if (media.get(i).mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA) {
                        imageCount++
                    } else {
                        videoCount++
                    }
                }
                folderCounts.put(name, "" + imageCount + "," + videoCount)
            }
        }

        /**
         * The arguments are compared in reverse, so a later date1 gives a negative result and
         * sorts first: compareDates(2000, 1000) returns -1.
         */
        fun compareDates(date1: Long, date2: Long): Int {
            return Date(date2).compareTo(Date(date1))
        }

        /**
         * Keyed by formatDateLabel. sortDateGroups puts the keys back in newest-first order each
         * time a new label is added.
         */
        var dateGroups = LinkedHashMap<String, ArrayList<MediaStoreData>>()
        var extraMapOne = LinkedHashMap<String, Any>()
        var extraMapTwo = LinkedHashMap<String, Any>()
        var extraMapThree = LinkedHashMap<String, Any>()

        /**
         * Holds the labels whose PhotosHeader addFile has put into displayItems. removeMedia drops
         * a label when it removes that header.
         */
        var headerList = ArrayList<String>()

        var stringOne: String = ""
        var stringTwo: String = ""

        /**
         * Compares the timestamp's formatted day string with those of now and of one day earlier,
         * so the result depends on when it is called. The same timestamp gives "Today" on its own
         * day and "Yesterday" on the next. Anything older returns the full "EEEE, MMM dd yyyy"
         * text in the default locale.
         */
        fun formatDateLabel(timestamp: Long): String {
            val dateFormatCompare =
                SimpleDateFormat("EEEE, MMM dd yyyy", Locale.getDefault())
            val date = Date(timestamp)
            val date1String = dateFormatCompare.format(date)
            val currentDateString = dateFormatCompare.format(Calendar.getInstance().time)
            if (date1String.equals(currentDateString, ignoreCase = true)) {
                return "Today"
            }
            val calendar = Calendar.getInstance()
            // Stepping back through Calendar rolls over month and year, so on the first of a month
            // this still yields the last day of the previous month.
            calendar.add(Calendar.DATE, -1)
            val yesterdayDateString = dateFormatCompare.format(calendar.time)
            if (date1String.equals(yesterdayDateString, ignoreCase = true)) {
                return "Yesterday"
            }
            return dateFormatCompare.format(date)
        }

        /**
         * Compares calendar fields instead of formatted strings. Both fall-through branches
         * produce the same "EEEE, MMM dd yyyy" text through android.text.format.DateFormat.
         */
        fun formatDateHeader(timestamp: Long): String {
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            val today = Calendar.getInstance()
            return when {
                today.get(Calendar.DATE) == calendar.get(Calendar.DATE) && today.get(Calendar.MONTH) == calendar.get(
                    Calendar.MONTH
                ) && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                -> "Today"

                // The day numbers are subtracted directly and month and year must both match, so
                // this label applies only within one month. On the first of a month, a timestamp
                // from the previous day falls through to the full date.
                today.get(Calendar.DATE) - calendar.get(Calendar.DATE) == 1 && today.get(Calendar.MONTH) == calendar.get(
                    Calendar.MONTH
                ) && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                -> "Yesterday"

                today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                -> DateFormat.format("EEEE, MMM dd yyyy", calendar).toString()


                else -> DateFormat.format("EEEE, MMM dd yyyy", calendar).toString()
            }
        }

        /**
         * Maps a parent folder name to its items and is filled by addFile. Folders with the same
         * name under different parents share one entry.
         */
        var folderMedia =
            LinkedHashMap<String, ArrayList<MediaStoreData>>()
        /**
         * Maps a name to an "images,videos" count string, written by removeFromDateMedia.
         */
        var folderCounts = LinkedHashMap<String, String>()
        /**
         * Holds one MediaStoreBy per folder, inserted at index 0 when addFile meets a new folder
         * name. removeMedia drops an entry once its groupList is empty.
         */
        var allMedia =
            ArrayList<MediaStoreBy?>()

        /**
         * Holds each item added by addFile once. Duplicates are detected through contains, using
         * MediaStoreData equality.
         */
        var mediaItems = ArrayList<MediaStoreData>()

        /**
         * Holds mixed PhotosHeader and MediaStoreData entries in display order, each header
         * followed by its day's items.
         */
        var displayItems = ArrayList<Any>()

        /**
         * Re-sorts keys newest day first through a TreeMap. Clearing and refilling keeps the same
         * map instance, so existing references see the new order.
         */
        fun sortDateGroups() {
            // A TreeMap treats a comparator result of 0 as the same key, so labels that resolve to
            // the same time are ordered by their text rather than one replacing the other. For
            // example, two unparseable labels both map to 0L and are kept in string order.
            val sortedMap = TreeMap<String, ArrayList<MediaStoreData>>(
                Comparator { a, b ->
                    val result = compareDates(labelTime(a), labelTime(b))
                    if (result != 0) result else a.compareTo(b)
                }
            )

            sortedMap.putAll(dateGroups)
            dateGroups.clear()
            dateGroups.putAll(sortedMap)

        }

        /**
         * Turns a label back into a time for sorting. "Today" is now and "Yesterday" is now minus
         * one day, so both rank above parsed dates. Text that does not parse becomes 0L and sorts
         * last.
         */
        private fun labelTime(label: String): Long {
            if (label == "Today") return Calendar.getInstance().timeInMillis
            if (label == "Yesterday") return Calendar.getInstance().apply { add(Calendar.DATE, -1) }.timeInMillis
            return try {
                SimpleDateFormat("EEEE, MMM dd yyyy", Locale.getDefault()).parse(label)?.time ?: 0L
            } catch (e: java.text.ParseException) {
                0L
            }
        }

        fun updateList(list: ArrayList<*>) {

        }

        fun decreaseItemCount(count: Int) {
            itemCount -= count
        }

        /**
         * Removes one item from every structure addFile fills, plus dateMedia and headerList. It
         * builds two labels for the timestamp, the "MMM dd,yyyy-a" form and the "EEEE, MMM dd
         * yyyy" form, and replaces each with "Today" or "Yesterday" when the day matches. Both are
         * tried because the keyed structures may hold either form.
         */
        fun removeMedia(date: Long, data: MediaStoreData) {

            val monthDateAmPm = SimpleDateFormat("MMM dd,yyyy-a", Locale.getDefault())
            var dayMonthDate = SimpleDateFormat("EEEE, MMM dd yyyy", Locale.getDefault())
            val datesCalendar = Calendar.getInstance()
            datesCalendar.setTimeInMillis(date)

            var date1 = monthDateAmPm.format(datesCalendar.time)

            var dateString = dayMonthDate.format(datesCalendar.time)

            val currentDateString =
                dayMonthDate.format(Calendar.getInstance().time)
            if (dayMonthDate.format(datesCalendar.time)
                    .equals(currentDateString, ignoreCase = true)
            ) {

                date1 = "Today"
                dateString = "Today"
            }

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            val yesterdayDateString =
                dayMonthDate.format(calendar.time)
            if (dayMonthDate.format(datesCalendar.time)
                    .equals(yesterdayDateString, ignoreCase = true)
            ) {

                date1 = "Yesterday"
                dateString = "Yesterday"
            }
            var fileData = data
            // indexOf tries equality first. When that misses, the loop matches by path ignoring
            // case and swaps in the stored instance, so the later remove calls act on the object
            // actually held in the lists.
            var displayIndex = displayItems.indexOf(fileData)
            var fileFound = false
            if (displayIndex == -1) {
                for (i in 0..displayItems.size - 1) {
                    if (!fileFound) {
                        if (displayItems.get(i) is MediaStoreData) {
                            if ((displayItems.get(i) as MediaStoreData).path.equals(
                                    fileData.path,
                                    ignoreCase = true
                                )
                            ) {
                                fileFound = true
                                fileData = displayItems.get(i) as MediaStoreData
                                displayIndex = i
                            }
                        }
                    }

                }
            }
            // A PhotosHeader entry just before the item is treated as its header. It is removed when the
            // item is last, or when another PhotosHeader follows it, because the group would be left
            // empty. An index of -1 fails the >= 0 check.
            if (displayIndex == displayItems.size - 1) {
                if (displayIndex - 1 >= 0) {
                    if (displayItems.get(displayIndex - 1) is PhotosHeader) {
                        displayItems.removeAt(displayIndex - 1)
                        // headerList may hold either label form, and the "MMM dd,yyyy-a" form is
                        // tried first.
                        if (headerList.contains(date1)) {
                            headerList.remove(date1)
                        } else {
                            headerList.remove(dateString)
                        }
                    }
                }

            } else {
                if (displayIndex - 1 >= 0) {
                    // In this branch the item is not last, so displayIndex + 1 is in range. The
                    // header is dropped only when the next entry starts another group.
                    if (displayItems.get(displayIndex - 1) is PhotosHeader && displayItems.get(
                            displayIndex + 1
                        ) is PhotosHeader
                    ) {
                        displayItems.removeAt(displayIndex - 1)
                        if (headerList.contains(date1)) {
                            headerList.remove(date1)
                        } else {
                            headerList.remove(dateString)
                        }
                    }
                }
            }
            // Only one key form is removed from, and the "MMM dd,yyyy-a" form takes precedence.
            if (LoadDataService.dateMedia.containsKey(date1)) {
                removeFromDateMedia(fileData, date1)
            } else if (LoadDataService.dateMedia.containsKey(dateString)) {
                removeFromDateMedia(fileData, dateString)
            }

            if (TextUtils.isEmpty(fileData.folderName)) {
                var file = File(fileData.path)
                file.parentFile
            }

            // Finds the folder group that holds the item, and removes that group from allMedia
            // once it is left empty.
            val dataPosition = LoadDataService.allMedia.indexOfFirst { it != null && it.groupList.contains(fileData) }
            if (dataPosition != -1) {
                allMedia.get(dataPosition)!!.groupList.remove(fileData)
                if (allMedia.get(dataPosition)!!.groupList.size == 0) {
                    allMedia.removeAt(dataPosition)
                }

            }

            // Each remove takes out only the first equal element.
            displayItems.remove(fileData)
            mediaItems.remove(fileData)

            // dateGroups is keyed by formatDateLabel, and the bucket is dropped once it is empty.
            val dateKey = formatDateLabel(date)

            val string = dateGroups.get(dateKey)
            if (string != null) {
                string.remove(fileData)
                if (string.size == 0) {
                    dateGroups.remove(dateKey)
                }
            }
            // Decrements once per call, whichever of the lookups above succeeded.
            decreaseItemCount(1)


        }


        /**
         * Indexes one file as an entry typed IMAGE_MEDIA whatever its extension, with id 0 and
         * lastModified used for both time fields. The file must have a parent directory, because
         * its path and name are read while building the entry. The entry then goes into
         * mediaItems, its day group, its folder group and displayItems, and itemCount rises by
         * one.
         */
        fun addFile(file: File) {
            val data = MediaStoreData(
                0L,
                file.name,
                file.path,
                "",
                file.length(),
                file.lastModified(),
                file.lastModified(),
                file.parentFile.path,
                file.parentFile.name.toString(),
                0L,
                MediaStoreData.MediaStoreType.IMAGE_MEDIA,
                "",
                "",
                "",
                "",
            )

            // This label keys both dateGroups and the PhotosHeader, so both follow the file's
            // modification time.
            val dateLabel = formatDateLabel(file.lastModified())

            if (file?.parentFile != null) {
                val folderName: String =
                    if (file?.parentFile != null) file?.parentFile?.name.toString() else ""
                data.folderName = folderName
            }

            // add to media items
            if (!mediaItems.contains(data)) {
                mediaItems.add(data)
                updateList(mediaItems)
            } else return
            // Appending to an existing day's bucket leaves the key order alone, so only a new
            // label needs sortDateGroups.
            if (dateGroups.containsKey(dateLabel)) {

                var dataList = dateGroups.get(dateLabel)

                if (dataList != null) {
                    dataList.add(data)
                    updateList(dataList)
                    dateGroups.put(dateLabel, dataList)
                }
            } else {
                val data2 = ArrayList<MediaStoreData>()
                data2.add(data)
                dateGroups.put(dateLabel, data2)
                sortDateGroups()
            }

            // A new folder also gets a MediaStoreBy at the front of allMedia, so the most recently
            // seen folder is listed first.
            if (folderMedia.containsKey(data.folderName)) {
                var dataList = folderMedia.get(data.folderName)

                if (dataList != null) {
                    dataList.add(data)
                    updateList(dataList)
                    folderMedia.put(data.folderName, dataList)
                }
            } else {
                val data2 = ArrayList<MediaStoreData>()
                data2.add(data)
                folderMedia.put(data.folderName, data2)
                val mediaAllStore = MediaStoreBy(false, data.folderName, data2)
                allMedia.add(0, mediaAllStore)

            }

            // The contains and indexOf lookups below depend on equality between this new
            // PhotosHeader object and the stored one.
            val header = PhotosHeader("" + dateLabel)

            // Inserting directly after the header puts the newest addition first within its day.
            if (displayItems.contains(header)) {
                //header exists, insert right after it
                displayItems.add(displayItems.indexOf(header) + 1, data)
            } else {
                //header does not exist
                if (!headerList.contains(dateLabel)) {
                    headerList.add(dateLabel)
                }
                // This always equals dateLabel, which the lines above have just ensured is in
                // headerList.
                var header1 = headerList.get(headerList.indexOf(dateLabel))
                var find = false

                // The header and item go in ahead of the first PhotosHeader whose text matches
                // case-insensitively. If nothing matches, they go at the top of displayItems.
                for (i in 0..displayItems.size - 1) {
                    if (!find) {
                        if (displayItems.get(i) is PhotosHeader) {
                            if ((displayItems.get(i) as PhotosHeader).header.equals(
                                    header1, ignoreCase = true
                                )
                            ) {
                                find = true

                                displayItems.add(i, header)
                                displayItems.add(i + 1, data)

                            }
                        }
                    }

                }
                if (!find) {
                    displayItems.add(0, header)
                    displayItems.add(1, data)
                }
            }

            //files added
            itemCount = (itemCount + 1)


        }


    }

    override fun onCreate() {


    }


    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Each start empties the index by assigning new collections instead of clearing the old ones,
     * so lists already handed out keep their contents, and itemCount is left as it was. On API 26
     * and above it also takes the service out of the foreground and removes its notification,
     * printing any RuntimeException. The return value is Service's default start mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceRunning = true
        context = this
        resetState()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        mediaItems = ArrayList()
        dateGroups =
            LinkedHashMap<String, ArrayList<MediaStoreData>>()

        extraMapOne =
            LinkedHashMap<String, Any>()

        extraMapTwo =
            LinkedHashMap<String, Any>()

        extraMapThree =
            LinkedHashMap<String, Any>()
        displayItems =
            ArrayList<Any>()

        dateMedia = TreeMap<String, ArrayList<MediaStoreData>>()

        folderMedia =
            LinkedHashMap<String, ArrayList<MediaStoreData>>()

        allMedia =
            ArrayList<MediaStoreBy?>()

        headerList = ArrayList<String>()

        loadingComplete = false

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returns null, so clients cannot bind; the service works through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Logs every event. For create, close-write or move-in, paths containing ".pending", ".tmp" or
     * ".probe" anywhere are ignored, and an ".mp4" path containing "Camera" (case-sensitive)
     * broadcasts "VideoDataComplete". For delete, a ".jpg" path broadcasts "LoadDataComplete" and
     * an ".mp4" path broadcasts "VideoDataComplete". Checks are substring matches, so folder names
     * count too, and events are compared by equality, so a value that combines several flags
     * matches no branch.
     */
    override fun onEvent(event: Int, file: File) {
        Log.i("RecursiveFIleObserver", "" + event)
        if (event == FileObserver.CLOSE_WRITE || event == FileObserver.MOVED_TO || event == FileObserver.CREATE) {
            val absolutePath = file.absolutePath
            // ignore temporary files
            if (absolutePath.contains(".pending")) {
                return
            }
            if (absolutePath.contains(".tmp")) {
                return
            }
            if (absolutePath.contains(".probe")) {
                return
            }
            if (absolutePath.contains(".jpg") && absolutePath.contains("Camera")) {
            }
            if (absolutePath.contains(".mp4") && absolutePath.contains("Camera")) {
                File(absolutePath)
                val intent = Intent("VideoDataComplete")
                intent.putExtra("completed", true)
                sendBroadcast(intent)
            }
        } else if (event == FileObserver.DELETE) {
            val absolutePath = file.absolutePath
            if (absolutePath.contains(".jpg")) {
                val intent = Intent("LoadDataComplete")
                intent.putExtra("completed", true)
                sendBroadcast(intent)
            } else if (absolutePath.contains(".mp4")) {
                val intent = Intent("VideoDataComplete")
                intent.putExtra("completed", true)
                sendBroadcast(intent)
            }
        }
    }
}
