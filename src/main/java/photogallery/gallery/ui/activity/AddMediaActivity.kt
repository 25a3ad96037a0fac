/*
 * Lets the user pick gallery photos in a three-column grid and move them into the app's private
 * gallery folder, recording where each moved file came from. Rows come from FileViewModel's
 * dateList and are accumulated into the adapter. Taps and long presses toggle items in the shared
 * Constants.Selection state, and the toolbar is recomputed from that state after every change.
 * Moving first requires a stored security setup, launching SecurityQuestionActivity if there is
 * none, then renames or copies files on a worker thread and posts completion back to the main
 * thread. Completion removes the moved items and hands an isUpdate/POSITION result to the back
 * interstitial, whose callback finishes the activity.
 */
package photogallery.gallery.ui.activity

import android.app.Dialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.vault.AddMediaAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityAddMediaBinding
import photogallery.gallery.databinding.DialogAlertResponceBinding
import photogallery.gallery.listerner.OnMedia
import photogallery.gallery.listerner.OnMediaLong
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.viewmodel.FileViewModel

@Suppress("DEPRECATION")
class AddMediaActivity : BaseActivity<ActivityAddMediaBinding>(ActivityAddMediaBinding::inflate) {
    /**
     * Created in setupRecycler, so initViews must call setupRecycler before observeMedia, or this
     * is read before it is set.
     */
    lateinit var viewModel: FileViewModel
    /**
     * Set at the start of the background move; onMoveFinished returns early unless it is true.
     */
    private var hasMovedMedia = false
    private val mediaAdapter = AddMediaAdapter()
    private var isSelectAll: Boolean = false
    /**
     * The batch given to the background move; onMoveFinished later removes these same items from
     * the adapter.
     */
    private var selectedMediaList = ArrayList<MediaStoreData>()
    /**
     * Receives each source file's last-modified time, read before that file is moved, in batch
     * order.
     */
    private var lastModifiedTimes = ArrayList<Long>()
    /**
     * Accumulates every list the view model emits; the adapter is given this whole list, not just
     * the latest emission.
     */
    private var mediaList = ArrayList<Any>()
    /**
     * Sent back to the caller as the isUpdate extra; it becomes true only in onMoveFinished.
     */
    private var isUpdate: Boolean = false
    private var isMoving: Boolean = false

    override fun initViews() {
        setupRecycler()
        observeMedia()
        setupListeners()
        loadNativeAd()
    }

    private fun setupListeners() {
        mediaAdapter.setOnMediaListener(object : OnMedia {
            override fun onMediaClick(position: Int, mediaData: MediaStoreData, itemView: View) {
                // Taps change nothing unless selection mode is on. setupRecycler turns it on at
                // start, so a plain tap selects without a long press.
                val isSelecting = Constants.Selection.selecting
                val selectedItems = Constants.Selection.selectedItems
                // The flag is toggled on the adapter's item at this position, while mediaData is
                // what goes into or out of the shared list.
                val item = mediaAdapter.items[position] as MediaStoreData



                if (isSelecting) {
                    if (item.isSelected) {
                        selectedItems.remove(mediaData)
                        item.isSelected =  false
                        mediaAdapter.notifyItemChanged(position)
                    } else {
                        selectedItems.add(mediaData)
                        item.isSelected =  true
                        mediaAdapter.notifyItemChanged(position)
                    }
                    // Only MediaStoreData rows are counted on both sides, so header rows don't
                    // prevent the all-selected state; with 12 media rows and 12 selected, the
                    // deselect-all icon is shown.
                    val totalItemCount = mediaAdapter.items.count { it is MediaStoreData }
                    updateSelectionUi(selectedItems.size, isSelecting, totalItemCount == selectedItems.count { it is MediaStoreData })
                }
            }
        })
        mediaAdapter.setOnMediaLongListener(object : OnMediaLong {
            override fun onMediaLongClick(position: Int, mediaData: MediaStoreData, view: View) {

                val adapter = mediaAdapter
                val items = adapter.items

                val item = items[position] as MediaStoreData

                val isSelecting = Constants.Selection.selecting

                // A first long press starts selection with just this item: it is added to the
                // shared list, every flag is cleared, and then this one is marked.
                if (!isSelecting) {
                    Constants.Selection.selecting = true
                    Constants.Selection.selectedItems.add(mediaData)

                    for (item in items) {
                        if (item is MediaStoreData) {
                            item.isSelected = false
                        }
                    }

                    item.isSelected = true


                } else {
                    // While already selecting, a long press toggles the item like a tap, but
                    // membership is checked in the shared list rather than on the item flag.
                    if (Constants.Selection.selectedItems.contains(mediaData)) {
                        Constants.Selection.selectedItems.remove(mediaData)
                        item.isSelected = false
                        adapter.notifyItemChanged(position)
                    } else {
                        Constants.Selection.selectedItems.add(mediaData)
                        item.isSelected = true
                    }
                }
                // Redraws every row, since starting selection may have cleared flags anywhere in
                // the list.
                adapter.notifyItemRangeChanged(0, items.size)

                updateSelectionUi(
                    Constants.Selection.selectedItems.size, Constants.Selection.selecting,adapter.items.count { it is MediaStoreData } == Constants.Selection.selectedItems.count { it is MediaStoreData }
                )
            }
        })

        binding.selectItem.setOnClickListener {
            onSelectAllClick(it)
        }
        binding.thirdImage.setOnClickListener {
            onMoveClick(it)
        }
        binding.firstImage.setOnClickListener {
            onBackClick(it)
        }
        binding.secondImage.setOnClickListener {
            onMoveCancelClick(it)
        }
        binding.secondActionIcon.setOnClickListener {
            onDeselectAllClick(it)
        }
        // Back works in two steps. While selection controls are showing, it only resets them and
        // the selection and stays in selection mode. Otherwise it leaves selection mode and
        // finishes after the back interstitial.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.selectItem.getVisibility() == View.VISIBLE || binding.secondActionIcon.getVisibility() == View.VISIBLE) {
                    binding.secondImage.setVisibility(View.GONE)
                    binding.firstLabel.visibility = View.GONE
                    binding.secondActionIcon.setVisibility(View.GONE)
                    binding.selectItem.setVisibility(View.GONE)
                    binding.thirdImage.setVisibility(View.GONE)
                    binding.firstImage.setVisibility(View.VISIBLE)
                    binding.secondLabel.visibility = View.VISIBLE
                    setSelectionState(true)
                } else {
                    binding.secondActionIcon.setVisibility(View.GONE)
                    setSelectionState(false)
                    showBackAd()
                }
            }
        })

    }

    /**
     * Clears the shared selection and every item flag, then redraws. With true, selection mode
     * stays on but the plain toolbar is shown through updateSelectionIcons. With false, selection
     * is switched off and updateSelectionUi hides the selection controls. Because the list was
     * just cleared, the all-selected argument is true only when the adapter has no items.
     */
    private fun setSelectionState(isSelecting: Boolean) {
        val adapter = mediaAdapter
        Constants.Selection.selectedItems.clear()
        for (item in adapter.items) {
            if (item is MediaStoreData) {
                item.isSelected = false
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.items.size)

        if (isSelecting) {
            Constants.Selection.selecting = true
            updateSelectionIcons(
                Constants.Selection.selectedItems.size,
                Constants.Selection.selecting,adapter.itemCount == Constants.Selection.selectedItems.size
            )
        } else {
            Constants.Selection.selecting = false
            updateSelectionUi(
                Constants.Selection.selectedItems.size,
                Constants.Selection.selecting,adapter.itemCount == Constants.Selection.selectedItems.size
            )
        }
    }

    private fun observeMedia() {
        // Each emission is appended through onMediaListLoaded instead of replacing the earlier
        // rows.
        viewModel.dateList.observe(this) { mediaList ->
            onMediaListLoaded(mediaList)
        }
    }

    private fun setupRecycler() {
        viewModel = ViewModelProvider(this)[FileViewModel::class.java]
        // Selection mode starts on, so the first tap on an item selects it.
        Constants.Selection.selecting = true
        binding.mediaList.setItemAnimator(null)
        binding.mediaList.setAdapter(mediaAdapter)
        binding.mediaList.setHasFixedSize(true)
        // Keeps up to 500 off-screen rows bound instead of rebinding them while scrolling.
        binding.mediaList.setItemViewCacheSize(500)

        val layoutManager = GridLayoutManager(this, 3)
        binding.mediaList.setLayoutManager(layoutManager)

        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = binding.mediaList.getAdapter() as AddMediaAdapter
                val viewType = adapter.getItemViewType(position)
                // View type 0 takes the whole row
                return if (viewType == 0) 3 else 1
            }
        })
        viewModel.loadAllDates(this, Constants.GalleyHolderType.ALL_FOLDER, true)
        // Reflects what the adapter holds right after the load request; onMediaListLoaded sets
        // this again when rows arrive.
        binding.titleText.visibility = if (mediaAdapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadNativeAd() {
        // Skips the ad once the activity is no longer alive.
        if (!isActivityAlive(this)) return
        AdManager.showNativeAd(this,binding.linearAdContainer,binding.nativeAdShimmer.shimmerContainerMediumNative,"Native_Add_Media_Activity", R.layout.m0)
    }


    /**
     * With no intent the activity just finishes after the ad; with one, finishAfterAd also sets it
     * as the RESULT_OK result.
     */
    private fun showBackAd(intent: Intent? = null) {
        if (!isActivityAlive(this)) return
        AdManager.showInterstitialAd(this, "Interstitial_Back_Add_Media_Activity") {
            finishAfterAd(intent)
        }
    }
     private fun onMediaListLoaded(mediaList: ArrayList<Any>) {
         // Rows are appended, so two emissions of 5 rows each leave 10 rows in the adapter.
         this.mediaList.addAll(mediaList)

        binding.titleText.visibility = if (this.mediaList.isEmpty()) View.VISIBLE else View.GONE

        mediaAdapter.replaceItems(this.mediaList)

    }

    private fun finishAfterAd(intent: Intent?) {
        if (!isActivityAlive(this)) return
        intent?.let { setResult(RESULT_OK, it) }
        finish()
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher, so the toolbar back icon follows the same two-step logic as
        // the system back key.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Hides the deselect-all icon and clears every selection, but keeps selection mode on.
     */
    private fun onMoveCancelClick(view: View) {
        binding.secondActionIcon.visibility = View.GONE
        setSelectionState(true)
    }

    private fun onDeselectAllClick(view: View) {
        isSelectAll = false
        setAllSelected(isSelectAll)
    }

    private fun onSelectAllClick(view: View) {
        isSelectAll = true
        setAllSelected(isSelectAll)
    }

    private fun onMoveClick(view: View) {
        moveToSecure()

    }

    /**
     * Moving requires the IsSecuritySet flag to be true and PassWord to be non-empty; otherwise a
     * dialog offers to set up security first.
     */
    private fun moveToSecure() {
        val isSet = SharePrefUtils.getBoolean("IsSecuritySet", false)
        val pinOrQuestion = SharePrefUtils.getString("PassWord", "")

        if (!isSet || pinOrQuestion == "") {
            BaseDialog(this, DialogAlertResponceBinding::inflate,
                also = { binding, dialog ->
                    configureSecureDialog(binding, dialog)

                }
            )
        } else {
            moveSelectedMedia()
        }
    }

    private fun configureSecureDialog(
        dialogBinding: DialogAlertResponceBinding,
        dialog: Dialog
    ) {
        dialogBinding.titleText.text =  resources.getString(R.string.t0)
        dialogBinding.iconImage.setImageResource(R.drawable.p)
        dialogBinding.cancelButton.setOnClickListener {
            dismissDialog(dialog, it)
        }
        dialogBinding.okButton.setOnClickListener {
            openSecurityQuestion(dialog, it)
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * The extra asks the security screen to set up a PIN; the dialog is dismissed after the launch
     * is requested.
     */
    private fun openSecurityQuestion(dialog: Dialog, view: View) {
        val intent = Intent(this, SecurityQuestionActivity::class.java)
        intent.putExtra("set_secure_pin", true)
        securityLauncher.launch(intent)
        dialog.dismiss()
    }

    /**
     * Registered as a property initializer so that it exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val securityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSecurityResult(it)
    }

    private fun onSecurityResult(result: ActivityResult) {
        // A cancelled or failed setup leaves the selection untouched and moves nothing.
        if (result.resultCode != RESULT_OK) return
        Constants.Gallery.setBusy(false)
        moveSelectedMedia()
    }

    private fun moveSelectedMedia() {
        // Copies the selection into a new list, so clearing the shared list later does not empty
        // the batch being moved; non-media entries are dropped.
        val selectedMedia = ArrayList(Constants.Selection.selectedItems.filterIsInstance<MediaStoreData>())
        // The destination folder is created even when nothing is selected.
        createGalleryFolder()
        if (selectedMedia.size > 0) {
            hidePhoto(selectedMedia)
        } else {
            Toast.makeText(applicationContext, resources.getString(R.string.p0), Toast.LENGTH_SHORT) .show()
        }
    }

    private fun createGalleryFolder() {
        val dir = File(Constants.Gallery.path)
        // Only creates the folder when it is missing or is not a directory; the mkdirs result is
        // not checked.
        if (!dir.exists() || !dir.isDirectory) {
            try {
                dir.mkdirs()
            } catch (e: Exception) {}
        }
    }

    private fun hidePhoto(selectedFiles: ArrayList<MediaStoreData>) {
        Constants.Selection.selecting = false
        // The main executor is captured here on the main thread, so the worker can post its
        // completion back to the UI.
        val executor = ContextCompat.getMainExecutor(this)
        showProgress("Please wait...")

        // Each move gets its own single worker thread. shutdown lets the already-submitted task
        // run to completion and then ends that thread.
        val background = Executors.newSingleThreadScheduledExecutor()
        background.execute {
            moveMediaInBackground(selectedFiles, executor)
        }
        background.shutdown()
    }

    private fun moveMediaInBackground(getSelectedFiles: ArrayList<MediaStoreData>, executor: Executor) {
        // Runs on the worker thread.
        this.selectedMediaList = getSelectedFiles
        val gson = Gson()
        hasMovedMedia = true
        isMoving = false
        // Maps each new file name in the gallery folder to the source file's absolute path.
        val hiddenFilesMap = HashMap<String, String>()
        try {
            // An empty stored string parses to null, which the let skips. Malformed JSON is logged
            // and the map starts empty.
            gson.fromJson<HashMap<String, String>>(
                SharePrefUtils.getString("actualphotopathist", ""),
                object : TypeToken<HashMap<String, String>>() {}.type
            )?.let { hiddenFilesMap.putAll(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Files are handled one by one, so a failure on one file does not stop the rest of the
        // batch.
        val size = this.selectedMediaList.size
        for (i in 0 until size) {
            val sourceFile = File(selectedMediaList[i].path)
            lastModifiedTimes.add(sourceFile.lastModified())
            // The destination is the gallery path joined directly with the file name. On a name
            // clash, the current time in milliseconds is put in front, so a.jpg becomes that
            // millisecond count followed by a.jpg.
            var newFile = File(Constants.Gallery.path + sourceFile.name)
            if (newFile.exists()) {
                newFile = File(Constants.Gallery.path + System.currentTimeMillis() + sourceFile.name)
            }
            // Fall back to copy and delete when a plain rename fails
            if (!sourceFile.renameTo(newFile)) {
                // If the copy throws, the file is skipped: no MediaStore row is removed, no map
                // entry is written, and the source stays.
                try {
                    copyFile(sourceFile, newFile)
                    // Removes the MediaStore images row whose _data column matches the old path,
                    // so the system gallery no longer lists it.
                    contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "_data=?", arrayOf(sourceFile.path)
                    )
                    hiddenFilesMap[newFile.name] = sourceFile.getAbsolutePath()
                    // The source is deleted only after the copy, the row removal and the map entry
                    // have all succeeded.
                    sourceFile.delete()
                } catch (e: IOException) {
                    continue
                }
            } else {
                try {
                    // After a successful rename, only the MediaStore row and the path mapping
                    // remain to be updated.
                    contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "_data=?", arrayOf(sourceFile.path)
                    )
                    hiddenFilesMap[newFile.name] = sourceFile.getAbsolutePath()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The TypeToken keeps the map's generic type for Gson. This batch's files are added to the
        // stored map, so files hidden earlier keep their original paths.
        val hiddenFilesType = object : TypeToken<HashMap<String?, String?>?>() {}.type
        SharePrefUtils.putString("actualphotopathist", gson.toJson(hiddenFilesMap, hiddenFilesType)
        )
        // Completion is posted to the main thread because it touches views and the adapter.
        executor.execute { onMoveFinished() }
    }

    private fun onMoveFinished() {
        if (!hasMovedMedia) return
        Constants.Selection.selecting = false
        Constants.Selection.selectedItems.clear()
        Toast.makeText(this,resources.getString(R.string.R), Toast.LENGTH_SHORT).show()
        isUpdate = true
        try {
            // Removes the moved items by equality from both the adapter's list and the shared
            // Constants.MediaData list, then redraws all rows.
            for (media in selectedMediaList) {
                mediaAdapter.items.remove(media)
                Constants.MediaData.mediaList.remove(media)
            }
            mediaAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismissProgress()
        // The activity finishes after every completed move, returning the result built in
        // returnResult.
        returnResult()
    }
    private fun returnResult() {
        // The caller's POSITION extra, 0 when absent, is echoed back unchanged in the result.
        val originalPos = intent.getIntExtra("POSITION", 0)
        val intent = Intent()
            .putExtra("isUpdate", isUpdate)
            .putExtra("POSITION", originalPos)
        showBackAd(intent)
    }

    /**
     * Returns false without touching either file when both absolute paths are equal. Otherwise it
     * streams 1 KB at a time until read returns -1, then returns true. use closes both streams
     * even when a read or write throws, and the IOException reaches the caller.
     */
    private fun copyFile(src: File, dst: File): Boolean {
        if (src.getAbsolutePath() == dst.getAbsolutePath()) return false
        FileInputStream(src).use { inStream ->
            FileOutputStream(dst).use { outStream ->
                val buffer = ByteArray(1024)
                var read: Int
                while ((inStream.read(buffer).also { read = it }) > 0) {
                    outStream.write(buffer, 0, read)
                }
            }
        }
        return true
    }

    /**
     * Shows the selection toolbar. The label shows the count followed by the R.string.E text, or
     * R.string.o0 at zero. The allSelected branch runs last and decides selectItem. With 0 of 8
     * items selected, selectItem is hidden and then shown again, and secondActionIcon stays
     * hidden. When all are selected, secondActionIcon replaces selectItem.
     */
    private fun updateSelectionUi(
        selectedCount: Int,
        isSelecting: Boolean,
        allSelected: Boolean
    ) {
        if (isSelecting) {
            binding.secondImage.visibility = View.VISIBLE
            binding.firstLabel.visibility = View.VISIBLE
            binding.selectItem.visibility = View.VISIBLE
            binding.thirdImage.visibility = View.VISIBLE
            binding.firstImage.visibility = View.GONE
            binding.secondLabel.visibility = View.GONE

            if (selectedCount > 0) {
                binding.selectItem.visibility = View.VISIBLE
                binding.firstLabel.text = selectedCount.toString() + " " + resources.getString(R.string.E)
            } else {
                binding.firstLabel.text = resources.getString(R.string.o0)
                binding.selectItem.visibility = View.GONE
            }

            if (allSelected) {
                binding.secondActionIcon.visibility = View.VISIBLE
                binding.selectItem.visibility = View.GONE
            } else {
                binding.secondActionIcon.visibility = View.GONE
                binding.selectItem.visibility = View.VISIBLE
            }
        } else {
            binding.secondImage.visibility = View.GONE
            binding.firstLabel.visibility = View.GONE
            binding.selectItem.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike updateSelectionUi, selecting mode here still shows the plain toolbar. selectItem
     * appears only when something is selected, and its image switches between drawables B and A by
     * allSelected. The label text is set even though the label stays hidden.
     */
    private fun updateSelectionIcons(
        selectedCount: Int,
        isSelecting: Boolean,
        allSelected: Boolean
    ) {
        if (isSelecting) {
            binding.secondImage.visibility = View.GONE
            binding.firstLabel.visibility = View.GONE
            binding.selectItem.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondLabel.visibility = View.VISIBLE

            if (selectedCount > 0) {
                binding.selectItem.visibility = View.VISIBLE
                binding.firstLabel.text =
                    selectedCount.toString() + " " + resources.getString(R.string.E)
            } else {
                binding.firstLabel.text = resources.getString(R.string.o0)
                binding.selectItem.visibility = View.GONE
            }

            if (allSelected) {
                binding.selectItem.setImageResource(R.drawable.B)
            } else {
                binding.selectItem.setImageResource(R.drawable.A)
            }
        } else {
            binding.secondImage.visibility = View.GONE
            binding.firstLabel.visibility = View.GONE
            binding.selectItem.visibility = View.GONE
            binding.thirdImage.visibility = View.GONE
            binding.firstImage.visibility = View.VISIBLE
            binding.secondLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Marks every media item first. Select mode then rebuilds the shared list from all adapter
     * items, header rows included, so selectedItems.size equals itemCount and allSelected is true.
     * Deselect mode clears the list and unmarks every item, undoing the first loop.
     */
    private fun setAllSelected(isSelectMode: Boolean) {
        val list = mediaAdapter.items
        for (item in list) {
            if (item is MediaStoreData) {
                item.isSelected = true
            }
        }

        if (isSelectMode) {
            Constants.Selection.selectedItems.clear()
            Constants.Selection.selectedItems.addAll(mediaAdapter.items)
        } else {
            Constants.Selection.selectedItems.clear()
            for (item in list) {
                if (item is MediaStoreData) {
                    item.isSelected = false
                }
            }
        }

        // Redraws all rows before the toolbar is recomputed from the new selection.
        mediaAdapter.notifyItemRangeChanged(0, list.size)
        updateSelectionUi(
            Constants.Selection.selectedItems.size,
            Constants.Selection.selecting,
            mediaAdapter.itemCount == Constants.Selection.selectedItems.size
        )
    }
}
