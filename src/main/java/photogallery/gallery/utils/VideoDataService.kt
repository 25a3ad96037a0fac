/*
 * Keeps an in-memory catalogue of video files, held in companion state, in three views: a flat
 * list of items, groups keyed by a day label, and a display list where each day header is followed
 * by that day's items. Each call to addMediaFile builds an item from a file and drops it if an
 * equal item is already held. Otherwise it adds the item to its day group and splices it into the
 * display list, adding a new header when the day is new. Day labels come from formatDayLabel and
 * can be ordered with compareDays; binding to the Service returns null.
 */
package photogallery.gallery.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.TreeMap
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.model.PhotosHeader

/**
 * The catalogue lives in the companion object, so every instance and caller in the process shares
 * the same lists.
 */
class VideoDataService : Service() {

    companion object {
        /**
         * Counts items accepted by addMediaFile; it rises only after an item passes the duplicate
         * check.
         */
        private var itemCount = 0

        /**
         * Turns each label into a Date: "today" and "yesterday" (any case) become the current
         * moment or that moment one day back, and anything else is parsed with the day-label
         * pattern. The result is dateB.compareTo(dateA), so it is negative when the second label
         * is the earlier day; sorting with it puts later days first. "Today" compares later than
         * the parsed label for the same date, since a parsed label sits at midnight.
         */
        fun compareDays(str: String, str2: String): Int {
            val f: DateFormat = SimpleDateFormat("EEEE, MMM dd yyyy")
            var dateA:Date ?= null
            var dateB:Date?=null

            //Check today /Yesterday
            if (str.equals("yesterday", ignoreCase = true)) {
                val c = Calendar.getInstance()
                c.add(Calendar.DATE, -1)
                dateA = c.time
            } else if (str.equals("today", ignoreCase = true)) {
                val c = Calendar.getInstance()
                dateA = c.time
            } else {
                try {
                    dateA = f.parse(str)
                } catch (ex: ParseException) {
                    // A parse failure is only printed, and the date stays null.
                    ex.printStackTrace()
                }
            }


            //Check today /Yesterday
            if (str2.equals("yesterday", ignoreCase = true)) {
                val c = Calendar.getInstance()
                c.add(Calendar.DATE, -1)
                dateB = c.time
            } else if (str2.equals("today", ignoreCase = true)) {
                val c = Calendar.getInstance()
                dateB = c.time
            } else {
                try {
                    dateB = f.parse(str2)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }

            return dateB!!.compareTo(dateA)
        }

        /**
         * Formats the time with the pattern "EEEE, MMM dd yyyy" (full weekday, short month,
         * two-digit day, year) and compares that text, ignoring case, with today's and yesterday's
         * dates in the same pattern. A match returns "Today" or "Yesterday"; otherwise the
         * formatted label itself is returned. These labels become the keys of dayGroups and the
         * header texts.
         */
        fun formatDayLabel(lastModifiedTime: Long):String{
            val f: DateFormat = SimpleDateFormat("EEEE, MMM dd yyyy")
            val dTime = Date(lastModifiedTime)
            val date1 = f.format(dTime)
            //Check if the file exist in Today
            val c = Calendar.getInstance()
            val date2 = f.format(c.time)
            if (date1.equals(date2, ignoreCase = true)) return "Today"
            //Check if the file exist in Yesterday
            val d = Calendar.getInstance()
            d.add(Calendar.DATE, -1)
            val date3 = f.format(d.time)
            return if (date1.equals(date3, ignoreCase = true)) "Yesterday"
            else f.format(Date(lastModifiedTime))
        }

        /**
         * Orders two MediaStoreData items by their day labels through compareDays; both arguments
         * are cast, so any other type throws ClassCastException.
         */
        class Compare : Comparator<Any> {
            override fun compare(o1: Any?, o2: Any?): Int {
                val a = o1 as MediaStoreData
                val b = o2 as MediaStoreData
                return compareDays(a.day, b.day)
            }
        companion object {
            /**
             * One shared comparator is enough, because Compare holds no state.
             */
            val instance = Compare()
        }
    }


        /**
         * Maps a day label to that day's items; LinkedHashMap keeps labels in the order they were
         * first added, and that order decides where a new header goes in the display list.
         */
        private val dayGroups = LinkedHashMap<String,  ArrayList<MediaStoreData>>()

        fun getDayGroups(): LinkedHashMap<String, ArrayList<MediaStoreData>> {
            return dayGroups
        }

        private val mediaItems = ArrayList<MediaStoreData>()

        fun getMediaItems(): ArrayList<MediaStoreData> {
            return mediaItems
        }

        /**
         * Mixed list of PhotosHeader and MediaStoreData entries, in the order they are shown.
         */
        private val displayList = mutableListOf<Any>()

        fun getDisplayList(): MutableList<Any> {
            return displayList
        }

        fun initSortedMap() {
            TreeMap<Any, Any?>(Compare.instance)
        }

        fun refreshList(mediaItems: ArrayList<MediaStoreData>) {}



        /**
         * Builds the item with the id and several fields set to zero or empty, the parent folder's
         * path and name, and the file's last-modified time as both its created and modified time.
         * The file needs a parent directory for parentFile to be read here.
         */
        fun addMediaFile(file: File) {

            val name: String = file.name
            val path: String = file.path

            val size = file.length()

            val createdAt: Long = file.lastModified()
            val modifiedAt = file.lastModified()


            val folder: String = file.parentFile.path
            val folderName: String = file.parentFile.name
            var data = MediaStoreData(
                0,
                name,
                path,
                "",
                size,
                createdAt,
                modifiedAt,
                folder,
                folderName,
                0,
                MediaStoreData.MediaStoreType.VIDEO_MEDIA,
                "",
                "",
                "",
                ""
            )

            var lastModifiedTime: Long = file.lastModified()
            val day = formatDayLabel(lastModifiedTime)
            data.folderName = file.parentFile.name

            // preprocess media list
            if (!getMediaItems().contains(data)) {
                getMediaItems().add(data)
                refreshList(getMediaItems())
            } else return


            // A known day appends to its existing list; a new day gets a fresh list, which
            // LinkedHashMap places last in key order.
            if (getDayGroups().containsKey(day)) {
                val items =  getDayGroups().get(day)
                items?.add(data)
                if (items != null) {
                    refreshList(items)
                }
                getDayGroups()[day] = items as ArrayList<MediaStoreData>
            } else {
                val dayItems = arrayListOf<MediaStoreData>()
                dayItems.add(data)
                getDayGroups()[day] = dayItems
                initSortedMap()
            }

            // preprocess media display list
            val photoHeader = PhotosHeader(day)
            if (getDisplayList().contains(photoHeader)) {
                val index: Int = getDisplayList().indexOf(photoHeader)
                // The item goes directly after its day's header, so within a day the most recently
                // added item comes first.
                getDisplayList().add(index + 1, data)
            } else {
                // A new header goes just before the header of the day key that follows it in
                // dayGroups order. When the day has just been created in dayGroups its key is
                // last, so insertionIndex equals keys.size and the header and item are appended at
                // the end.
                val keys: ArrayList<String> = ArrayList(getDayGroups().keys)
                val insertionIndex = keys.indexOf(day) + 1
                if (insertionIndex < keys.size) {
                    val nextMonth: String = keys.get(insertionIndex)
                    var inserted = false
                    // Looks for the first header whose text matches the next key, ignoring case,
                    // and inserts the new header and item in front of it.
                    for ((index, item) in displayList.withIndex()) {
                        if (!inserted && item is PhotosHeader && (item as PhotosHeader).header.equals(
                                nextMonth,
                                ignoreCase = true
                            )
                        ) {
                            displayList.add(index, photoHeader)
                            displayList.add(index + 1, data)
                            inserted = true
                            break
                        }
                    }
                } else {
                    displayList.add(photoHeader)
                    displayList.add(data)
                }
            }

            itemCount++
        }

    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
