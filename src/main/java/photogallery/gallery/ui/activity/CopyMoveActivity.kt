/*
 * Lets the user pick a destination folder for one media file and then copies or moves it there,
 * depending on whether the passed title matches R.string.h or R.string.S. initViews reads the file
 * path, URI and title from the launching intent and loads folders through FileViewModel into
 * CopyMoveAdapter. Tapping a folder, or creating a new one under DCIM through a dialog, leads to a
 * confirmation alert before transferFile or moveFile runs. Both end by setting a RESULT_OK intent
 * carrying the caller's POSITION, plus the new path and folder when the target differs, and then
 * sending a back press. The date helpers take seconds since the epoch.
 */
package photogallery.gallery.ui.activity

import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.CopyMoveAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityCopyMoveBinding
import photogallery.gallery.databinding.DialogAlertEditBinding
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.utils.MediaStoreManager
import photogallery.gallery.utils.canShowAds
import photogallery.gallery.viewmodel.FileViewModel

class CopyMoveActivity : BaseActivity<ActivityCopyMoveBinding>(ActivityCopyMoveBinding::inflate) {

    /**
     * Assigned at the start of initViews, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FileViewModel

    override fun initViews() {
        viewModel = ViewModelProvider(this)[FileViewModel::class.java]
        // The folder list, its observer and the create-folder click are wired only when the intent
        // has extras; the back handling and banner below are set up either way.
        intent.extras?.let { bundle ->
            val titleName = bundle.getString("TITLE_NAME", "")
            val filePath = bundle.getString("FILE_PATH", "")
            val fileUri = bundle.getString("FILE_URI", "")
            binding.titleText.text = "${titleName} ${resources.getString(R.string.D0)}"
            // Each tap on a folder row hands that folder's path to onFolderSelected, together with
            // the file data captured here.
            val adapter = CopyMoveAdapter(activity) { path ->
                onFolderSelected(titleName.orEmpty(), this, filePath, fileUri, path)
            }
            binding.folderList.adapter = adapter
            // 0 selects image folders and 1 selects video folders. Any other value, such as 2,
            // selects all folders. A missing extra reads as 0.
            val mediaType = when (intent.getIntExtra("MEDIA_TYPE", 0)) {
                0 -> Constants.GalleyHolderType.IMAGE_FOLDER
                1 -> Constants.GalleyHolderType.VIDEO_FOLDER
                else -> Constants.GalleyHolderType.ALL_FOLDER
            }
            viewModel.loadFolders(activity, mediaType)
            // Each new folder list from the view model goes through updateItemList again, so the
            // adapter is resubmitted on every change.
            viewModel.getFolderData().observe(this@CopyMoveActivity) {
                updateItemList(titleName, adapter, it)
            }
            binding.contentLayout.setOnClickListener {
                showCreateFolderDialog(titleName.orEmpty(), filePath.orEmpty(), fileUri.orEmpty(), it)
            }

        }
        binding.backIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The back icon, the system back gesture and the onBackPressed calls after a transfer all
        // reach this callback, so each of those exits goes through showInterstitialAndFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showInterstitialAndFinish()
            }
        })
        loadBannerAd()
    }

    private fun loadBannerAd() {
        // The banner is requested only when canShowAds returns true; otherwise the footer is left
        // as laid out.
        if (canShowAds()) {
            AdManager.showBannerAd(
                activity = this@CopyMoveActivity,
                adContainer = binding.footerLayout,
                forceRefresh = binding.bannerShimmer.shimmerContainerAdmob,
                adPlacementName = "Banner_Copy_Move_Activity",
                callback = null
            )
        }
    }

    private fun showInterstitialAndFinish() {
        if (canShowAds()) {
            AdManager.showInterstitialAd(
                this,
                "Interstitial_Back_Copy_Move_Activity"
            )  {
                // finish runs only from inside the interstitial's completion callback, and only if
                // canShowAds still returns true at that moment.
                finishIfAllowed()
            }
        }
    }

    /**
     * OK hands the typed name to createFolderAndTransfer, which dismisses this dialog only once a
     * new folder is actually made. Cancel just dismisses it.
     */
    private fun showCreateFolderDialog(type: String, path: String, fileUri: String, view: View) {
        BaseDialog(activity, DialogAlertEditBinding::inflate) { binding, dialog ->
            binding.okButton.setOnClickListener {
                createFolderAndTransfer(
                    binding,
                    type,
                    path,
                    fileUri,
                    dialog
                )
            }
            binding.iconImage.visibility = View.INVISIBLE
            binding.titleText.visibility = View.VISIBLE

            binding.cancelButton.setOnClickListener {
                dialog.dismiss()
            }
        }


    }

    /**
     * In the R.string.S case, folders whose groupName equals the FOLDER_NAME extra are left out of
     * the list. Any other title shows every folder.
     */
    private fun updateItemList(type: String, adapter: CopyMoveAdapter, it: ArrayList<MediaStoreBy>) {
        val fName = intent.getStringExtra("FOLDER_NAME")
        if (type == resources.getString(R.string.S)) {
            val filteredList = ArrayList<MediaStoreBy>()
            for (item in it) {
                if (item.groupName != fName) {
                    filteredList.add(item)
                }
            }
            adapter.submitList(filteredList)
        } else {
            adapter.submitList(it)
        }
        // The cache size uses the unfiltered count, so it can exceed the number of rows shown.
        binding.folderList.setItemViewCacheSize(it.size)
    }

    private fun createFolderAndTransfer(
        binding: DialogAlertEditBinding,
        type: String,
        path: String,
        fileUri: String,
        dialog: Dialog
    ) {
        // The path is DCIM plus the raw typed text. It is built before the empty check, but it is
        // only used once the text is non-empty.
        val newFolder = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ).absolutePath + File.separator + binding.inputEditText.text
        )
        if (binding.inputEditText.text.isNullOrEmpty()) {
            Toast.makeText(
                this,
                resources.getString(R.string.o),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            // An existing name only shows a toast and leaves the dialog open so the name can be
            // edited.
            if (newFolder.exists()) {
                Toast.makeText(
                    this@CopyMoveActivity,
                    getString(R.string.y),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // mkdir creates a single level, so the DCIM directory itself must already exist.
                newFolder.mkdir()
                dialog.dismiss()
                // A title matching neither R.string.h nor R.string.S still creates the folder and
                // closes the dialog, but starts no transfer.
                if (type == resources.getString(R.string.h)) {
                    val dialogMsg = resources.getString(R.string.g)
                    // The alert passes its own dialog into the lambda, so the helper can dismiss
                    // it after the transfer.
                    showAlertDialog(dialogMsg, R.drawable.k) {
                        copyToFolder(path, newFolder, it)
                    }
                } else if (type == resources.getString(R.string.S)) {
                    val dialogMsg = resources.getString(R.string.Q)
                    showAlertDialog(dialogMsg, R.drawable.r) {
                        moveToFolder(path, newFolder, fileUri, it)
                    }
                }
            }
        }
    }

    private fun finishIfAllowed() {
        if (canShowAds()) {
            finish()
        }
    }

    private fun copyToFolder(path: String, newFolder: File, d: Dialog) {
        val sourceFile = File(path)
        // The copy keeps the source file's name inside the new folder.
        val destPath = newFolder.toString() + File.separator + File(path).name
        val destFile = File(destPath)
        transferFile(sourceFile, destFile)
        d.dismiss()
    }

    private fun moveToFolder(
        path: String,
        newFolder: File,
        fileUri: String,
        d: Dialog
    ) {
        val sourceFile = File(path)
        val destPath = newFolder.toString() + File.separator + File(path).name
        val destFile = File(destPath)
        moveFile(sourceFile, destFile, fileUri)
        d.dismiss()
    }

    /**
     * This follows the same R.string.h and R.string.S split as createFolderAndTransfer, but the
     * target is an existing folder path from the adapter.
     */
    private fun onFolderSelected(type: String, activity: CopyMoveActivity, path: String, fileUri: String, groupSelectedPath: String) {
        if (type == resources.getString(R.string.h)) {
            val dialogMsg = resources.getString(R.string.g)
            showAlertDialog(dialogMsg, R.drawable.k) {
                copyToSelectedPath(activity, path, groupSelectedPath, it)
            }
        } else if (type == resources.getString(R.string.S)) {
            val dialogMsg = resources.getString(R.string.Q)
            showAlertDialog(dialogMsg, R.drawable.r) {
                moveToSelectedPath(activity, path, groupSelectedPath, fileUri, it)
            }
        }
    }


    private fun copyToSelectedPath(
        activity: CopyMoveActivity,
        path: String,
        groupSelectedPath: String,
        d: Dialog
    ) {
        val sourceFile = File(path)
        val destPath = groupSelectedPath + File.separator + File(path).name
        val destFile = File(destPath)
        activity.transferFile(sourceFile, destFile)
        d.dismiss()
    }

    private fun moveToSelectedPath(
        activity: CopyMoveActivity,
        path: String,
        groupSelectedPath: String,
        fileUri: String,
        d: Dialog
    ) {
        val sourceFile = File(path)
        val destPath = groupSelectedPath + File.separator + File(path).name
        val destFile = File(destPath)
        activity.moveFile(sourceFile, destFile, fileUri)
        d.dismiss()
    }

    private fun onMediaScanned() {
    }

    private fun onMediaScannedWithCopy() {
    }

    /**
     * A move is done as a copy followed by deleting the source. If copyTo throws, the delete is
     * never reached and the source stays in place.
     */
    fun moveFile(sourceFile: File, destFile: File, fileUri: String) {
        // Source and target paths are equal only when the chosen folder is the file's own folder.
        if (sourceFile.absolutePath == destFile.absolutePath) {
            // For example, a target named photo.jpg gives a name made of the current milliseconds
            // followed by .jpg.
            val uniqueName = "${System.currentTimeMillis()}.${destFile.name.substringAfterLast(".")}"
            val newFile = File("${destFile.parent}${File.separator}$uniqueName")
            // The copy-and-delete runs here only when a file with that timestamped name already
            // exists. Otherwise only the toast is shown.
            if (newFile.exists()) {
                val f2 = File(sourceFile.absolutePath)
                f2.copyTo(File(destFile.absolutePath), true)
                f2.delete()
                val newFiles = arrayOf(newFile.toString())
                MediaScannerConnection.scanFile(this, newFiles, null, null)
                val resultIntent = Intent()
                resultIntent.putExtra("POSITION", intent.getIntExtra("POSITION", 0))
                setResult(RESULT_OK, resultIntent)
                onBackPressedDispatcher.onBackPressed()
            } else {
                Toast.makeText(this, "Media already exists in this folder", Toast.LENGTH_SHORT).show()
            }
        } else {
            // With overwrite true, a file of the same name already in the target folder is
            // replaced.
            val f2 = File(sourceFile.absolutePath)
            f2.copyTo(File(destFile.absolutePath), true)
            f2.delete()
            val newFiles = arrayOf(destFile.toString())
            // The scan registers the moved file with the media store.
            MediaScannerConnection.scanFile(this, newFiles, null, null)
            destFile.lastModified()
            // POSITION is echoed back from the launching intent so the caller can find the entry
            // it started from.
            val resultIntent = Intent()
            resultIntent.putExtra("POSITION", intent.getIntExtra("POSITION", 0))
            resultIntent.putExtra("NEW_PATH", destFile.path)
            resultIntent.putExtra("FOLDER_NAME", destFile.parentFile?.name)
            resultIntent.putExtra("PARENT_PATH", destFile.parentFile?.path)
            setResult(RESULT_OK, resultIntent)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun transferFile(sourceFile: File, destFile: File) {
        // The today and yesterday labels are built before any copying. They use the same pattern
        // that formatDateLabel compares against.
        val today = Calendar.getInstance()
        val todayFormatted = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(today.timeInMillis)
        val currentYear = formatYear(today.timeInMillis / 1000)
        // Calendar.add rolls back across month and year boundaries, so the first day of a month
        // yields the previous month's last day.
        today.add(Calendar.DATE, -1)
        val yesterdayFormatted = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(today.timeInMillis)
        if (sourceFile.absolutePath == destFile.absolutePath) {
            // Copying into the same folder keeps the copy under a timestamped name
            val uniqueName = "${System.currentTimeMillis()}.${destFile.name.substringAfterLast(".")}"
            val newPath = "${destFile.parent}${File.separator}$uniqueName"
            val newFile = File(newPath)
            // With overwrite false, copyTo throws FileAlreadyExistsException if the timestamped
            // name is already taken.
            sourceFile.copyTo(newFile, overwrite = false)

            val newFiles = arrayOf(newFile.toString())
            MediaStoreManager.scanFiles(activity, newFiles) {
                onMediaScannedWithCopy()
            }
            val resultIntent = Intent()
            resultIntent.putExtra("POSITION", intent.getIntExtra("POSITION", 0))
            setResult(RESULT_OK, resultIntent)
            onBackPressedDispatcher.onBackPressed()
        } else {
            // An existing file at the target is never replaced. The copy gets a timestamped name
            // beside it, and the file actually written is scanned and recorded.
            var copiedFile = destFile
            if (destFile.exists()) {
                // substringAfterLast returns the whole name when there is no dot, so a target
                // named IMG becomes the milliseconds followed by .IMG.
                val uniqueName = "${System.currentTimeMillis()}.${destFile.name.substringAfterLast(".")}"
                val uniquePath = "${destFile.parent}${File.separator}$uniqueName"
                val uniqueFile = File(uniquePath)
                sourceFile.copyTo(uniqueFile, overwrite = false)
                copiedFile = uniqueFile
                MediaStoreManager.scanFiles(activity, arrayOf(uniqueFile.toString())) {
                    onMediaScanned()
                }
            } else {
                sourceFile.copyTo(destFile, overwrite = false)
                val newFiles = arrayOf(destFile.toString())
                MediaStoreManager.scanFiles(activity, newFiles) {
                    onMediaScanned()
                }
            }
            // The date formatters take seconds
            val dateModified = copiedFile.lastModified() / 1000
            val date = formatYear(dateModified)
            val month = formatMonthYear(dateModified)
            val dateGroupName = formatDateLabel(dateModified, todayFormatted, yesterdayFormatted, currentYear, date)
            // The record uses 0L for both numeric ids and an empty string for the fourth field.
            // Its size and times come from the file actually written.
            val newMediaItemData = MediaStoreData(
                0L,
                copiedFile.name,
                copiedFile.path,
                "",
                copiedFile.length(),
                copiedFile.lastModified(),
                copiedFile.lastModified(),
                copiedFile.parentFile?.path ?: "",
                copiedFile.parentFile?.name ?: "",
                0L,
                if (sourceFile.name.endsWith(".mp4", true) || sourceFile.name.endsWith(".mov", true)) {
                    MediaStoreData.MediaStoreType.VIDEO_MEDIA
                } else {
                    MediaStoreData.MediaStoreType.IMAGE_MEDIA
                },
                date,
                month,
                dateGroupName,
                formatShortDate(dateModified)
            )
            // The record is appended to the shared in-memory media list, so readers of that list
            // see the copy without a new media store query.
            Constants.MediaData.mediaList.add(newMediaItemData)
            val resultIntent = Intent()
            resultIntent.putExtra("POSITION", intent.getIntExtra("POSITION", 0))
            resultIntent.putExtra("NEW_PATH", copiedFile.path)
            resultIntent.putExtra("FOLDER_NAME", copiedFile.parentFile?.name)
            resultIntent.putExtra("PARENT_PATH", copiedFile.parentFile?.path)
            setResult(RESULT_OK, resultIntent)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The input is in seconds and is multiplied by 1000 for SimpleDateFormat. Month names come out
     * in English and use the device's default time zone.
     */
    fun formatMonthYear(dateAdded: Long): String {
        val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.US)
        return dateFormat.format(dateAdded * 1000)
    }

    /**
     * The order of checks matters. A file from yesterday gets "Yesterday" rather than the
     * current-year "dd MMM" form, and files from other years get the full weekday pattern.
     */
    fun formatDateLabel(
        dateModified: Long,
        todayFormatted: String,
        yesterdayFormatted: String,
        currentYear: String,
        date: String
    ): String {
        val dateLabelMapping = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US)
        val dateLabel = dateLabelMapping.format(dateModified * 1000)
        return when {
            dateLabel == todayFormatted -> "Today"
            dateLabel == yesterdayFormatted -> "Yesterday"
            // date comes from formatYear of the file time and currentYear from formatYear of now,
            // so both are four-digit year strings.
            date == currentYear -> {
                SimpleDateFormat("dd MMM", Locale.US).format(dateModified * 1000)
            }

            else -> {
                SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(dateModified * 1000)
            }
        }
    }

    /**
     * This is the same "dd MMM" pattern as the current-year label, and the input is likewise in
     * seconds.
     */
    fun formatShortDate(dateAdded: Long): String {
        val shortFormat = SimpleDateFormat("dd MMM", Locale.US)
        return shortFormat.format(dateAdded * 1000)
    }

    /**
     * The input is multiplied by 1000, so passing milliseconds here would land far in the future.
     */
    fun formatYear(dateAdded: Long): String {
        val dateFormat = SimpleDateFormat("yyyy", Locale.US)
        return dateFormat.format(dateAdded * 1000)
    }
}
