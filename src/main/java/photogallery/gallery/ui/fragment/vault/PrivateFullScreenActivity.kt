/*
 * Shows a list of hidden media in a full-screen pager and lets the user act on the page currently
 * shown. The list comes from DataHolder and goes into FullScreenImageAdapter. The pager's current
 * index then selects the item for every action: sharing, rotating, deleting, renaming, printing,
 * setting as wallpaper, showing info and unhiding. A Handler-driven runnable runs a back-and-forth
 * slideshow while slideshowRunning is true. Unhiding moves each file to the folder recorded for
 * its name in the "actualphotopathist" preference, on a background thread, then finishes with a
 * result. Delete, rename and unhide report back through setResult under the keys DELETE_POSITION,
 * RENAME_DATA with POSITION, and UNHIDE_POSITION or isUpdate.
 */
package photogallery.gallery.ui.fragment.vault

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.print.PrintHelper
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltanix.customadstimer.utils.LogUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executors

import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.FullScreenImageAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.base.BaseBottomSheetDialog
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.comman.Constants
import photogallery.gallery.database.MediaStoreDatabase
import photogallery.gallery.databinding.ActivityPrivateFullScreenBinding
import photogallery.gallery.databinding.DialogAlertEditBinding
import photogallery.gallery.databinding.DialogAlertResponceBinding
import photogallery.gallery.databinding.DialogInformationBinding
import photogallery.gallery.databinding.DialogSetWallpaperBinding
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.model.MediaStoreData.MediaStoreType
import photogallery.gallery.photoediting.EditImageActivity
import photogallery.gallery.ui.activity.SecurityQuestionActivity
import photogallery.gallery.utils.DataHolder
import photogallery.gallery.utils.FileManager
import photogallery.gallery.utils.FilesUtils
import photogallery.gallery.utils.LoadDataService
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.VideoDataService
import photogallery.gallery.utils.WallpaperUtils
import photogallery.gallery.utils.canShowAds
import photogallery.gallery.viewmodel.FileViewModel

/**
 * Expects the caller to pass the starting page index as the "POSITION" extra; that same index, not
 * the page shown at the time, is what gets sent back in DELETE_POSITION, POSITION and
 * UNHIDE_POSITION.
 */
class PrivateFullScreenActivity :
    BaseActivity<ActivityPrivateFullScreenBinding>(ActivityPrivateFullScreenBinding::inflate) {

    /**
     * Created in initViews2 before any listener uses it. Its currentList is the source for the
     * item under the pager's current index.
     */
    private var fullScreenAdapter: FullScreenImageAdapter? = null
    /**
     * The only flag the slide runnable checks before moving and reposting itself. infoButton sets
     * it true, and the GONE branch of toggleControls sets it false. showImageControls also reads
     * it to hide the favorite button while a slideshow runs.
     */
    private var slideshowRunning = false
    /**
     * Bound to the main looper so the slide runnable can change pager pages directly.
     */
    var slideHandler: Handler? = null
        private set
    private var slideRunnable: Runnable? = null
    private var selectedMedia: MediaStoreData? = null
    private lateinit var fileViewModel: FileViewModel
    /**
     * Delay in milliseconds between slideshow steps, read from the "SlideDuration" preference with
     * 2000 as the fallback.
     */
    var slideDuration = 2000
        private set

    /**
     * Replaced wholesale by setViewPagerItem; the edit button and unhideCurrentMedia index into it
     * with the pager position.
     */
    var mediaList = arrayListOf<MediaStoreData>()
        private set
    /**
     * Collects the page positions that were rotated, so a page rotated twice appears twice.
     */
    private var selectedItems = arrayListOf<Any>()

    /**
     * Registered as a property initializer because an activity result launcher must be registered
     * before the activity starts. It only reacts to RESULT_OK from SecurityQuestionActivity, which
     * requestUnhide launches when no security is set up, and then goes on to unhide the current
     * item.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                Constants.Gallery.isDataChange = false
                unhideCurrentMedia()
            }
        }

    /**
     * The fileViewModel, handler and adapter are set before loadMediaData, because loading submits
     * the list to the adapter and builds the slide runnable that posts to slideHandler.
     */
    private fun initViews2() {
        fileViewModel = ViewModelProvider(this)[FileViewModel::class.java]
        slideDuration = SharePrefUtils.getInt("SlideDuration", 2000)
        slideHandler = Handler(mainLooper)

        fullScreenAdapter = FullScreenImageAdapter(this, { position ->
            onAdapterItemTapped(position)
        })
        binding.pager.adapter = fullScreenAdapter
        loadMediaData()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs on every page change, so the title and the controls follow the media type of
            // the page now shown rather than only the first item.
            override fun onPageSelected(position: Int) {
                binding.counterText.text =
                    ((fullScreenAdapter?.currentList?.get(position)) as? MediaStoreData)?.name ?: ""
                if ((fullScreenAdapter?.currentList?.get(position) as? MediaStoreData)?.mediaType == MediaStoreType.VIDEO_MEDIA) {
                    hideAllControls()
                } else
                    showImageControls()
            }
        })
    }

    /**
     * A tap stops any slideshow at once by dropping the pending slide callback. toggleControls
     * then either shows the controls, which also clears slideshowRunning, or hides them.
     */
    private fun onAdapterItemTapped(position: Int) {
        toggleControls()
        binding.dotsIndicator.visibility = View.GONE
        slideRunnable?.apply {
            slideHandler?.removeCallbacks(this)
        }
    }


    private fun loadMediaData() {

        // DataHolder is a shared singleton filled by the screen that opened this one; when it
        // holds no list nothing is submitted.
        val list = DataHolder.getInstance()?.mediaList
        if (list != null) {
            setViewPagerItem(list)
        }

        // The control set for the starting page is chosen here once; later pages are handled by
        // the page change callback.
        if ((fullScreenAdapter?.currentList?.get(binding.pager.currentItem) as? MediaStoreData)?.mediaType == MediaStoreType.VIDEO_MEDIA)
            hideAllControls()
        else
            showImageControls()
    }

    fun setViewPagerItem(list: ArrayList<MediaStoreData>) {
        // 0 moves forward, 1 moves backward
        var direction = 0
        mediaList = list
        fullScreenAdapter?.submitList(list)
        // The counter shows the name at the POSITION extra, and the pager is moved to the same
        // index at the end of this method.
        val position = intent.getIntExtra("POSITION", 0)
        binding.counterText.text = mediaList[position].name
        val size = mediaList.size
        // Walks the pages back and forth instead of wrapping around. With 3 items and a start at
        // 0, the pages go 0, 1, 2. At 2 the direction flips and the pager goes to 1, then 0. At 0
        // it flips again and goes to 1.
        slideRunnable = object : Runnable {
            override fun run() {
                // size is captured when the runnable is created, so a one-item list never
                // advances. Once slideshowRunning is false the runnable neither moves nor reposts,
                // which ends the loop.
                if (size > 1 && slideshowRunning) {
                    val currentItem = binding.pager.currentItem
                    if (direction == 1) {
                        if (currentItem <= 0) {
                            direction = 0
                            binding.pager.setCurrentItem(currentItem + 1, true)
                        } else {
                            binding.pager.setCurrentItem(currentItem - 1, true)
                        }
                    } else {
                        if (currentItem >= mediaList.size - 1) {
                            direction = 1
                            binding.pager.setCurrentItem(currentItem - 1, true)
                        } else {
                            binding.pager.setCurrentItem(currentItem + 1, true)
                        }
                    }
                    // Reposts itself, so one post from infoButton keeps the slideshow going until
                    // the flag is cleared or the callback is removed.
                    slideHandler?.postDelayed(this, slideDuration.toLong())
                }
            }
        }
        // Only the first item's type is checked here; onPageSelected corrects the controls
        // whenever the page changes.
        if (mediaList.isNotEmpty() && mediaList[0].mediaType == MediaStoreType.VIDEO_MEDIA) {
            binding.nextButton.visibility = View.GONE
            binding.infoButton.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
        // Jumps without animation. The index falls back to 0 when the intent has no extras.
        binding.pager.setCurrentItem(intent.extras?.getInt("POSITION") ?: 0, false)
    }

    fun showImageControls() {
        // nextButton, which opens the editor, stays hidden for images as well as videos.
        binding.nextButton.visibility = View.GONE
        binding.infoButton.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        if (!slideshowRunning) {
            binding.favoriteButton.visibility = View.VISIBLE
        } else
            binding.favoriteButton.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }

    fun hideAllControls() {
        binding.nextButton.visibility = View.GONE
        binding.infoButton.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.favoriteButton.visibility = View.GONE
    }

    /**
     * The GONE branch doubles as the way out of a slideshow: it clears slideshowRunning and
     * restores the favorite and share buttons before showing the layout. The other branch only
     * hides the layout.
     */
    private fun toggleControls() {
        binding.contentLayout.visibility =
            if (binding.contentLayout.visibility == View.GONE) {
                binding.dotsIndicator.visibility = View.GONE
                slideshowRunning = false
                binding.favoriteButton.visibility = View.VISIBLE
                binding.shareButton.visibility = View.VISIBLE
                View.VISIBLE
            } else View.GONE
    }


    private fun setupClickListeners() {
        // Starts the slideshow. It hides share and favorite, sets the flag and posts the first
        // step after slideDuration. The toggleControls call at the end keeps the slideshow running
        // only if contentLayout was visible, because its GONE branch clears slideshowRunning
        // again.
        binding.infoButton.setOnClickListener {
            binding.shareButton.visibility = View.GONE
            slideshowRunning = true
            binding.favoriteButton.visibility = View.GONE
            slideRunnable?.apply {
                slideHandler?.postDelayed(this, slideDuration.toLong())
            }
            binding.dotsIndicator.visibility = View.VISIBLE
            toggleControls()
        }

        binding.favoriteButton.setOnClickListener {
            // Offers rotation for the page index at the moment of the tap.
            showItemMenu(
                binding.favoriteButton,
                this@PrivateFullScreenActivity.binding.pager.currentItem
            )
        }


        binding.deleteButton.setOnClickListener {
            // Shares the file of the current page through FilesUtils, using its media type.
            fullScreenAdapter?.let { adapter ->
                FilesUtils.shareFile(
                    activity,
                    File(adapter.currentList[binding.pager.currentItem].path),
                    adapter.currentList[binding.pager.currentItem].mediaType
                )
            }
        }
        binding.shareButton.setOnClickListener {
            showOptionsMenu(it)
        }

        binding.previewImage.setOnClickListener {
            // Tapping previewImage behaves like the back button, so it goes through the back
            // callback set up in initViews.
            onBackPressedDispatcher.onBackPressed()
        }
        // Edit button
        binding.nextButton.setOnClickListener {
            // The editor gets only the file path of the current page, read from mediaList.
            startActivity(
                Intent(activity, EditImageActivity::class.java)
                    .putExtra("FILE_PATH", mediaList[binding.pager.currentItem].path)
            )
        }
        // Delete button
        binding.prevButton.setOnClickListener {
            showDeleteDialog()
        }


        binding.deleteButton.setOnClickListener {
            fullScreenAdapter?.let { adapter ->
                FilesUtils.shareFile(
                    activity,
                    File(adapter.currentList[binding.pager.currentItem].path),
                    adapter.currentList[binding.pager.currentItem].mediaType
                )
            }
        }
    }

    /**
     * Builds the overflow popup. Some items are hidden for every item and more for videos, and
     * each remaining choice is bound to the item shown when the menu opened.
     */
    private fun showOptionsMenu(view: View) {
        val popup = PopupMenu(this, view)
        popup.menuInflater.inflate(R.menu.a, popup.menu)
        val brightnessItem = popup.menu.findItem(R.id.z2)
        val unhideItem = popup.menu.findItem(R.id.D2)
        unhideItem.title = resources.getString(R.string.L0)
        // The checkmark reflects the saved "IsBrightness" preference, not the window's current
        // brightness.
        brightnessItem.isChecked = SharePrefUtils.getBoolean("IsBrightness", false)
        fullScreenAdapter?.currentList?.get(binding.pager.currentItem)?.let { data ->
            val path = data.path
            val parentPath = data.parentPath
            popup.menu.findItem(R.id.C2).isVisible = false
            popup.menu.findItem(R.id.B2).isVisible = false
            popup.menu.findItem(R.id.F2).isVisible = false
            popup.menu.findItem(R.id.A2).isVisible = false
            popup.menu.findItem(R.id.G2).isVisible = false
            // Videos lose the J2 and H2 items, which lead to the wallpaper dialog and printing,
            // and the favorite button is hidden as well.
            if (data.mediaType == MediaStoreType.VIDEO_MEDIA) {
                popup.menu.findItem(R.id.J2).isVisible = false
                popup.menu.findItem(R.id.H2).isVisible = false
                binding.favoriteButton.visibility = View.GONE
            }
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem?.itemId) {
                    R.id.D2 -> {
                        requestUnhide()
                        true
                    }

                    R.id.I2 -> {
                        showRenameDialog(path, parentPath, data)
                        true
                    }

                    R.id.H2 -> {
                        printImage(path)
                        true
                    }

                    R.id.J2 -> {
                        showWallpaperDialog(path)
                        true
                    }

                    R.id.z2 -> {
                        // When the item is checked, screenBrightness is set to buttonBrightness
                        // divided by 255; otherwise it is set to full (1f). The checkmark is then
                        // flipped and saved, so each tap switches between the two states.
                        val attributes = window.attributes
                        val currentWindow = window
                        if (brightnessItem.isChecked) {
                            attributes.screenBrightness = attributes.buttonBrightness / 255f
                        } else {
                            attributes.screenBrightness = 1f
                        }
                        currentWindow.attributes = attributes
                        brightnessItem.isChecked = !brightnessItem.isChecked
                        SharePrefUtils.putBoolean("IsBrightness", brightnessItem.isChecked)
                        true
                    }

                    R.id.K2 -> {
                        FilesUtils.shareFile(activity, File(path), data.mediaType)
                        true
                    }

                    R.id.E2 -> {
                        showInformationDialog(data)
                        true
                    }

                    else -> super.onOptionsItemSelected(menuItem)
                }
            }
        }
        popup.show()
    }

    /**
     * The popup acts on currentPosition, captured when the favorite button was tapped, so a page
     * change while the menu is open does not move the rotation to another page.
     */
    private fun showItemMenu(view: View, currentPosition: Int) {
        val popup = PopupMenu(this, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.b, popup.menu)

        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                R.id.u3 -> {
                    fullScreenAdapter?.apply {
                        // rotation is a single value on the adapter, and turns accumulate
                        // without wrapping. Two right turns give 180f, and four give 360f.
                        // selectedItems records which pages the angle is applied to.
                        rotation = rotation + 90f
                        selectedItems.add(currentPosition)
                        notifyItemChanged(currentPosition)
                    }
                }

                R.id.t3 -> {
                    fullScreenAdapter?.apply {
                        // A left turn subtracts 90f, so a right turn followed by a left turn
                        // brings the shared angle back to 0f.
                        rotation = rotation - 90f
                        selectedItems.add(currentPosition)
                        notifyItemChanged(currentPosition)
                    }

                }

                R.id.s3 -> {
                    fullScreenAdapter?.apply {
                        // Adds half a turn in one step. Starting from 90f, this gives 270f.
                        rotation = rotation + 180f
                        selectedItems.add(currentPosition)
                        notifyItemChanged(currentPosition)
                    }
                }
            }
            // Every click is reported as handled, including clicks on ids not listed above.
            true
        }
        popup.show()
    }


    private fun showDeleteDialog() {
        // The item to delete is fixed when the dialog opens, so paging behind the dialog does not
        // change which file is removed.
        selectedMedia = fullScreenAdapter?.currentList
            ?.get(binding.pager.currentItem)
        BaseDialog(activity, DialogAlertResponceBinding::inflate) { bind, dialog ->
            bind.titleText.text = resources.getString(R.string.j)
            bind.iconImage.setImageResource(R.drawable.l)
            bind.cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            bind.okButton.setOnClickListener {
                // media keeps the reference that is later used to find and remove the entry from
                // the adapter list and from the shared allMediaList.
                val media = selectedMedia
                File(selectedMedia?.path.toString()).delete()
                if (File(selectedMedia?.path.toString()).delete()) {
                    fullScreenAdapter?.currentList?.remove(media)
                    (Constants.MediaData.allMediaList as MutableCollection<MediaStoreData?>).remove(media)
                    if (fullScreenAdapter?.currentList?.size == 0)
                        finish()
                    else
                        fullScreenAdapter?.currentList?.apply {
                            val len: Int = indexOf(media)
                            binding.pager.removeViewAt(len)
                            fullScreenAdapter?.notifyItemRemoved(len)
                        }
                }
                // Whatever the file deletion did, the dialog closes and the activity finishes with
                // DELETE_POSITION set to the starting index, so the caller decides what to drop.
                dialog.dismiss()
                val resultIntent = Intent()
                resultIntent.putExtra("DELETE_POSITION", intent.getIntExtra("POSITION", 0))
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * Pre-fills the field with the file name without its extension; the extension is added back on
     * confirm.
     */
    private fun showRenameDialog(path: String, parentPath: String?, data: MediaStoreData) {
        BaseDialog(activity, DialogAlertEditBinding::inflate) { bind, dialog ->
            bind.cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            bind.titleText.visibility = View.VISIBLE
            val nameView = bind.inputEditText
            val name = File(path).name
            nameView.setText(name.substringBeforeLast("."))
            bind.okButton.setOnClickListener {
                Constants.MediaData.isMediaRenamed = true
                val separator = File.separator
                val enteredName = bind.inputEditText.text
                val extension = File(path).extension
                // Keeps the old extension. For example, path /v/a.jpg, parent /v and input b give
                // /v/b.jpg. A file with no extension gives /v/b.
                val newPath = parentPath + separator + enteredName + (if (extension.isEmpty()) "" else ".$extension")
                val enteredText: CharSequence? = bind.inputEditText.text
                // An empty entry shows a toast and keeps the dialog open; only a non-empty name
                // reaches FileManager.
                if (enteredText != null && enteredText.length != 0) {
                    FileManager.renameToDestination(this, path, newPath) { success ->
                        onRenameResult(newPath, data, success)
                    }
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.s),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Does nothing on failure, so the stored data, the title and the result all stay as they were.
     */
    private fun onRenameResult(newPath: String, data: MediaStoreData, success: Boolean) {
        if (success) {
            // Passes the new path and the item id to MediaStoreDatabase before the in-memory item
            // is changed.
            MediaStoreDatabase(this).closeWritableDatabase(newPath, data.id.toString())
            // The original folder is stored under the hidden file's name: it moves to the new name.
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            val pathMap: HashMap<String, String> = Gson().fromJson(SharePrefUtils.getString("actualphotopathist", ""), type) ?: HashMap()
            // The stored value is untouched, and unHideMediaList uses only its parent folder. For
            // example, {"a.jpg": "/DCIM/a.jpg"} becomes {"b.jpg": "/DCIM/a.jpg"}, so b.jpg is
            // later restored to /DCIM as b.jpg.
            pathMap.remove(File(data.path).name)?.let { pathMap[File(newPath).name] = it }
            SharePrefUtils.putString("actualphotopathist", Gson().toJson(pathMap, type))
            data.path = newPath
            data.name = File(newPath).name
            // Posted to the main looper so the title and adapter refresh run on the UI thread,
            // whichever thread FileManager calls back on.
            Handler(Looper.getMainLooper()).post {
                binding.counterText.text = File(newPath).name
                fullScreenAdapter?.let { adapter ->
                    adapter.notifyItemRangeChanged(0, adapter.currentList?.size ?: 1)
                }
            }
            // Sets the result without finishing, so the caller receives the renamed item and
            // starting index only when the user leaves.
            val resultIntent = Intent()
            resultIntent.putExtra("RENAME_DATA", data)
            resultIntent.putExtra("POSITION", intent.getIntExtra("POSITION", 0))
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * Each of the three options passes a different target number to WallpaperUtils: 1 for home, 3
     * for both and 2 for lock. Only success gives feedback, by setting isWallpaperChanged and
     * showing a toast.
     */
    private fun showWallpaperDialog(path: String) {
        BaseBottomSheetDialog(this, DialogSetWallpaperBinding::inflate) { bind, dialog ->
            bind.homeScreenText.setOnClickListener {
                WallpaperUtils.setWallpaperAsync(this, path, 1, object : WallpaperUtils.SetWallpaperCallback {
                    override fun onStart() {}

                    override fun onFailure() {}

                    override fun onSuccess() {
                        Constants.Gallery.isWallpaperChanged = true
                        Toast.makeText(this@PrivateFullScreenActivity, R.string.u0, Toast.LENGTH_SHORT).show()
                    }
                })
                // The sheet closes right after the asynchronous request starts, without waiting
                // for the callback.
                dialog.dismiss()
            }
            bind.bothScreensText.setOnClickListener {
                WallpaperUtils.setWallpaperAsync(this, path, 3, object : WallpaperUtils.SetWallpaperCallback {
                    override fun onStart() {}

                    override fun onFailure() {}

                    override fun onSuccess() {
                        Constants.Gallery.isWallpaperChanged = true
                        Toast.makeText(this@PrivateFullScreenActivity, R.string.u0, Toast.LENGTH_SHORT).show()
                    }
                })
                dialog.dismiss()
            }
            bind.lockScreenText.setOnClickListener {
                WallpaperUtils.setWallpaperAsync(this, path, 2, object : WallpaperUtils.SetWallpaperCallback {
                    override fun onStart() {}

                    override fun onFailure() {}

                    override fun onSuccess() {
                        Constants.Gallery.isWallpaperChanged = true
                        Toast.makeText(this@PrivateFullScreenActivity, R.string.u0, Toast.LENGTH_SHORT).show()
                    }
                })
                dialog.dismiss()
            }
        }
    }


    /**
     * Unhides just the page currently shown, going through the same list-based path used for
     * several items.
     */
    fun unhideCurrentMedia() {
        if (mediaList.size > 0)
            ArrayList<MediaStoreData>().apply {
                add(mediaList[binding.pager.currentItem])
                createGalleryDirectory()
                if (size > 0) {
                    unHideMediaList(this)
                } else
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.p0),
                        Toast.LENGTH_SHORT
                    ).show()
            }
    }


    /**
     * mkdirs reports failure through its return value, which is ignored here; only a thrown
     * exception is logged.
     */
    private fun createGalleryDirectory() {
        File(Constants.Gallery.vaultFolderPath).apply {
            if (!exists() || !isDirectory) {
                try {
                    mkdirs()
                } catch (exception: Exception) {
                    LogUtils.logError("Exception", exception.message)
                    exception.printStackTrace()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun unHideMediaList(arrayList: ArrayList<MediaStoreData>) {
        var hashMap: HashMap<String, String>
        Gson().run {
            hashMap = HashMap()
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            // A parse failure is logged and leaves the empty map in place, so every file then
            // falls back to DCIM.
            try {
                hashMap = fromJson(
                    SharePrefUtils.getString(
                        "actualphotopathist",
                        ""
                    ),
                    type
                )
                val hashMap2 = fromJson<Any>(
                    SharePrefUtils.getString(
                        "actualphotopathist",
                        ""
                    ),
                    type
                ) as HashMap<String, String>
                hashMap2.toString()
            } catch (unused: Exception) {
                LogUtils.logError("Exception", unused.message)
            }
        }
        // A single task runs on the new executor. shutdown lets that queued task finish and only
        // refuses new ones.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.execute(Runnable {
                val size = arrayList.size
                var str: String? = null
                for (i in 0 until size) {
                    val file = File(arrayList[i].path)
                    "${arrayList[i]}"
                    try {
                        // Lookups are by file name alone, so two hidden files with the same name
                        // share one entry.
                        str = hashMap[file.name]
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Original folder of the file, or DCIM when unknown
                    val parent: String = if (!TextUtils.isEmpty(str)) {
                        // Only the folder of the recorded path is used. A stored
                        // /storage/emulated/0/Pictures/x.jpg makes the target
                        // /storage/emulated/0/Pictures/x.jpg, or the new name if the file was
                        // renamed.
                        File(str).parent!!
                    } else {
                        Environment.getExternalStorageDirectory().toString() + File.separator + "DCIM/"
                    }
                    createDirectory(parent)
                    val str2 = parent + "/" + file.name
                    val file2 = File(str2)
                    // A rename within one filesystem moves the file in place. When it fails, the
                    // file is copied and the source deleted below.
                    val renameTo = file.renameTo(file2)
                    // The services are told about the target file before knowing whether the move
                    // worked.
                    if (arrayList[i].mediaType == MediaStoreType.IMAGE_MEDIA) {
                        LoadDataService.addFile(file2)
                    } else if (arrayList[i].mediaType == MediaStoreType.VIDEO_MEDIA) {
                        VideoDataService.addMediaFile(file2)
                    }
                    // In every branch the new path is handed to the media scanner and a change
                    // notification is sent for its FileProvider URI, whose authority is the
                    // package name plus ".provider".
                    if (!renameTo) {
                        try {
                            copyFile(file, file2)
                            if (isVideoFile(file2)) {
                                MediaScannerConnection.scanFile(
                                    this, arrayOf(
                                        file2.absolutePath
                                    ), null, MediaScanListener()
                                )
                                getContentResolver().notifyChange(
                                    FileProvider.getUriForFile(
                                        applicationContext,
                                        packageName + ".provider", file2
                                    ), null
                                )
                            } else {
                                MediaScannerConnection.scanFile(
                                    this, arrayOf(
                                        file2.absolutePath
                                    ), null, MediaScanListener()
                                )
                                getContentResolver().notifyChange(
                                    FileProvider.getUriForFile(
                                        applicationContext,
                                        packageName + ".provider", file2
                                    ), null
                                )
                            }
                            file.delete()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // An IOException while copying ends the whole task. The remaining
                            // files are skipped and the UI-thread update below never runs.
                            return@Runnable
                        }
                    } else if (isVideoFile(file2)) {
                        MediaScannerConnection.scanFile(
                            this, arrayOf(
                                file2.absolutePath
                            ), null, MediaScanListener()
                        )
                        getContentResolver().notifyChange(
                            FileProvider.getUriForFile(
                                applicationContext,
                                packageName + ".provider", file2
                            ), null
                        )
                    } else {
                        MediaScannerConnection.scanFile(
                            this, arrayOf(
                                file2.absolutePath
                            ), null, MediaScanListener()
                        )
                        getContentResolver().notifyChange(
                            FileProvider.getUriForFile(
                                applicationContext,
                                packageName + ".provider", file2
                            ), null
                        )
                    }
                }
                // List and adapter changes must happen on the UI thread, so the background task
                // posts them back.
                runOnUiThread {
                    removeMovedMedia(arrayList)
                }
            })
        executor.shutdown()
    }

    /**
     * Runs on the UI thread after the move. finishWithUnhidePosition is called inside the loop and
     * again at the end, so the activity finishes once the items are taken out.
     */
    private fun removeMovedMedia(arrayList: ArrayList<MediaStoreData>) {
        try {
            try {
                if (arrayList.size != 0) {
                    val size = arrayList.size
                    for (i in 0 until size) {
                        arrayList.remove(arrayList[i])
                        fullScreenAdapter?.currentList?.removeAt(i)
                        fullScreenAdapter?.notifyDataSetChanged()
                        finishWithUnhidePosition()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            if (arrayList.size == 0) {
                val resultIntent = Intent()
                resultIntent.putExtra("isUpdate", true)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        } catch (e: Exception) {
            LogUtils.logError("Exception", e.message)
            e.printStackTrace()
        }
        finishWithUnhidePosition()
    }

    /**
     * Reports the index the activity was opened with, not the page being shown, under
     * UNHIDE_POSITION.
     */
    fun finishWithUnhidePosition() {
        val resultIntent = Intent()
        resultIntent.putExtra("UNHIDE_POSITION", intent.getIntExtra("POSITION", 0))
        setResult(RESULT_OK, resultIntent)
        finish()
    }


    /**
     * A no-op completion callback; scanFile is given it only so the scan has a listener.
     */
    class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(str: String, uri: Uri?) {}
    }

    @Throws(IOException::class)
    fun copyFile(src: File, dst: File): Boolean {
        if (src.absolutePath == dst.absolutePath) {
            return false
        }
        val fileInputStream = FileInputStream(src)
        try {
            val fileOutputStream = FileOutputStream(dst)
            try {
                val bArr = ByteArray(1024)
                while (true) {
                    val read = fileInputStream.read(bArr)
                    if (read > 0) {
                        fileOutputStream.write(bArr, 0, read)
                    } else {
                        fileInputStream.close()
                        fileOutputStream.close()
                        return true
                    }
                }
            } finally {
                fileOutputStream.close()
            }
        } finally {
            fileInputStream.close()
        }
    }

    /**
     * Decides only by extension, ignoring case. "clip.MP4" matches. A name with no dot uses the
     * whole name, so "movie" does not match.
     */
    fun isVideoFile(file: File): Boolean {
        val name = file.name!!
        val extension = name.substring(name.lastIndexOf(".") + 1)
        return extension.equals("m4v", ignoreCase = true) || extension.equals("wmv", ignoreCase = true) ||
                extension.equals("3gp", ignoreCase = true) || extension.equals("mp4", ignoreCase = true) ||
                extension.equals("mkv", ignoreCase = true) || extension.equals("flv", ignoreCase = true) ||
                extension.equals("avi", ignoreCase = true)
    }


    /**
     * Creates the folder and any missing parents; an existing folder is left alone.
     */
    fun createDirectory(str: String?) {
        val file = File(str)
        if (!file.exists() || !file.isDirectory) {
            try {
                file.mkdirs()
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * The type line is built from the name's extension: "a.png" as an image gives image/png. A
     * name without a dot uses the whole name, and other media types leave the type field
     * unchanged.
     */
    private fun showInformationDialog(data: MediaStoreData) {
        BaseDialog(activity, DialogInformationBinding::inflate) { bind, dialog ->

            bind.closeButton.setOnClickListener {
                dialog.dismiss()
            }
            bind.pathText.text = data.path
            bind.sizeText.text = FilesUtils.formatFileSize(data.size)
            bind.nameText.text = data.name
            if (data.mediaType == MediaStoreType.IMAGE_MEDIA) {
                bind.typeText.text = "image/" + data.name.substringAfterLast(".")
            } else if (data.mediaType == MediaStoreType.VIDEO_MEDIA) {
                bind.typeText.text = "video/" + data.name.substringAfterLast(".")
            }
        }
    }

    /**
     * initViews2 must run first, since the click listeners and the back callback use the adapter,
     * handler and runnable it creates.
     */
    override fun initViews() {
        // Animation
        overridePendingTransition(R.anim.b, 0)
        initViews2()
        setupClickListeners()
        // Slides the controls down by their own height over one second, then marks them GONE, so
        // the screen starts with only the media visible.
        val animation: Animation =
            TranslateAnimation(0f, 0f, 0f, binding.contentLayout.height.toFloat())
        animation.duration = 1000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.contentLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })
        binding.contentLayout.startAnimation(animation)
        // Back finishes at once and plays the R.anim.c exit animation instead of the default one.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(0, R.anim.c)
            }
        })
        loadBannerAd()
    }

    override fun onDestroy() {
        // Drops any pending slide step so the runnable does not move the pager after the activity
        // is gone.
        slideRunnable?.apply {
            slideHandler?.removeCallbacks(this)
        }
        super.onDestroy()
    }

    private fun loadBannerAd() {
        // The banner is requested only when canShowAds allows it.
        if (canShowAds()) {
            AdManager.showBannerAd(
                this,
                binding.bottomBar,
                binding.bannerContainer.shimmerContainerAdmob,
                "Banner_Private_Full_Screen_Activity",
                null
            )
        }
    }

    /**
     * Printing is posted to the UI thread, which the print dialog needs.
     */
    private fun printImage(path: String) {
        runOnUiThread {
            printBitmap(path)
        }
    }

    private fun printBitmap(path: String) {
        // A file BitmapFactory cannot decode yields null, and nothing is printed. SCALE_MODE_FILL
        // fills the page and may crop the edges.
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap != null) {
            this.let {
                PrintHelper(it).apply {
                    setScaleMode(PrintHelper.SCALE_MODE_FILL)
                    printBitmap("droids.jpg - test print", bitmap)
                }
            }
        }
    }

    /**
     * Unhides right away only when the "IsSecuritySet" flag is true and a non-empty "PassWord" is
     * stored. Otherwise a confirm dialog sends the user to SecurityQuestionActivity with
     * set_secure_pin, and resultLauncher carries on with the unhide after RESULT_OK.
     */
    private fun requestUnhide() {
        val isSecuritySet = SharePrefUtils.getBoolean("IsSecuritySet", false)
        val password = SharePrefUtils.getString("PassWord", "")
        if (isSecuritySet && password != "") {
            unhideCurrentMedia()
        } else {

            BaseDialog(activity, DialogAlertResponceBinding::inflate) { bind, dialog ->
                bind.titleText.text = getString(R.string.t0)
                bind.iconImage.setImageResource(R.drawable.p)
                bind.cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
                bind.okButton.setOnClickListener {
                    resultLauncher.launch(
                        Intent(
                            this,
                            SecurityQuestionActivity::class.java
                        ).apply {
                            putExtra("set_secure_pin", true)
                        })
                    dialog.dismiss()
                }
            }
        }
    }

}
