/*
 * Shows gallery media in a swipeable full-screen pager and lets the user act on the current item:
 * share, rotate, edit, copy, move, rename, delete, favourite, print, set as wallpaper, hide in a
 * private folder, or run a slideshow. The list comes either from the favourites JSON in
 * SharePrefUtils or from FileViewModel LiveData, which observer() pushes into
 * FullScreenImageAdapter. initViews sets up the adapter and view model first, then the observers
 * and click listeners that depend on them. Actions that leave the screen go through showAdThen,
 * which shows an interstitial and then launches another activity or finishes with a result Intent.
 * Global flags in Constants are set and cleared around renaming, hiding, copy/move and wallpaper
 * changes.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.print.PrintHelper
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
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
import photogallery.gallery.databinding.ActivityFullScreenBinding
import photogallery.gallery.databinding.DialogAlertEditBinding
import photogallery.gallery.databinding.DialogAlertResponceBinding
import photogallery.gallery.databinding.DialogInformationBinding
import photogallery.gallery.databinding.DialogSetWallpaperBinding
import photogallery.gallery.databinding.PopUpImageBinding
import photogallery.gallery.listerner.UpdatePremiumListener
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.photoediting.EditImageActivity
import photogallery.gallery.receiver.UpdatePremiumReceiver
import photogallery.gallery.utils.FileManager
import photogallery.gallery.utils.FilesUtils
import photogallery.gallery.utils.LoadDataService
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.WallpaperUtils
import photogallery.gallery.utils.hideView
import photogallery.gallery.utils.isAdsAllowed
import photogallery.gallery.utils.isPremiumUser
import photogallery.gallery.viewmodel.FileViewModel

/**
 * Implements UpdatePremiumListener so the receiver registered in initPremiumReceiver can call
 * onPremiumUpdated, which hides the ad container.
 */
class FullScreenActivity : BaseActivity<ActivityFullScreenBinding>(
    ActivityFullScreenBinding::inflate
), UpdatePremiumListener {

    /**
     * Created in initViewPager. Every use goes through a safe call or let, so any call made before
     * that point does nothing.
     */
    private var imageAdapter: FullScreenImageAdapter? = null

    /**
     * Set to true at the start of each hide run and set back to false if a copy fallback throws
     * IOException. It decides whether the main-thread completion step of hidePhoto runs at all.
     */
    private var filesMoved: Boolean = false
    private var hideInProgress: Boolean = false
    /**
     * Becomes true after a successful hide and is sent back to the caller as the isUpdate extra in
     * finishAfterHide.
     */
    private var wasUpdated: Boolean = false

    /**
     * Registered only for non-premium users and unregistered in onDestroy.
     */
    private var premiumReceiver: UpdatePremiumReceiver? = null
    /**
     * Holds the last item returned by the editor, so a later delete can report it as
     * EDIT_DELETE_IMAGE alongside DELETE_DATA.
     */
    private var editedMedia: MediaStoreData? = null
    /**
     * The slide runnable checks this before every step, so clearing it stops the loop even when a
     * post is still pending. showControls also reads it to keep previousButton hidden during a
     * slideshow.
     */
    private var slideshowActive: Boolean = false
    /**
     * Bound to the main looper, so slide steps run on the UI thread and may touch binding
     * directly.
     */
    var handler: Handler? = null
    /**
     * Kept so toggleControls and onDestroy can remove a pending slide step.
     */
    private var slideRunnable: Runnable? = null
    /**
     * Captured when the delete dialog opens and read again when OK is tapped.
     */
    private var pendingDelete: MediaStoreData? = null
    private var viewModel: FileViewModel? = null
    /**
     * Milliseconds between slides. It defaults to 2000 and is replaced from the SlideDuration
     * preference in initViewPager.
     */
    var slideDuration: Int = 2000
    /**
     * Replaced wholesale by each LiveData emission. The slideshow runnable reads its size to find
     * the last page.
     */
    var mediaList = ArrayList<MediaStoreData>()

    private var selectedList: ArrayList<MediaStoreData> = ArrayList()
    private var pendingList: ArrayList<MediaStoreData> = ArrayList()
    private var hideList: ArrayList<MediaStoreData> = ArrayList()
    /**
     * Holds the lastModified time of each hidden file, in the same order as hideList. This lets
     * index i in the completion loop pair a time with its item for LoadDataService.removeMedia.
     */
    private var modifiedTimes: ArrayList<Long> = ArrayList()
    /**
     * Reloaded from the FavouriteList JSON each time the options popup opens, but only when that
     * JSON is non-empty. Otherwise it keeps its previous contents.
     */
    private var favouriteList: ArrayList<MediaStoreData> = ArrayList()

    /**
     * When CopyMoveActivity returns RESULT_OK, this clears the copy/move pending flag and finishes
     * with a result describing the new location. IS_COPY false is all that tells it apart from
     * copyLauncher. If result.data is null, every forwarded extra is null. A missing POSITION
     * becomes 0.
     */
    private val moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Constants.MediaData.setCopyMovePending(false)
            showAdThen(
                force = true,
                result = Intent()
                    .putExtra("MOVE_ITEM", result.data?.getIntExtra("POSITION", 0))
                    .putExtra("NEW_PATH", result.data?.getStringExtra("NEW_PATH"))
                    .putExtra("FOLDER_NAME", result.data?.getStringExtra("FOLDER_NAME"))
                    .putExtra("PARENT_PATH", result.data?.getStringExtra("PARENT_PATH"))
                    .putExtra("IS_COPY", false),
                launcher = null
            )
        }
    }

    /**
     * Mirrors moveLauncher but sends IS_COPY true. Because force is true, the screen finishes
     * after the interstitial instead of launching anything.
     */
    private val copyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Constants.MediaData.setCopyMovePending(false)
            showAdThen(
                force = true,
                result = Intent()
                    .putExtra("MOVE_ITEM", result.data?.getIntExtra("POSITION", 0))
                    .putExtra("NEW_PATH", result.data?.getStringExtra("NEW_PATH"))
                    .putExtra("FOLDER_NAME", result.data?.getStringExtra("FOLDER_NAME"))
                    .putExtra("PARENT_PATH", result.data?.getStringExtra("PARENT_PATH"))
                    .putExtra("IS_COPY", true),
                launcher = null
            )
        }
    }

    /**
     * Sets the edit result without finishing. A later back press calls showAdThen with a null
     * Intent, which leaves this result in place. A delete or hide replaces it with its own result.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val editedItem = result.data?.getParcelableExtra<MediaStoreData>("EDIT_IMAGE")
            if (editedItem != null) editedMedia = editedItem
            val resultIntent = Intent()
            resultIntent.putExtra("EDIT_IMAGE", editedItem)
            setResult(RESULT_OK, resultIntent)
        }
    }

    /**
     * After PinLockActivity returns OK, the current item is hidden only if a security setting now
     * exists. Otherwise nothing happens.
     */
    private val pinLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            Constants.Gallery.setLockResultReady(false)
            Log.e("TRUE", SharePrefUtils.getBoolean("IsSecuritySet", false).toString())
            if (SharePrefUtils.getBoolean("IsSecuritySet", false)) {
                hideFiles()
            }
        }
    }


    /**
     * The banner is requested only when isAdsAllowed is true. Otherwise the bottom bar is left as
     * it is.
     */
    private fun loadBanner() {
        if (isAdsAllowed(this)) {
            AdManager.showBanner(
                this,
                binding.bottomBar,
                binding.bannerAd.shimmerContainerAdmob,
                "Banner_Full_Screen_Activity",
                null
            )
        }
    }

    /**
     * The adapter must be attached before getIntentData, because the favourites branch submits the
     * list and reads currentList straight away. The page callback keeps the title in step with the
     * selected item and swaps control sets: videos hide the image controls.
     */
    private fun initViewPager() {
        viewModel = ViewModelProvider(this)[FileViewModel::class.java]
        slideDuration = SharePrefUtils.getInt("SlideDuration", 2000)
        handler = Handler(Looper.getMainLooper())

        imageAdapter = FullScreenImageAdapter(this) { toggleControls() }
        binding.viewPager.setAdapter(imageAdapter)

        getIntentData()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Indexes currentList by the selected position, so the list must already hold that
                // page.
                imageAdapter?.let { adapter ->
                    binding.counterText.text = adapter.currentList[position].name
                    if (adapter.currentList[position].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                        hideControls()
                    } else {
                        showControls()
                    }
                }
            }
        })
    }


    /**
     * Chooses the data source. Favourites are read directly from preferences. Otherwise, unless
     * Constants says to skip the reload, a FileViewModel load starts and its result arrives later
     * in observer(). When the reload is skipped and FAVOURITE is absent, nothing is loaded here.
     */
    private fun getIntentData() {
        /** For Favourite **/
        if (intent.hasExtra("FAVOURITE")) {
            val position = intent.getIntExtra("POSITION", 0)
            val favouritesJson = SharePrefUtils.getString("FavouriteList", "")
            val type = object : TypeToken<ArrayList<MediaStoreData>>() {}.type
            val favourites: ArrayList<MediaStoreData> = Gson().fromJson(favouritesJson, type)

            // Clears the list first so the filtered list below always replaces the previous
            // contents.
            imageAdapter?.submitList(null)
            // "ALL" keeps every favourite and "IMAGE" keeps images only. Any other value,
            // including a missing extra, keeps videos only. For example, [image, video, image]
            // with "IMAGE" gives two pages, and POSITION indexes that filtered list.
            when (intent.getStringExtra("GALLERY_TYPE")) {
                "ALL" -> imageAdapter?.submitList(favourites)
                "IMAGE" -> imageAdapter?.submitList(favourites.filter { it.mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA }.toCollection(arrayListOf()))
                else -> imageAdapter?.submitList(favourites.filter { it.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA }.toCollection(arrayListOf()))
            }
            binding.viewPager.setCurrentItem(position, false)
            binding.counterText.text = imageAdapter?.currentList?.get(binding.viewPager.currentItem)?.name

            if (imageAdapter?.currentList?.get(binding.viewPager.currentItem)?.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                hideControls()
            } else {
                showControls()
            }
        } else if (!Constants.Gallery.isReloadSkipped()) {
            val bundle = intent.extras
            if (bundle != null) {
                // An empty or missing FOLDER_NAME means all dates. MEDIA_TYPE 0 maps to images, 1
                // to videos, and anything else to all media. Bundle.getInt returns 0 for a missing
                // key, so a missing MEDIA_TYPE selects images.
                if (bundle.getString("FOLDER_NAME").isNullOrEmpty()) {
                    val galleyHolderType = when (bundle.getInt("MEDIA_TYPE")) {
                        0 -> Constants.GalleyHolderType.IMAGE_ALL_DATE
                        1 -> Constants.GalleyHolderType.VIDEO_ALL_DATE
                        -1 -> Constants.GalleyHolderType.ALL_DATE
                        else -> Constants.GalleyHolderType.ALL_DATE
                    }
                    viewModel?.loadAllDates(this, galleyHolderType, false)
                } else {
                    // The raw MEDIA_TYPE value is passed on unchanged for folder loads.
                    viewModel?.loadFolderWise(this, bundle.getString("FOLDER_NAME").toString(), bundle.getInt("MEDIA_TYPE"))
                }

            }

        }
    }

    /**
     * Both observers do the same work: replace mediaList, submit it, pick the starting page, and
     * then set the title and controls for that page. Either observer may fire again on later
     * emissions, and each time the starting page is chosen again from the intent.
     */
    private fun observer() {
        imageAdapter?.let { adapter ->
            viewModel?.getDateList()?.observe(this) { files ->
                mediaList = files.filterIsInstance<MediaStoreData>().toCollection(arrayListOf())
                val position = intent.extras?.getInt("POSITION") ?: 0
                adapter.submitList(mediaList)

                // A POSITION of 0 or more is used directly. A missing POSITION reads as 0 and
                // opens the first item. Only -1 or lower switches to locating the MEDIA_DATA item.
                if ((intent.extras?.getInt("POSITION") ?: 0) > -1) {
                    binding.viewPager.setCurrentItem(intent.extras?.getInt("POSITION") ?: 0, false)
                } else {
                    val jsonString = intent.extras?.getString("MEDIA_DATA")
                    if (!jsonString.isNullOrEmpty()) {
                        val type = object : TypeToken<MediaStoreData>() {}.type
                        val pos: MediaStoreData = Gson().fromJson(jsonString, type)

                        if (!Constants.Gallery.isReloadSkipped()) {
                            // The page is found through indexOf, which depends on MediaStoreData
                            // equality with the deserialized copy.
                            binding.viewPager.setCurrentItem(mediaList.indexOf(pos), false)
                        }
                    }
                }
                binding.counterText.text = mediaList[binding.viewPager.currentItem].name
                if (adapter.currentList[binding.viewPager.currentItem].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                    hideControls()
                } else {
                    showControls()
                }
            }

            // Folder data is assigned without filtering, unlike the date list above.
            viewModel?.getFolderWiseData()?.observe(this) { files ->
                mediaList = files
                adapter.submitList(mediaList)

                if ((intent.extras?.getInt("POSITION") ?: 0) > -1) {
                    binding.viewPager.setCurrentItem(intent.extras?.getInt("POSITION") ?: 0, false)
                } else {
                    val jsonString = intent.extras?.getString("MEDIA_DATA")
                    if (!jsonString.isNullOrEmpty()) {
                        val type = object : TypeToken<MediaStoreData>() {}.type
                        val pos: MediaStoreData = Gson().fromJson(jsonString, type)

                        if (!Constants.Gallery.isReloadSkipped()) {
                            binding.viewPager.setCurrentItem(mediaList.indexOf(pos), false)
                        }
                    }
                }
                binding.counterText.text = mediaList[binding.viewPager.currentItem].name
                if (adapter.currentList[binding.viewPager.currentItem].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                    hideControls()
                } else {
                    showControls()
                }
            }
        }
    }

    /**
     * Button names do not match their actions. previousButton opens the rotate menu, deleteButton
     * opens the options popup, shareButton deletes, favoriteButton opens the editor and nextButton
     * starts the slideshow. Only shareIcon shares directly.
     */
    private fun clickListener() {
        // Slideshow direction: 1 while moving backwards, otherwise forwards
        var position = 0

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.shareIcon.setOnClickListener {
            imageAdapter?.let { adapter ->
                adapter.currentList.get(binding.viewPager.currentItem)?.let {
                    FilesUtils.shareFile(this, File(it.path), it.mediaType)
                }
            }
        }

        binding.previousButton.setOnClickListener {
            showPopupMenu(it, binding.viewPager.currentItem)
        }

        binding.deleteButton.setOnClickListener {
            showImageOptions(it)
        }

        binding.shareButton.setOnClickListener {
            deleteImage()
        }

        binding.favoriteButton.setOnClickListener {
            val intent = Intent(this, EditImageActivity::class.java)
            intent.putExtra("FILE_PATH", imageAdapter?.currentList?.get(binding.viewPager.currentItem)?.path)
            showAdThen(false, intent, editLauncher)
        }

        binding.nextButton.setOnClickListener {
            // The slideshow ping-pongs through the pages. With three items starting at page 0, it
            // shows 0, 1, 2, then flips direction and shows 1, 0, then turns forward again to 1,
            // 2. Fewer than two items, counted when the button is tapped, stops it at the first
            // step.
            val slideRunnable = object : Runnable {
                private val count = mediaList.size

                override fun run() {
                    if (count > 1 && slideshowActive) {
                        val position2 = binding.viewPager.currentItem
                        if (position == 1) {
                            if (position2 <= 0) {
                                position = 0
                                binding.viewPager.setCurrentItem(position2 + 1, true)
                            } else {
                                binding.viewPager.setCurrentItem(position2 - 1, true)
                            }
                        } else if (position2 >= mediaList.size - 1) {
                            position = 1
                            binding.viewPager.setCurrentItem(position2 - 1, true)
                        } else {
                            binding.viewPager.setCurrentItem(position2 + 1, true)
                        }

                        // The runnable reposts itself only while active, so clearing
                        // slideshowActive or removing the callback ends the loop.
                        handler?.postDelayed(this, slideDuration.toLong())
                    }
                }
            }

            this.slideRunnable = slideRunnable
            // Set before posting so the first delayed run sees the slideshow as active.
            slideshowActive = true
            handler?.postDelayed(slideRunnable, slideDuration.toLong())
            binding.infoButton.visibility = View.VISIBLE
            // Toggles the overlay container. The menu and options buttons are hidden so they
            // cannot be used mid-slideshow.
            updateOverlayVisibility()
            binding.previousButton.visibility = View.GONE
            binding.deleteButton.visibility = View.GONE
        }
    }

    /**
     * The visibility check must come before the toggle. When the container is about to reappear,
     * the slideshow flag is cleared and the buttons the slideshow hid are restored.
     */
    fun updateOverlayVisibility() {
        if (binding.container.visibility == View.GONE) {
            binding.infoButton.visibility = View.GONE
            slideshowActive = false
            binding.previousButton.visibility = View.VISIBLE
            binding.deleteButton.visibility = View.VISIBLE

        }
        binding.container.visibility = if (binding.container.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * Called by the adapter when a page is tapped. It toggles the overlay, always hides the info
     * button and cancels any pending slide step, then reapplies the video or image control set for
     * the current page.
     */
    private fun toggleControls() {
        updateOverlayVisibility()

        binding.infoButton.visibility = View.GONE
        slideRunnable?.let {
            handler?.removeCallbacks(it)
        }

        imageAdapter?.let { adapter ->
            if (adapter.currentList[binding.viewPager.currentItem].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                hideControls()
            } else {
                showControls()
            }
        }
    }

    /**
     * During a slideshow, previousButton stays hidden even though the other controls come back.
     */
    fun showControls() {
        binding.favoriteButton.visibility = View.VISIBLE
        binding.nextButton.visibility = View.VISIBLE
        binding.pageText.visibility = View.VISIBLE
        if (!slideshowActive) {
            binding.previousButton.visibility = View.VISIBLE
        } else {
            binding.previousButton.visibility = View.GONE

        }
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Used for video pages, where every image-specific action is removed.
     */
    fun hideControls() {
        binding.favoriteButton.visibility = View.GONE
        binding.nextButton.visibility = View.GONE
        binding.pageText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.previousButton.visibility = View.GONE
    }

    /**
     * The order matters: initViewPager creates the adapter and view model that observer() and
     * clickListener() need.
     */
    override fun initViews() {
        overridePendingTransition(R.anim.b, 0)
        initViewPager()
        observer()
        clickListener()
        initPremiumReceiver()
        // After the one-second translate, the overlay is set to GONE. The screen therefore starts
        // with controls hidden, and the first tap reveals them through updateOverlayVisibility.
        val hideAnimation = TranslateAnimation(0f, 0f, 0f, binding.container.height.toFloat())
        hideAnimation.duration = 1000
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.container.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        binding.container.startAnimation(hideAnimation)

        // Back clears the wallpaper and rename flags and finishes through showAdThen with a null
        // result, so any result already set by an edit or rename is kept.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Constants.Gallery.setWallpaperChanged(false)
                Constants.MediaData.setRenaming(false)
                showAdThen(true, null, null)
                Constants.MediaData.setHiding(false)
            }
        })

        // Rotation lives only in the adapter and no file is written. On each page change, the
        // rotation resets to 0 and every rotated position is redrawn and forgotten, so a rotation
        // never carries over to another page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (imageAdapter != null) {
                    imageAdapter?.setRotation(0f)
                    if (!imageAdapter?.getRotatedPositions()?.isEmpty()!!) {
                        for (i in imageAdapter?.getRotatedPositions()!!) {
                            imageAdapter?.notifyItemChanged(i)
                        }
                        imageAdapter?.getRotatedPositions()?.clear()
                    }
                }

            }
        })
        loadBanner()
    }



    /**
     * Printing runs on the UI thread whichever thread calls this.
     */
    fun printPhoto(path: String?) {
        runOnUiThread {
            doPrint(path)
        }
    }

    fun initPremiumReceiver() {
        if (!AdManager.isPremium()) {
            premiumReceiver = UpdatePremiumReceiver.register(this, this)
        }
    }

    /**
     * force selects the back placement and means finish. Otherwise the Intent is launched through
     * the given launcher. The follow-up happens only inside the interstitial callback, and only
     * when isAdsAllowed is true here and again in finishIfAllowed.
     */
    fun showAdThen(force: Boolean, result: Intent?, launcher: ActivityResultLauncher<Intent>?) {
        if (isAdsAllowed(this)) {
            AdManager.showInterstitial(this, if (force) "Interstitial_Back_Full_Screen_Activity" else "Interstitial_Full_Screen_Activity") {
                finishIfAllowed(force, result, launcher)
            }
        }
    }

    /**
     * Here force means the item is a video: it maps to MEDIA_TYPE 1, and anything else maps to 0.
     * newPath is sent as FOLDER_NAME. The popup is dismissed straight away, before the ad
     * completes.
     */
    fun launchCopy(path: String?, force: Boolean, newPath: String?, window: PopupWindow) {
        showAdThen(
            false,
            Intent(this, CopyMoveActivity::class.java)
                .putExtra("TYPE", "IMAGE")
                .putExtra("TITLE_NAME", getString(R.string.h))
                .putExtra("FILE_PATH", path)
                .putExtra("MEDIA_TYPE", if (force) 1 else 0)
                .putExtra("POSITION", binding.viewPager.currentItem)
                .putExtra("FOLDER_NAME", newPath), copyLauncher
        )
        window.dismiss()
    }

    /**
     * With force, the result is set only if one was given, so a null result keeps any earlier
     * result. Without force, something is launched only when both the Intent and the launcher are
     * non-null.
     */
    private fun finishIfAllowed(force: Boolean, result: Intent?, launcher: ActivityResultLauncher<Intent>?) {
        if (isAdsAllowed(this)) {
            if (force) {
                result?.let { setResult(RESULT_OK, it) }
                finish()
            } else if (result != null && launcher != null) {
                launcher.launch(result)
            }
        }
    }

    /**
     * Rotation adds up across taps: u3 adds 90, t3 subtracts 90 and s3 adds 180, so two taps on u3
     * give 180. position is fixed when the menu opens. Recording it lets the page-change callback
     * reset that page later.
     */
    fun showPopupMenu(topBarLayout: View, position: Int) {
        val popUpMenu = PopupMenu(this, topBarLayout)
        popUpMenu.menuInflater.inflate(R.menu.b, popUpMenu.menu)
        popUpMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem?.itemId) {
                R.id.u3 -> {
                    imageAdapter?.let { adapter ->
                        adapter.setRotation(adapter.getRotation() + 90.0f)
                        adapter.getRotatedPositions().add(position)
                        adapter.notifyItemChanged(position)
                    }
                }

                R.id.t3 -> {
                    imageAdapter?.let { adapter ->
                        adapter.setRotation(adapter.getRotation() + -90.0f)
                        adapter.getRotatedPositions().add(position)
                        adapter.notifyItemChanged(position)
                    }
                }

                R.id.s3 -> {
                    imageAdapter?.let { adapter ->
                        adapter.setRotation(adapter.getRotation() + 180.0f)
                        adapter.getRotatedPositions().add(position)
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            true
        }
        popUpMenu.show()
    }

    /**
     * decodeFile returns null for a missing or undecodable file, and nothing is printed in that
     * case. SCALE_MODE_FILL fills the page and may crop the image.
     */
    private fun doPrint(path: String?) {
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap != null) {
            activity?.let { context ->
                val printer = PrintHelper(context)
                printer.setScaleMode(PrintHelper.SCALE_MODE_FILL)
                printer.printBitmap("droids.jpg - test print", bitmap)
            }
        }
    }

    /**
     * Shown only when isPremiumUser is true. Otherwise tapping does nothing. The -2 sizes are
     * WRAP_CONTENT, and focusable true lets an outside touch dismiss the popup. Every action below
     * works on the item that was current when the popup opened.
     */
    fun showImageOptions(view: View) {
        if (isPremiumUser()) {
            val layoutInflater = PopUpImageBinding.inflate(LayoutInflater.from(this))
            val popupWindow = PopupWindow(layoutInflater.root, -2, -2, true)
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(binding.deleteButton)
            layoutInflater.checkBox.isChecked = SharePrefUtils.getBoolean("IsBrightness", false)

            imageAdapter?.currentList?.get(binding.viewPager.currentItem)?.let { data ->
                val path = data.path
                val parentPath = data.parentPath
                val folderName = data.folderName

                val isVideo = (data.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA)

                val json = SharePrefUtils.getString("FavouriteList", "")
                if (json.isNotEmpty()) {
                    favouriteList = Gson().fromJson(json, object : TypeToken<ArrayList<MediaStoreData>?>() {}.type)
                }

                // Favourite state is computed once, when the popup opens, using MediaStoreData
                // equality. The label and the toggle below both use this snapshot.
                val isFavourite = favouriteList.contains(data)
                layoutInflater.textFour.text = if (isFavourite) getString(R.string.H0) else getString(R.string.w)
                if (AdManager.isPremium()) {
                    layoutInflater.ivProIcon.hideView()
                }
                layoutInflater.textFour.setOnClickListener {
                    if (isFavourite) {
                        favouriteList.remove(data)
                        Toast.makeText(this, R.string.K0, Toast.LENGTH_SHORT).show()
                        showAdThen(true, Intent().putExtra("FAV_POSITION", intent.getIntExtra("POSITION", 0)), null)
                    } else {
                        favouriteList.add(0, data)
                        Toast.makeText(this, R.string.x, Toast.LENGTH_SHORT).show()
                    }
                    SharePrefUtils.putString("FavouriteList", Gson().toJson(favouriteList))
                    popupWindow.dismiss()
                }
                layoutInflater.textTwo.setOnClickListener {
                    launchCopy(path, isVideo, folderName, popupWindow)
                }

                // Move also passes the item's uri. Copy does not.
                layoutInflater.textSix.setOnClickListener {
                    launchMove(path, data, isVideo, folderName, popupWindow)

                }

                // MEDIA_TYPE is 1 for videos and 0 for everything else, the same rule launchCopy
                // uses.
                layoutInflater.textTwo.setOnClickListener {
                    showAdThen(
                        false,
                        Intent(this, CopyMoveActivity::class.java)
                            .putExtra("TYPE", "IMAGE")
                            .putExtra("TITLE_NAME", resources.getString(R.string.h))
                            .putExtra("FILE_PATH", path)
                            .putExtra(
                                "MEDIA_TYPE",
                                if (data.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) 1 else 0
                            )
                            .putExtra("POSITION", binding.viewPager.currentItem)
                            .putExtra("FOLDER_NAME", folderName), copyLauncher
                    )

                    popupWindow.dismiss()
                }

                // Removing a favourite finishes the screen and returns FAV_POSITION (the POSITION
                // extra, default 0) so the caller can drop that entry. Adding keeps the screen
                // open and inserts at index 0, so the newest favourite comes first. The whole list
                // is saved afterwards either way.
                layoutInflater.textFour.setOnClickListener {
                    if (isFavourite) {
                        favouriteList.remove(data)
                        Toast.makeText(this, getString(R.string.K0), Toast.LENGTH_SHORT).show()
                        showAdThen(true, Intent().putExtra("FAV_POSITION", intent.getIntExtra("POSITION", 0)), null)
                    } else {
                        favouriteList.add(0, data)
                        Toast.makeText(this, getString(R.string.x), Toast.LENGTH_SHORT).show()
                    }
                    SharePrefUtils.putString("FavouriteList", Gson().toJson(favouriteList))
                    popupWindow.dismiss()

                }

                layoutInflater.textEight.setOnClickListener {
                    BaseDialog(this, DialogAlertEditBinding::inflate) { bind, dialog ->
                        bind.cancelButton.setOnClickListener {
                            dialog.dismiss()
                        }
                        bind.titleText.visibility = View.VISIBLE
                        bind.iconImage.visibility = View.GONE

                        // The default text is the name without its last extension.
                        // substringBeforeLast returns the whole name when there is no dot.
                        bind.inputEditText.setText(File(path).name.substringBeforeLast(".", File(path).name))
                        bind.okButton.setOnClickListener {
                            Constants.MediaData.setRenaming(true)
                            // For example, /a/b/cat.jpg renamed to dog becomes parentPath +
                            // "/dog.jpg". A file with no extension gets no trailing dot.
                            val file = File.separator + bind.inputEditText.text + File(path).extension.let { if (it.isEmpty()) "" else ".$it" }
                            val newPath = parentPath + file
                            if (bind.inputEditText.text?.isNotEmpty() == true) {
                                // The dialog closes without waiting for the callback. On success,
                                // the new path and id go to MediaStoreDatabase, the item is
                                // updated in place, and the UI refresh is posted to the main
                                // looper, so it works whichever thread the callback uses.
                                FileManager.renameToDestination(this, path.toString(), newPath) { success ->
                                    if (success) {
                                        MediaStoreDatabase(this).closeWritableDatabase(newPath, data.id.toString())
                                        data.path = newPath
                                        data.name = File(newPath).name
                                        Handler(Looper.getMainLooper()).post {
                                            binding.counterText.text = File(newPath).name
                                            imageAdapter?.notifyDataSetChanged()
                                        }

                                        // RENAME_DATA replaces any earlier result, such as an edit
                                        // result.
                                        val resultIntent = Intent()
                                        resultIntent.putExtra("RENAME_DATA", data)
                                        setResult(RESULT_OK, resultIntent)

                                    }
                                }
                                dialog.dismiss()

                            } else {
                                // An empty name leaves the dialog open and shows a toast. The
                                // renaming flag has already been set at this point.
                                Toast.makeText(this, resources.getString(R.string.s), Toast.LENGTH_SHORT).show()
                            }

                        }

                    }
                    popupWindow.dismiss()
                }

                layoutInflater.textSeven.setOnClickListener {
                    printPhoto(path)
                    popupWindow.dismiss()

                }

                layoutInflater.textNine.setOnClickListener {
                    // Only onSuccess reacts: it sets the wallpaper-changed flag, which back press
                    // clears, and shows a toast. Start and failure are silent. The sheet closes
                    // before the async call finishes.
                    BaseBottomSheetDialog(this, DialogSetWallpaperBinding::inflate) { bind, dialog ->
                        bind.homeScreenText.setOnClickListener {
                            WallpaperUtils.setWallpaperAsync(this, path.toString(), 1, object : WallpaperUtils.SetWallpaperCallback {
                                override fun onStart() {
                                }

                                override fun onFailure() {
                                }

                                override fun onSuccess() {
                                    Constants.Gallery.setWallpaperChanged(true)
                                    Toast.makeText(this@FullScreenActivity, R.string.u0, Toast.LENGTH_SHORT).show()
                                }
                            })
                            dialog.dismiss()
                        }
                        bind.bothScreensText.setOnClickListener {
                            WallpaperUtils.setWallpaperAsync(this, path.toString(), 3, object : WallpaperUtils.SetWallpaperCallback {
                                override fun onStart() {
                                }

                                override fun onFailure() {
                                }

                                override fun onSuccess() {
                                    Constants.Gallery.setWallpaperChanged(true)
                                    Toast.makeText(this@FullScreenActivity, R.string.u0, Toast.LENGTH_SHORT).show()
                                }
                            })
                            dialog.dismiss()
                        }
                        bind.lockScreenText.setOnClickListener {
                            WallpaperUtils.setWallpaperAsync(this, path.toString(), 2, object : WallpaperUtils.SetWallpaperCallback {
                                override fun onStart() {
                                }

                                override fun onFailure() {
                                }

                                override fun onSuccess() {
                                    Constants.Gallery.setWallpaperChanged(true)
                                    Toast.makeText(this@FullScreenActivity, R.string.u0, Toast.LENGTH_SHORT).show()
                                }
                            })

                            dialog.dismiss()
                        }

                    }
                    popupWindow.dismiss()


                }
                // The checkbox only shows state. The header row toggles it.
                layoutInflater.checkBox.isClickable = false
                layoutInflater.headerLayout.setOnClickListener {
                    val lp = window.attributes
                    // A checked box is being turned off, so brightness goes back to
                    // buttonBrightness / 255. Otherwise the window is forced to full brightness
                    // 1.0. The new state is then saved to IsBrightness.
                    if (layoutInflater.checkBox.isChecked) {
                        lp.screenBrightness = lp.buttonBrightness / 255f
                    } else {
                        lp.screenBrightness = 1.0f
                    }
                    window.setAttributes(lp)
                    layoutInflater.checkBox.isChecked = !layoutInflater.checkBox.isChecked

                    SharePrefUtils.putBoolean("IsBrightness", layoutInflater.checkBox.isChecked)
                    popupWindow.dismiss()
                }

                layoutInflater.textThree.setOnClickListener {
                    val intent = Intent(this, EditImageActivity::class.java)
                    intent.putExtra("FILE_PATH", imageAdapter?.currentList?.get(binding.viewPager.currentItem)?.path)
                    showAdThen(false, intent, editLauncher)
                    popupWindow.dismiss()
                }

                // Non-premium users see an interstitial and then the premium screen. Premium users
                // go on to moveToSecure.
                layoutInflater.footerLayout.setOnClickListener {
                    if (!AdManager.isPremium()) {
                        AdManager.showInterstitial(this@FullScreenActivity, "Interstitial_Full_Screen_Activity") {
                            startActivity(
                                Intent(this@FullScreenActivity, WeeklyPremiumActivity::class.java)
                                    .putExtra("FROM_SPLASH", false)
                            )
                        }
                    } else {
                        moveToSecure()
                    }
                    popupWindow.dismiss()
                }


                layoutInflater.textFive.setOnClickListener {
                    BaseDialog(this, DialogInformationBinding::inflate) { bind, dialog ->
                        bind.closeButton.setOnClickListener {
                            dialog.dismiss()
                        }

                        bind.pathText.text = data.path
                        bind.sizeText.text = FilesUtils.formatFileSize(data.size)
                        bind.nameText.text = data.name
                        if (data.mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA) {
                            // The type is built from the extension, so photo.png gives
                            // "image/png". A name without a dot yields the whole name after the
                            // slash.
                            bind.typeText.text = "image/" + data.name?.substringAfterLast(".")
                        } else if (data.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
                            bind.typeText.text = "video/" + data.name?.substringAfterLast(".")
                        }

                    }

                    popupWindow.dismiss()
                }

                layoutInflater.textTen.setOnClickListener {
                    FilesUtils.shareFile(
                        this, File(path),
                        data.mediaType
                    )
                    popupWindow.dismiss()
                }

            }
        }
    }

    /**
     * The item is captured when the dialog is created, so swiping before OK does not change what
     * gets deleted. After OK, the screen always finishes with DELETE_DATA, plus the edited item if
     * there is one.
     */
    fun deleteImage() {
        imageAdapter?.let { adapter ->
            pendingDelete = adapter.currentList[binding.viewPager.currentItem] as MediaStoreData

            BaseDialog(this@FullScreenActivity, DialogAlertResponceBinding::inflate) { bind, dialog ->
                bind.titleText.setText(resources.getString(R.string.j))
                bind.iconImage.setImageResource(R.drawable.l)
                bind.cancelButton.setOnClickListener { dialog.dismiss() }
                bind.okButton.setOnClickListener {

                    // The favourite entry is removed before the file is touched.
                    removeFavourite(pendingDelete!!)
                    val file = File(pendingDelete?.path.toString())
                    file.delete()
                    if (File(pendingDelete?.path.toString()).delete()) {
                        adapter.currentList.remove(pendingDelete)
                        Constants.MediaData.getMediaList().remove(pendingDelete)
                        binding.viewPager.removeViewAt(adapter.currentList.indexOf(pendingDelete))
                        adapter.notifyItemRemoved(adapter.currentList.indexOf(pendingDelete))
                    }

                    dialog.dismiss()
                    val resultIntent = Intent()
                    resultIntent.putExtra("DELETE_DATA", pendingDelete)
                    if (editedMedia != null) resultIntent.putExtra("EDIT_DELETE_IMAGE", editedMedia)
                    showAdThen(true, resultIntent, null)
                }
            }
        }
    }

    /**
     * Relies on MediaStoreData equality. An absent item leaves the saved list unchanged.
     */
    fun removeFavourite(data: MediaStoreData) {
        val list = getMyList()
        list.remove(data)
        saveFavourites(list)
    }

    fun saveFavourites(list: ArrayList<MediaStoreData>) {
        val json = Gson().toJson(list)
        SharePrefUtils.putString("FavouriteList", json)
    }

    fun unregisterPremiumReceiver() {
        premiumReceiver?.let { UpdatePremiumReceiver.unregister(this, it) }
    }

    /**
     * Gson returns null for an empty string, so missing favourites come back as an empty list.
     */
    fun getMyList(): ArrayList<MediaStoreData> {
        val favouritesJson = SharePrefUtils.getString("FavouriteList", "")
        val type = object : TypeToken<ArrayList<MediaStoreData>>() {}.type
        return Gson().fromJson<ArrayList<MediaStoreData>>(favouritesJson, type) ?: arrayListOf()
    }

    override fun onPremiumUpdated() {
        binding.adsContainer.hideView()
    }

    /**
     * As in launchCopy, force means video. The title string and the extra FILE_URI are what set a
     * move apart from a copy.
     */
    private fun launchMove(path: String?, item: MediaStoreData, force: Boolean, folderName: String?, dialog: PopupWindow) {
        showAdThen(
            false,
            Intent(this, CopyMoveActivity::class.java)
                .putExtra("TYPE", "IMAGE")
                .putExtra("TITLE_NAME", getString(R.string.S))
                .putExtra("FILE_PATH", path)
                .putExtra("FILE_URI", item.uri)
                .putExtra("MEDIA_TYPE", if (force) 1 else 0)
                .putExtra("POSITION", binding.viewPager.currentItem)
                .putExtra("FOLDER_NAME", folderName), moveLauncher
        )
        dialog.dismiss()
    }

    /**
     * Hiding needs both the security flag and a non-empty password. Otherwise the dialog offers to
     * set a PIN, and pinLockLauncher resumes the hide after PinLockActivity returns.
     */
    private fun moveToSecure() {
        val isSecuritySet = SharePrefUtils.getBoolean("IsSecuritySet", false)
        val password = SharePrefUtils.getString("PassWord", "")
        if (isSecuritySet && password != "") {
            hideFiles()
        } else {
            BaseDialog(this, DialogAlertResponceBinding::inflate) { bind, dialog ->
                bind.titleText.setText(resources.getString(R.string.t0))
                bind.iconImage.setImageResource(R.drawable.p)
                bind.cancelButton.setOnClickListener { dialog.dismiss() }
                bind.okButton.setOnClickListener {
                    showAdThen(
                        false,
                        Intent(this, PinLockActivity::class.java).putExtra("FROM_FULL_SCREEN", true),
                        pinLockLauncher
                    )
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Removing the pending slide step stops the runnable from touching views after destroy.
     */
    override fun onDestroy() {
        slideRunnable?.let { handler?.removeCallbacks(it) }
        unregisterPremiumReceiver()
        super.onDestroy()
    }


    /**
     * Returns false without opening anything when both paths are the same. Opening the output
     * first would truncate the source. Data is copied in 1 KB chunks until read returns -1. use
     * closes both streams even when an IOException propagates to the caller.
     */
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File): Boolean {
        if (src.absolutePath == dst.absolutePath) {
            return false
        }

        FileInputStream(src).use { `in` ->
            FileOutputStream(dst).use { out ->
                val buf = ByteArray(1024)
                var len: Int
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
        return true
    }

    /**
     * Only the current page is hidden. The folder is prepared first so the rename or copy has a
     * target.
     */
    private fun hideFiles() {
        val hideItems = ArrayList<MediaStoreData>()
        imageAdapter?.currentList?.get(binding.viewPager.currentItem)?.let { hideItems.add(it) }

        ensureHideFolder()
        if (hideItems.size > 0) {
            hidePhoto(hideItems)
        } else {
           Toast.makeText(applicationContext, resources.getString(R.string.p0), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * mkdirs also creates missing parent folders. It reports failure by returning false rather
     * than throwing.
     */
    private fun ensureHideFolder() {
        val file = File(Constants.Gallery.getHiddenFolderPath())
        if (!file.exists() || !file.isDirectory) {
            try {
                file.mkdirs()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The file work runs on a single background thread, and UI updates come back through the main
     * executor. The hiding flag stays set until finishAfterHide or a back press clears it.
     */
    private fun hidePhoto(items: ArrayList<MediaStoreData>) {
        Constants.MediaData.setHiding(true)

        val mainExecutor = ContextCompat.getMainExecutor(this)
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.execute {
            hideList = items
            val gson = Gson()
            filesMoved = true
            hideInProgress = false
            // Maps the hidden file name to its original location
            val pathMap: HashMap<String, String> = gson.fromJson(SharePrefUtils.getString("actualphotopathist", ""), object : TypeToken<HashMap<String, String>>() {}.type) ?: HashMap()
            for (i in 0 until hideList.size) {
                val file = File(hideList[i].path)
                modifiedTimes.add(file.lastModified())
                // If the name is already taken in the hidden folder, a millisecond timestamp is
                // prefixed to it, so an earlier hidden file is never overwritten.
                var hiddenFile = File(Constants.Gallery.getHiddenFolderPath() + file.name)
                if (hiddenFile.exists()) {
                    hiddenFile = File(Constants.Gallery.getHiddenFolderPath() + System.currentTimeMillis() + file.name)
                }
                // A rename is tried first. On success, the MediaStore row is deleted by its _data
                // path so gallery queries no longer return the file, and the hidden name is mapped
                // to the original absolute path.
                if (file.renameTo(hiddenFile)) {
                    try {
                        contentResolver.delete(
                            if (hideList[i].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "_data=?", arrayOf(file.path)
                        )
                        pathMap[hiddenFile.name] = file.absolutePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // When the rename fails, the file is copied, the MediaStore row is removed,
                    // the mapping is recorded and then the original is deleted. An IOException
                    // clears filesMoved, which skips the whole completion step.
                    try {
                        copyFile(file, hiddenFile)
                        contentResolver.delete(
                            if (hideList[i].mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "_data=?", arrayOf(file.path)
                        )
                        pathMap[hiddenFile.name] = file.absolutePath
                        file.delete()
                    } catch (e: IOException) {
                        filesMoved = false
                    }
                }
            }
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            // Stores the earlier entries together with this batch, keyed by hidden file name.
            SharePrefUtils.putString("actualphotopathist", gson.toJson(pathMap, type))
            // Runs only when every file moved. Each hidden item is removed from the global media
            // list, the favourites, LoadDataService and the adapter, and then the screen finishes.
            // Exceptions in the loop are swallowed so finishAfterHide still runs.
            mainExecutor.execute {
                if (filesMoved) {
                    imageAdapter?.notifyDataSetChanged()
                    Toast.makeText(this, resources.getString(R.string.R), Toast.LENGTH_SHORT).show()
                    wasUpdated = true
                    try {
                        for (i in 0 until hideList.size) {
                            Constants.MediaData.getMediaList().remove(hideList[i])
                            favouriteList.remove(hideList[i])
                            SharePrefUtils.putString("FavouriteList", Gson().toJson(favouriteList))
                            // modifiedTimes[i] pairs with hideList[i] because both were filled in
                            // the same loop order.
                            LoadDataService.removeMedia(modifiedTimes[i], hideList[i])
                            imageAdapter?.submitList(imageAdapter?.currentList?.filter { it != hideList[i] }?.toCollection(arrayListOf()))
                            imageAdapter?.notifyDataSetChanged()
                        }
                        imageAdapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                    finishAfterHide()
                }
            }
        }
        // shutdown lets the queued task finish and then releases the thread.
        executor.shutdown()
    }

    /**
     * Clears the hiding flag and finishes with isUpdate and MOVE_TO_SECURE. MOVE_TO_SECURE is read
     * from the POSI extra and defaults to 0.
     */
    private fun finishAfterHide() {
        Constants.MediaData.setHiding(false)
        showAdThen(
            true,
            Intent().putExtra("isUpdate", wasUpdated).putExtra("MOVE_TO_SECURE", intent.getIntExtra("POSI", 0)),
            null
        )
    }

}
