/*
 * Lists the media files kept in the hidden vault directory, lets the user select some of them, and
 * moves the selected ones back out to regular storage. Loading starts in initViews: reloadFiles
 * lists the directory, loadFiles builds MediaStoreData records on a worker thread, and applyFilter
 * sorts them and fills the adapter on the UI thread according to the TYPE argument. Selection
 * lives in the global Constants.Selection state, which is shared with the host HidePhotoActivity's
 * selection bar and with every other GalleryVaultFragment page. Unhiding goes onUnhideClicked,
 * then startUnhide and unhideMedia, then moveFiles on a worker thread, then onMovesFinished on the
 * UI thread, which finishes the activity. Each screen launch waits for an interstitial ad first.
 */
package photogallery.gallery.ui.fragment.vault

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltanix.customadstimer.utils.LogUtils
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.vault.GalleryVaultAdapter
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.base.BaseFragment
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.DialogAlertResponceBinding
import photogallery.gallery.databinding.FragmentGalleryVaultBinding
import photogallery.gallery.listerner.OnMedia
import photogallery.gallery.listerner.OnMediaLong
import photogallery.gallery.model.HidePhoto
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.activity.SecurityQuestionActivity
import photogallery.gallery.utils.DataHolder
import photogallery.gallery.utils.LoadDataService
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.SharedViewModel
import photogallery.gallery.utils.VideoDataService
import photogallery.gallery.utils.getCustomDate
import photogallery.gallery.utils.getDayOfWeek
import photogallery.gallery.utils.getFormattedDate
import photogallery.gallery.utils.getShortMonthFromDate
import photogallery.gallery.utils.isFragmentActive

class GalleryVaultFragment :
    BaseFragment<FragmentGalleryVaultBinding>(FragmentGalleryVaultBinding::inflate) {
    /**
     * When true, launchAfterAd and the back handler put isUpdate into the activity result; this
     * class only reads it.
     */
    var updated = false
    /**
     * Holds the records from the last directory scan; reloadFiles clears it, and loadFiles refills
     * it on the UI thread.
     */
    var allFiles = ArrayList<MediaStoreData>()
    var adapter = GalleryVaultAdapter()
    /**
     * Holds the image and video records from allFiles, sorted newest first by applyFilter;
     * selectByType picks its items from here.
     */
    var filteredMedia = ArrayList<MediaStoreData>()
    private val sharedViewModel: SharedViewModel by lazy { ViewModelProvider(requireActivity())[SharedViewModel::class.java] }
    /**
     * Collects the items to unhide; startUnhide appends the current global selection to it.
     */
    var selectedMedia = ArrayList<MediaStoreData>()
    /**
     * Handles the result from PrivateFullScreenActivity, whose indexes refer to adapter.items as
     * they were at launch. RENAME_DATA replaces the row at POSITION and rescans, UNHIDE_POSITION
     * removes a row and rescans, and any other OK result is treated as a delete.
     */
    val editResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                if (it.data!!.hasExtra("RENAME_DATA")) {
                    val item = it.data?.getParcelableExtra<Parcelable>("RENAME_DATA") as? MediaStoreData
                    // toMutableList makes a new list, so replaceItems receives a fresh list
                    // instead of the adapter's own one.
                    val position = adapter.items.toMutableList()
                    val pocReturn = it.data!!.getIntExtra("POSITION", 0)
                    // The element at POSITION is overwritten with the renamed item.
                    item?.let { it1 -> position[pocReturn] = it1 }
                    adapter.replaceItems(position.toList())
                    reloadFiles(false)

                } else if (it.data != null && it.data!!.hasExtra("UNHIDE_POSITION")) {
                    val pocReturn = it.data!!.getIntExtra("UNHIDE_POSITION", 0)
                    // Removing one row with notifyItemRemoved updates only that row; the
                    // empty-state title is then shown or hidden to match what is left.
                    adapter.items.removeAt(pocReturn)
                    adapter.notifyItemRemoved(pocReturn)
                    if (adapter.items.isEmpty()) {
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                    }
                    reloadFiles(false)
                } else {
                    // DELETE_POSITION defaults to 0, so a result without it removes the first row.
                    val pocReturn = it.data!!.getIntExtra("DELETE_POSITION", 0)
                    adapter.items.removeAt(pocReturn)
                    adapter.notifyItemRemoved(pocReturn)
                    if (adapter.items.isEmpty()) {
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                    }
                }
            }
        }

    /**
     * Wires the adapter's clicks: a tap toggles the item in selection mode or opens the
     * full-screen viewer otherwise, and a long press starts or extends a selection.
     */
    private fun setupAdapterListeners() {
        adapter.setOnMediaListener(object : OnMedia {
            override fun onMediaClick(position: Int, mediaData: MediaStoreData, itemView: View) {
                val isSelectionMode = Constants.Selection.isSelectionMode()
                val selectedItems = Constants.Selection.selectedList()
                val imageList = adapter.items[position]
                (getHostActivity() as? HidePhotoActivity)?.updateSelectionBar(selectedItems.size, isSelectionMode, adapter.items.size == selectedItems.size)

                if (isSelectionMode) {
                    // A tap flips the row's isSelected flag and its membership in the global list,
                    // so both always change together. For example, with 3 rows and 2 selected,
                    // tapping the third gives a count of 3 and an all-selected flag of true.
                    if (imageList.isSelected) {
                        selectedItems.remove(mediaData)
                        imageList.isSelected = false
                        adapter.notifyItemChanged(position)
                    } else {
                        selectedItems.add(mediaData)
                        imageList.isSelected = true
                        adapter.notifyItemChanged(position)
                    }
                    (getHostActivity() as? HidePhotoActivity)?.updateSelectionBar(
                        selectedItems.size,
                        isSelectionMode,
                        adapter.itemCount == selectedItems.size
                    )
                } else {
                    // The item travels as JSON together with its index, while the whole list goes
                    // through the DataHolder singleton rather than the intent. The result comes
                    // back to editResultLauncher.
                    val intent = Intent(activity, PrivateFullScreenActivity::class.java)
                        .putExtra("MEDIA_DATA", Gson().toJson(mediaData))
                        .putExtra("POSITION", position)
                    val dataHolder = DataHolder.getInstance()
                    dataHolder?.setMediaList(adapter.items)
                    launchWithAd(intent, editResultLauncher)
                }
            }
        })

        adapter.setOnMediaLongListener(object : OnMediaLong {
            override fun onMediaLongClick(position: Int, mediaData: MediaStoreData, view: View) {
                val item = adapter.items[position]
                val isSelectionMode = Constants.Selection.isSelectionMode()

                // The first long press turns on selection mode, clears every row's flag and marks
                // only the pressed row; later long presses toggle the row the same way a tap does.
                if (!isSelectionMode) {
                    Constants.Selection.setSelectionMode(true)
                    Constants.Selection.selectedList().add(mediaData)
                    for (media in adapter.items) {
                        media.isSelected = false
                    }
                    item.isSelected = true

                } else {
                    if (Constants.Selection.selectedList().contains(mediaData)) {
                        Constants.Selection.selectedList().remove(mediaData)
                        item.isSelected = false
                        adapter.notifyItemChanged(position)
                    } else {
                        Constants.Selection.selectedList().add(mediaData)
                        item.isSelected = true
                    }
                }
                // Every row is rebound, so all of them redraw for the current selection mode and
                // not just the pressed one.
                adapter.notifyItemRangeChanged(0, adapter.items.size)
                (getHostActivity() as? HidePhotoActivity)?.updateSelectionBar(
                    Constants.Selection.selectedList().size,
                    Constants.Selection.isSelectionMode(),
                    adapter.itemCount == Constants.Selection.selectedList().size
                )
            }

        })
    }

    /**
     * Makes sure the vault directory exists before files are moved; any failure is ignored.
     */
    private fun ensureGalleryDir() {
        val path = File(Constants.Gallery.hiddenPath())
        if (!path.exists() || !path.isDirectory) {
            try {
                path.mkdirs()
            } catch (E: Exception) {
            }
        }
    }


    /**
     * Creates the restore target directory with mkdirs and prints the outcome to standard output;
     * exceptions are only printed.
     */
    private fun createDirectory(dirPath: String?) {
        val folder = File(dirPath)
        if (!folder.exists() || !folder.isDirectory) {
            try {
                val success = folder.mkdirs()
                if (success) {
                    println("Directory created")
                } else {
                    println("Directory is not created")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Takes the text after the first dot and tests its ending, ignoring case. For example,
     * "clip.final.MP4" gives "final.MP4", which matches mp4. A name without a dot is tested whole.
     */
    private fun isVideoFile(fileName: File): Boolean {
        val extension = fileName.name.substring(fileName.name.indexOf(".") + 1)
        return (extension.endsWith("m4v", true) || extension.endsWith("wmv", true) || extension.endsWith("3gp", true) || extension.endsWith("mp4", true)
                || extension.endsWith("mkv", true) || extension.endsWith("flv", true) || extension.endsWith("avi", true)
                )

    }

    /**
     * On an OK result from SecurityQuestionActivity, it calls setVaultUnlocked(false) and goes on
     * to unhide the current selection.
     */
    val securityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                Constants.Gallery.setVaultUnlocked(false)
                    startUnhide()
            }
        }

    private fun launchWithAd(
        intent: Intent, launcher: ActivityResultLauncher<Intent>
    ) {
        showInterstitialThen {
            launchAfterAd(launcher, intent)
        }
    }

    /**
     * If the fragment is not active, nothing happens and onComplete never runs; otherwise
     * onComplete runs from the callback passed to AdManager.
     */
    private fun showInterstitialThen(onComplete: () -> Unit) {
        if (isFragmentActive(this)) {
            AdManager.instance.showInterstitialAd(requireActivity(), "Interstitial_Gallery_Vault_Fragment") {
                onComplete()
            }
        }
    }

    /**
     * Checks again whether the fragment is active, since the ad callback can arrive later. When
     * updated is set, the activity result is stored before the launch so it is kept if the
     * activity finishes afterwards.
     */
    private fun launchAfterAd(
        launcher: ActivityResultLauncher<Intent>, intent: Intent
    ) {
        if (isFragmentActive(this)) {
            if (updated) {
                activity?.setResult(Activity.RESULT_OK, Intent().putExtra("isUpdate", updated))
            }
            launcher.launch(intent)
        }
    }

    /**
     * Runs on the reloadFiles executor. A null array, which listFiles returns when the directory
     * is missing, gives an empty list. The type comes from the path's text starting at its first
     * dot; for example, "/vault/IMG.jpg" gives ".jpg" and is stored as IMAGE_MEDIA.
     */
    private fun loadFiles(
        files: Array<File>?,
        fragment: GalleryVaultFragment
    ) {
        val loaded = ArrayList<MediaStoreData>()
        files?.forEach { file ->
            val extension = file.path.substring(file.path.indexOf("."))
            val data = MediaStoreData(
                0,
                file.name,
                file.path,
                "",
                file.length(),
                file.lastModified(),
                file.lastModified(),
                file.parentFile?.path ?: "",
                file.parentFile?.name.toString(),
                0,
                if (fragment.isVideoPath(extension)) MediaStoreData.MediaStoreType.VIDEO_MEDIA else MediaStoreData.MediaStoreType.IMAGE_MEDIA,
                "",
                "",
                "",
                ""
            )

            if ((fragment.hasVideoExtension(file))) {
                loaded.add(data)
            } else loaded.add(data)
        }

        // The shared lists and the adapter are touched only on the UI thread, after all the
        // records are built.
        fragment.getHostActivity().runOnUiThread {
            fragment.allFiles.clear()
            fragment.allFiles.addAll(loaded)
            applyFilter(fragment)
        }
    }

    /**
     * Keeps only image and video records and hands the adapter an unsorted copy. It then sorts
     * filteredMedia newest first and hands the adapter the sorted copy that matches TYPE. With a
     * missing or unknown TYPE, the adapter keeps the unsorted copy.
     */
    private fun applyFilter(fragment: GalleryVaultFragment) {
        fragment.filteredMedia.clear()
        for (i in fragment.allFiles.indices) {
            if (fragment.allFiles[i].mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA) {
                fragment.filteredMedia.add(fragment.allFiles[i])
            } else if (fragment.allFiles[i].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                fragment.filteredMedia.add(fragment.allFiles[i])
            }
        }
        fragment.adapter.replaceItems(fragment.filteredMedia.toList())

        // The sort works on filteredMedia in place; the list already given to the adapter is a
        // copy, so it is not reordered.
        fragment.filteredMedia.run { if (size > 1) sortByDescending { it.dateModified } }
        // Hides the spinner that reloadFiles(true) showed.
        fragment.binding.progressBar.visibility = View.GONE
        val type = fragment.arguments?.getString("TYPE")
        when (type) {
            "ALL" -> {
                fragment.adapter.replaceItems(fragment.filteredMedia.toList())
                if (fragment.adapter.items.isEmpty()) {
                    fragment.binding.titleText.visibility = View.VISIBLE
                } else {
                    fragment.binding.titleText.visibility = View.GONE
                }

            }
            "IMAGE" -> {
                fragment.adapter.replaceItems(fragment.filteredMedia.filter { it.mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA })
                if (fragment.adapter.items.isEmpty()) {
                    fragment.binding.titleText.visibility = View.VISIBLE
                } else {
                    fragment.binding.titleText.visibility = View.GONE
                }
            }
            "VIDEO" -> {
                fragment.adapter.replaceItems(fragment.filteredMedia.filter { it.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA })
                if (fragment.adapter.items.isEmpty()) {
                    fragment.binding.titleText.visibility = View.VISIBLE
                } else {
                    fragment.binding.titleText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Matches a dotted suffix, ignoring case; loadFiles uses it to set mediaType.
     */
    fun isVideoPath(path: String) =
        path.endsWith(".mp4", true) ||
                path.endsWith(".mov", true) ||
                path.endsWith(".flv", true) ||
                path.endsWith(".m4v", true) ||
                path.endsWith(".mkv", true) ||
                path.endsWith(".mpeg", true) ||
                path.endsWith(".mpg", true) ||
                path.endsWith(".ts", true) ||
                path.endsWith(".mts", true) ||
                path.endsWith(".avi", true) ||
                path.endsWith(".webm", true) ||
                path.endsWith(".3gp", true) ||
                path.endsWith(".wmv", true) ||
                path.endsWith(".m2ts", true)

    /**
     * Uses the same first-dot rule and list of formats as isVideoFile.
     */
    fun hasVideoExtension(fileName: File): Boolean {
        val extension = fileName.name.substring(fileName.name.indexOf(".") + 1)
        return (extension.endsWith("m4v", true) || extension.endsWith("wmv", true) || extension.endsWith("3gp", true) ||
                extension.endsWith("mp4", true) || extension.endsWith("mkv", true) || extension.endsWith("flv", true)
                || extension.endsWith("avi", true))

    }

    /**
     * position selects the tab: 0 means all, 1 means images, and any other value means videos.
     * isAll replaces the global selection with that tab's items from filteredMedia. With isAll
     * false, the selection is cleared and every row's flag is reset. The selection bar is given
     * the mode from before the call.
     */
    fun selectByType(position: Int, isAll: Boolean) {

        val previous = Constants.Selection.isSelectionMode()
        // Every row is flagged as selected here; the flags are reset below only when isAll is
        // false.
        for (i in adapter.items) {
            i.isSelected = true
        }
        if (isAll) {
            Constants.Selection.selectedList().clear()
            val newList = when (position) {
                0 -> filteredMedia
                1 -> filteredMedia.filter { it.mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA }
                else -> filteredMedia.filter { it.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA }
            }
            Constants.Selection.selectedList().addAll(newList)
        } else {
            Constants.Selection.selectedList().clear()
            for (i in adapter.items) {
                i.isSelected = false
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.items.size)
        (getHostActivity() as? HidePhotoActivity)?.updateSelectionBar(Constants.Selection.selectedList().size, previous, isAll)
    }

    /**
     * Unhiding needs IsSecuritySet to be true and a non-empty PassWord in preferences. Without
     * them, a dialog offers to open SecurityQuestionActivity, and unhiding then continues only
     * through securityResultLauncher on an OK result.
     */
    fun onUnhideClicked() {
        val setPin = SharePrefUtils.getBoolean("IsSecuritySet", false)
        val password = SharePrefUtils.getString("PassWord", "")
        if (!setPin || password == "") {
            BaseDialog(
                getHostActivity(),
                DialogAlertResponceBinding::inflate
            ) { bind, dialog ->
                bind.titleText.text = resources.getString(R.string.set_security_first)
                bind.iconImage.setImageResource(R.drawable.ic_security)
                bind.cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
                bind.okButton.setOnClickListener {
                    val intent = Intent(requireContext(), SecurityQuestionActivity::class.java)
                    intent.putExtra("set_secure_pin", true)
                    dialog.dismiss()
                    showInterstitialThen {
                        launchAfterAd(securityResultLauncher, intent)
                    }
                }
            }
        } else {
            startUnhide()
        }
    }

    /**
     * Copies the global selection into selectedMedia; with nothing selected it does nothing. The
     * separate copy al is the list handed to the worker.
     */
    private fun startUnhide() {
        selectedMedia.addAll(Constants.Selection.selectedList().filterIsInstance<MediaStoreData>())
        if (selectedMedia.size > 0) {
            val al: ArrayList<MediaStoreData> = ArrayList()
            al.addAll(selectedMedia)
            ensureGalleryDir()
            if (al.size > 0) {
                unhideMedia(al)
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.select_media_first),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * Shows a progress dialog and reads a JSON map from the actualphotopathist preference, keyed
     * by file name, for moveFiles to look up each file's original path. If parsing throws, the
     * exception is logged and hideMap keeps its empty map.
     */
    private fun unhideMedia(selectionmedia: ArrayList<MediaStoreData>) {
        showProgress("Please wait...")
        var hideMap: HashMap<String, String>? = HashMap()
        val gson = Gson()
        val typeToken: Type = object : TypeToken<HashMap<String, String>>() {}.type
        try {
            hideMap = gson.fromJson(
                SharePrefUtils.getString(
                    "actualphotopathist",
                    ""
                ), typeToken
            )
            val map =
                gson.fromJson<Any>(SharePrefUtils.getString("actualphotopathist", ""), typeToken) as HashMap<*, *>
        } catch (exeptn: Exception) {
            LogUtils.e("Exception", exeptn.message)
        }
        val hidePic = hideMap
        // Uses a single worker thread for the move; shutdown stops it from taking new tasks but
        // lets the queued move finish.
        val moveExecutor = Executors.newSingleThreadScheduledExecutor()
        moveExecutor.execute {
            moveFiles(selectionmedia, hidePic, this)
        }
        moveExecutor.shutdown()

    }

    /**
     * Runs on the worker thread. Each file's name is looked up in the map, and the parent of the
     * stored path becomes its target; without an entry the target is DCIM on external storage. For
     * example, "a.jpg" mapped to "/storage/emulated/0/Pictures/a.jpg" goes to
     * "/storage/emulated/0/Pictures/a.jpg".
     */
    private fun moveFiles(
        selectionmedia: java.util.ArrayList<MediaStoreData>,
        hidePic: HashMap<String, String>?,
        fragment: GalleryVaultFragment
    ) {
        var savePath: String? = null
        for (i in selectionmedia.indices) {
            val sourceFile =
                File(selectionmedia[i].path)
            val destfile: File
            val dirPath: String
            val value = selectionmedia[i].toString()
            try {
                val fileName = sourceFile.name
                savePath = hidePic!![fileName]
            } catch (exeptn: Exception) {
                exeptn.printStackTrace()
            }

            if (!TextUtils.isEmpty(savePath)) {
                val obj = File(savePath!!)
                val parentFile = obj.parent
                dirPath = parentFile!!
            } else {
                dirPath = Environment.getExternalStorageDirectory().toString() + File.separator + "DCIM/"
            }
            fragment.createDirectory(dirPath)
            destfile = File(dirPath + "/" + sourceFile.name)
            val wasMoved: Boolean
            // renameTo is tried first; if it fails, the file is copied and the source is deleted.
            wasMoved = sourceFile.renameTo(destfile)
            // The destination is registered with the image or video service whatever renameTo
            // returned.
            if ((selectionmedia[i].mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA)) {
                LoadDataService.addFile(destfile)
            } else if ((selectionmedia[i].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA)) {
                VideoDataService.addMediaFile(destfile)
            }

            if (!wasMoved) {
                try {
                    fragment.copyFile(sourceFile, destfile)
                    if (fragment.isVideoFile(destfile)) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName + ".provider",
                            destfile
                        )
                    } else {
                        FileProvider.getUriForFile(
                            requireContext().applicationContext,
                            requireContext().packageName + ".provider", destfile
                        )
                    }
                    val success: Boolean = sourceFile.delete()
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                    // After a failed copy, the file is skipped: it is not scanned and not added to
                    // allMedia.
                    continue
                }
            } else {
                if (fragment.isVideoFile(destfile)) {
                    FileProvider.getUriForFile(
                        requireContext().applicationContext,
                        requireContext().packageName + ".provider", destfile
                    )
                } else {
                    FileProvider.getUriForFile(
                        requireContext().applicationContext,
                        requireContext().packageName + ".provider", destfile
                    )
                }
            }
            // The restored file is scanned so MediaStore, and the next gallery load, list it again.
            MediaScannerConnection.scanFile(requireContext().applicationContext, arrayOf(destfile.absolutePath), null, null)
            // Builds today's date and, after moving the calendar back one day, yesterday's date
            // with the pattern "EEEE,dd MMM yyyy" in the US locale; getCustomDate compares these
            // with the file's date.
            val cal = Calendar.getInstance()
            val tomorrowdueDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(
                cal.timeInMillis
            )
            val year = getFormattedDate(cal.timeInMillis)
            cal.add(Calendar.DATE, -1)
            val yesterdaydueDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(
                cal.timeInMillis
            )
            val contentDate = getFormattedDate(destfile.lastModified())
            val dayOfTheWeek = getDayOfWeek(destfile.lastModified())
            val customDate =
                getCustomDate(destfile.lastModified(), tomorrowdueDate, yesterdaydueDate, year, contentDate)

            // The restored file gets a new record with the date fields filled in. That record is
            // added to the global allMedia list so the main gallery can show it without a fresh
            // scan.
            val actualdata = MediaStoreData(
                0,
                destfile.name,
                destfile.path,
                "",
                destfile.length(),
                destfile.lastModified(),
                destfile.lastModified(),
                destfile.parentFile?.path.toString(),
                destfile.parentFile?.name.toString(),
                0,
                selectionmedia[i].mediaType,
                contentDate,
                dayOfTheWeek,
                customDate,
                getShortMonthFromDate(destfile.lastModified())
            )


            Constants.MediaData.allMedia().add(actualdata)
        }
        // Updating the adapter and finishing the activity have to happen on the UI thread.
        fragment.getHostActivity().runOnUiThread {
            onMovesFinished(selectionmedia, fragment)
        }
    }

    /**
     * Clears the global selection and removes each moved item from the adapter, calling
     * finishWithResult for each one. Each item is also removed from selectionmedia, so once the
     * list is empty the second block sets RESULT_OK with isUpdate true and finishes. The progress
     * dialog is then dismissed.
     */
    private fun onMovesFinished(selectionmedia: ArrayList<MediaStoreData>, fragment: GalleryVaultFragment) {

        try {
            if (selectionmedia.size != 0) {
                Constants.Selection.setSelectionMode(false)
                Constants.Selection.selectedList().clear()

                for (item in selectionmedia.toList()) {
                    selectionmedia.remove(item)
                    adapter.items.remove(item)
                    adapter.notifyDataSetChanged()
                    if (adapter.items.isEmpty()) {
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                    }
                    finishWithResult()
                }
            }
        } catch (exec: Exception) {
            exec.printStackTrace()
        }
        try {
            if (selectionmedia.size == 0) {
                val returnIntent = Intent()
                returnIntent.putExtra("isUpdate", true)
                requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                requireActivity().finish()
            }
        } catch (exec: Exception) {
            LogUtils.e("Exception", exec.message)
            exec.printStackTrace()
        }

        dismissProgress()
    }


    /**
     * Returns false without copying when both files have the same absolute path. Otherwise it
     * copies through a 1 KB buffer and closes both streams in finally blocks. For example, a
     * 2500-byte file is written as 1024, 1024 and then 452 bytes, and the loop stops when read
     * returns -1.
     */
    @Throws(IOException::class)
    fun copyFile(file: File, file2: File): Boolean {
        if (file.absolutePath == file2.absolutePath) {
            return false
        }
        val sourceStream = file.inputStream()
        try {
            val destStream = file2.outputStream()
            try {
                val buffer = ByteArray(1024)
                var bytesRead: Int

                while (sourceStream.read(buffer).also { bytesRead = it } > 0) {
                    destStream.write(buffer, 0, bytesRead)
                }
            } finally {
                destStream.close()
            }
        } finally {
            sourceStream.close()
        }
        return true
    }

    /**
     * The directory is listed on the calling thread, while building the records happens on a new
     * single-thread executor. isLoading shows the progress bar, which applyFilter hides again.
     */
    fun reloadFiles(isLoading: Boolean) {
        val type1 = object : TypeToken<List<HidePhoto>>() {}.type
        val files = File(Constants.Gallery.hiddenPath()).listFiles()

        allFiles.clear()
        val executor = Executors.newSingleThreadExecutor()
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
        }

        executor.execute {
            loadFiles(files, this)
        }
        executor.shutdown()
    }

    /**
     * Leaves selection mode, resets every row's flag, and refreshes the host's selection bar.
     */
    fun clearSelection() {
        Constants.Selection.selectedList().clear()
        Constants.Selection.setSelectionMode(false)

        for (media in adapter.items) {
            media.isSelected = false
        }

        adapter.notifyItemRangeChanged(0, adapter.items.size)
        (getHostActivity() as? HidePhotoActivity)?.updateSelectionBar(
            Constants.Selection.selectedList().size, Constants.Selection.isSelectionMode(), adapter.itemCount == Constants.Selection.selectedList().size
        )
    }

    /**
     * The host calls this on every page change; false leaves selection mode.
     */
    fun setSelectionEnabled(enabled: Boolean) {
        Constants.Selection.setSelectionMode(enabled)
    }

    /**
     * Sets RESULT_OK with no extras and finishes the host activity.
     */
    private fun finishWithResult() {
        val returnIntent = Intent()
        requireActivity().setResult(Activity.RESULT_OK, returnIntent)
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun initViews() {
        // With no item animator, the whole-range rebinds done on selection changes redraw without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        reloadFiles(true)
        setupAdapterListeners()
        // The callback is tied to the activity's lifecycle. While selecting, back only leaves
        // selection mode on every page; otherwise it adds isUpdate only when updated is true.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFragmentActive(this@GalleryVaultFragment)) {
                    if (Constants.Selection.isSelectionMode()) {
                        // Selection state is global, so every GalleryVaultFragment page is
                        // cleared, not only this one.
                        parentFragmentManager.fragments.forEach { if (it is GalleryVaultFragment) it.clearSelection() }
                        return
                    }
                    if (updated) {
                        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("isUpdate", updated))
                    }
                    requireActivity().finish()
                }
            }
        })

    }
}
