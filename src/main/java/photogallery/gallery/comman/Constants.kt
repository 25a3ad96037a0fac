package photogallery.gallery.comman

import android.os.Environment
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import java.io.File

/**
 * Stand-in for the missing shared state object, written from its callers. Where callers use one
 * value under several names, every name reaches the same field. Flags are @JvmField so their
 * set*() functions don't clash with generated accessors.
 */
object Constants {

    enum class GalleyHolderType {
        ALL_DATE, IMAGE_ALL_DATE, VIDEO_ALL_DATE,
        ALL_YEAR, IMAGE_YEAR, VIDEO_YEAR,
        ALL_MONTHS, IMAGE_MONTHS, VIDEO_MONTHS,
        ALL_DAY, IMAGE_DAY, VIDEO_DAY,
        ALL_FOLDER, IMAGE_FOLDER, VIDEO_FOLDER
    }

    enum class TabType {
        ALL, YEAR, MONTH, DAY
    }

    object MediaData {
        // The one in-memory media list: mediaList, mediaList(), getMediaList()/setMediaList(),
        // allMedia() and allMediaList all reach it. Sorting reassigns it, so each name reads it anew.
        @JvmField
        var mediaList: MutableList<MediaStoreData> = ArrayList()

        fun mediaList(): MutableList<MediaStoreData> = mediaList
        fun getMediaList(): MutableList<MediaStoreData> = mediaList
        fun setMediaList(list: MutableList<MediaStoreData>) {
            mediaList = list
        }
        fun allMedia(): MutableList<MediaStoreData> = mediaList
        val allMediaList: MutableList<MediaStoreData>
            get() = mediaList

        // Folder groups built by FileViewModel.buildFolderGroups; mediaStoreBy is the same list.
        private val folderGroups = ArrayList<MediaStoreBy>()
        fun folderGroups(): ArrayList<MediaStoreBy> = folderGroups
        val mediaStoreBy: ArrayList<MediaStoreBy>
            get() = folderGroups

        private val exifMedia = ArrayList<MediaStoreData>()
        fun exifMedia(): ArrayList<MediaStoreData> = exifMedia

        @JvmField var isAllSelected = false
        @JvmField var isImageSelected = false
        @JvmField var isVideoSelected = false
        @JvmField var isFolderSelected = false
        @JvmField var isGroupSelected = false
        @JvmField var isSelectionActive = false
        @JvmField var isNewMediaReceived = false
        @JvmField var isMediaChanged = false
        @JvmField var isMediaRenamed = false
        @JvmField var isHiding = false
        @JvmField var isSaving = false
        @JvmField var isEditMode = false
        @JvmField var isCopyMovePending = false
        @JvmField var isActionConfirmed = false

        fun setRenaming(value: Boolean) {
            isMediaRenamed = value
        }
        fun setHiding(value: Boolean) {
            isHiding = value
        }
        fun setSaving(value: Boolean) {
            isSaving = value
        }
        fun setEditMode(value: Boolean) {
            isEditMode = value
        }
        fun setCopyMovePending(value: Boolean) {
            isCopyMovePending = value
        }
        fun setActionConfirmed(value: Boolean) {
            isActionConfirmed = value
        }
    }

    object Selection {
        // One selection list (media items, or date-list items) under every name the callers use;
        // album selection has its own list, selectedGroups.
        @JvmField var selecting = false
        fun isSelectionMode(): Boolean = selecting
        fun setSelectionMode(value: Boolean) {
            selecting = value
        }

        @JvmField val selectedItems = ArrayList<Any>()
        fun selectedItems(): ArrayList<Any> = selectedItems
        fun getSelectedItems(): ArrayList<Any> = selectedItems
        fun selectedMedia(): ArrayList<Any> = selectedItems
        fun selectedList(): ArrayList<Any> = selectedItems
        fun selectedDates(): ArrayList<Any> = selectedItems

        @JvmField val selectedGroups = ArrayList<MediaStoreBy>()
        fun selectedGroups(): ArrayList<MediaStoreBy> = selectedGroups
    }

    object Gallery {
        @JvmField var isLoading = false
        @JvmField var isStorageGranted = false
        fun setStoragePermissionGranted(value: Boolean) {
            isStorageGranted = value
        }

        // The vault folder; callers append file names directly, so it ends with a separator.
        val path: String
            get() = Environment.getExternalStorageDirectory().absolutePath + File.separator + ".GalleryVault" + File.separator
        val vaultFolderPath: String
            get() = path
        fun getHiddenFolderPath(): String = path
        fun hiddenPath(): String = path

        // Setting a wallpaper can recreate the viewer; the reload is skipped then.
        @JvmField var isWallpaperChanged = false
        fun setWallpaperChanged(value: Boolean) {
            isWallpaperChanged = value
        }
        fun isReloadSkipped(): Boolean = isWallpaperChanged

        // Flags the screens wait on, then clear.
        private var lockResultReady = false
        fun isLockResultReady(): Boolean = lockResultReady
        fun setLockResultReady(value: Boolean) {
            lockResultReady = value
        }
        private var vaultUnlocked = false
        fun isVaultUnlocked(): Boolean = vaultUnlocked
        fun setVaultUnlocked(value: Boolean) {
            vaultUnlocked = value
        }
        private var ready = false
        fun isReady(): Boolean = ready
        fun setBusy(value: Boolean) {
            ready = value
        }
        @JvmField var isDataChange = false
        fun checkAndWritePermissionFile(): Boolean = isDataChange
    }

    object Redirection {
        private val urls = arrayListOf("play.google.com", "market://")
        fun getUrls(): List<String> = urls
    }
}
