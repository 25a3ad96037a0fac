/*
 * Runs the gallery's main screen: a three-page ViewPager2 with custom tabs whose pages are
 * GalleryFilesFragment instances, and a toolbar that turns into a selection bar while items are
 * picked. Start-up goes through initViews, which loads the media store through FileViewModel and
 * registers image and video content observers that report new rows to onNewMedia; the pager is
 * built later, in onResume. Many actions reach the pages by walking
 * supportFragmentManager.fragments and calling GalleryFilesFragment methods. Shared state lives in
 * Constants (selection flags, mediaList, selected items and groups) and in SharePrefUtils keys
 * such as DisplayModeType, SortType and GridSizeType. Other screens are opened through
 * launchWithAd, which starts them from the callback of AdManager.showInterstitialAd.
 */
package photogallery.gallery.ui.activity

import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jaltanix.customadstimer.utils.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.GalleryPagerAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.base.BaseBottomSheetDialog
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.comman.Constants
import photogallery.gallery.database.ImageObserver
import photogallery.gallery.database.MediaStoreDatabase
import photogallery.gallery.database.VideoObserver
import photogallery.gallery.databinding.ActivityMainBinding
import photogallery.gallery.databinding.BottomDialogSortByBinding
import photogallery.gallery.databinding.MainDialogAlertResponceBinding
import photogallery.gallery.databinding.PopupMenuItemMainBinding
import photogallery.gallery.databinding.ThemeDialogAlertResponceBinding
import photogallery.gallery.databinding.ViewLayoutTabBinding
import photogallery.gallery.listerner.OnNewMedia
import photogallery.gallery.listerner.UpdatePremiumListener
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.receiver.UpdatePremiumReceiver
import photogallery.gallery.ui.fragment.GalleryFilesFragment
import photogallery.gallery.ui.fragment.vault.PinLockFragment
import photogallery.gallery.utils.CustomRateDialogUtils
import photogallery.gallery.utils.FileManager
import photogallery.gallery.utils.LoadDataService
import photogallery.gallery.utils.MediaStoreManager
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.getConfig
import photogallery.gallery.utils.hideView
import photogallery.gallery.utils.isActionAllowed
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.utils.showView
import photogallery.gallery.viewmodel.FileViewModel

/**
 * Implements OnNewMedia so the observers built in initialize can report changed media rows, and
 * UpdatePremiumListener so the receiver registered for non-premium users can hide the ad and
 * upgrade views.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    OnNewMedia, UpdatePremiumListener {
    /**
     * Created by setupPager. onResume checks isInitialized on it to decide whether the pager still
     * has to be built, and onToggleDisplayMode replaces it by calling setupPager again.
     */
    private lateinit var galleryPagerAdapter: GalleryPagerAdapter
    /**
     * Set to true by onPause. It is public so that code outside this class can read it.
     */
    var isPaused = false
    /**
     * The page index last reported by onPageSelected, where 0, 1 and 2 match the image, video and
     * folder tabs. onToggleSelectAll passes it to the fragments so they know which page the
     * select-all applies to.
     */
    var pagerPosition: Int = 0
    private var fileViewModel: FileViewModel? = null
    /**
     * Flipped by onToggleSelectAll. It is reset to false on every page change and when the
     * selection is cancelled, so the next select-all tap always selects.
     */
    var isSelectAllMode = false
    private var updatePremiumReceiver: UpdatePremiumReceiver? = null
    /**
     * Written by the click handlers of the sort sheet: the grid-size radios set it to true, and
     * the sort-key and order radios set it to false.
     */
    private var isGridMode = false
    /**
     * Read by onActivityResult through queryRealPath. If it was never assigned, the read throws
     * UninitializedPropertyAccessException, and the try block there catches it.
     */
    lateinit var imageUri: Uri
    /**
     * Built in initialize with a main-looper Handler and this activity as the OnNewMedia target.
     */
    private var imageObserver: ImageObserver? = null
    private var videoObserver: VideoObserver? = null
    /**
     * Copy of contentResolver made in initialize. onNewMedia queries through it, so initialize
     * must run before any observer callback arrives.
     */
    private lateinit var contentResolve: ContentResolver
    /**
     * Kept so that a repeated setupPager can unregister the previous callback before adding a new
     * one, and so that onDestroy can unregister it.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // ✅ ActivityResultLauncher for FilePickerActivity
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Skips the refresh when isActivityAlive reports the activity as gone.
            if (isActivityAlive(this)) {
                // Refresh current data
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is GalleryFilesFragment) {
                        // Reloads each GalleryFilesFragment the fragment manager holds, not just
                        // the visible page, so the other pager pages also pick up files added by
                        // the picker.
                        fragment.reloadCurrentData()
                    }
                }
            }
        }
    }

    // ✅ ActivityResultLauncher for FavouriteActivity
    private val favouriteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            if (isActivityAlive(this)) {
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is GalleryFilesFragment) {
                        fragment.reloadCurrentData()
                    }
                }
            }
        }
    }

    /**
     * Receives the vault screen's result. Both branches reload the fragments' data. When
     * FROM_PRIVATE is true, the full media store query is also re-run, because files may have
     * moved between the vault and the public gallery.
     */
    private val pinLockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            // getBooleanExtra falls back to false, so a result whose intent has no FROM_PRIVATE
            // extra takes the lighter else branch.
            val requestCode = result.data!!.getBooleanExtra("FROM_PRIVATE", false)
            if (requestCode) {
                if (isActivityAlive(this)) {
                    // 🔁 Refresh current visible fragments data
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is GalleryFilesFragment) {
                            fragment.reloadCurrentData()
                        }
                    }
                    // Re-runs the media store query. When it finishes, the getMediaLoaded observer
                    // in observeViewModel reloads the fragments a second time with the fresh data.
                    fileViewModel?.loadMediaStore(this)
                }
            } else {
                if (isActivityAlive(this)) {
                    // 🔁 Refresh current visible fragments data
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is GalleryFilesFragment) {
                            fragment.reloadCurrentData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The back callback is added first, then the splash screen is installed,
     * and then initialize runs before initView and observeViewModel. initialize creates
     * fileViewModel, and observeViewModel reads it, so a null view model would silently skip the
     * observer.
     */
    override fun initViews() {
        // The callback is bound to this lifecycle. A back press while items are selected only
        // leaves selection mode; otherwise it closes the app.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.selectionView.visibility == View.VISIBLE) {
                    binding.selectionView.hideView()
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is GalleryFilesFragment) {
                            fragment.clearSelectionState()
                        }
                    }
                } else {
                    // finishAffinity finishes this activity and the activities below it in the
                    // task that share its affinity.
                    finishAffinity()
                }
            }
        })

        // 🟢 Install splash screen
        SplashScreen.installSplashScreen(this)

        // 🟢 Initialize all core components
        initialize()
        // 🟢 Initialize activity views
        initView()
        // 🟢 Observe viewmodel changes
        observeViewModel()
        // 🟢 Load banner ad
        loadBannerAd()
    }

    /**
     * Initialize view model, theme, media observers, rate dialog and premium receiver
     */
    private fun initialize() {
        // Initialize ViewModel
        fileViewModel = ViewModelProvider(this)[FileViewModel::class.java]

        // The IS_DARK_MODE preference defaults to false, so light mode applies until the user
        // enables dark mode. setDefaultNightMode is app-wide and can recreate started activities
        // when the mode changes.
        if (SharePrefUtils.getBoolean("IS_DARK_MODE", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Must be assigned before the observers are registered, because their callbacks land in
        // onNewMedia, which reads contentResolve.
        contentResolve = contentResolver
        imageObserver = ImageObserver(Handler(Looper.getMainLooper()), this)
        videoObserver = VideoObserver(Handler(Looper.getMainLooper()), this)
        // Called only after both observer fields are set.
        registerMediaObservers()
        setMediaListener(this)
        MediaStoreDatabase(this)
        // Starts the media load. The progress bar and Constants.Gallery.isLoading stay on until
        // the getMediaLoaded observer reports completion.
        fileViewModel?.loadMediaStore(this)

        binding.progressBar.showView()
        Constants.Gallery.isLoading = true

        // Premium users never see the upgrade icons. For them registerPremiumReceiver registers
        // nothing either, since there is no later upgrade to react to.
        if (AdManager.isPremium()) {
            binding.ivProIcon.hideView()
            binding.ivPremium.hideView()
        }

        // Example with rateShowCount 3 and appOpenCount 0: the first three launches raise the
        // count to 3, and from the fourth launch on, the dialog shows on each launch until isRated
        // becomes true. The count stops growing once the threshold is reached. The chosen rating
        // is forwarded to FeedbackActivity as the "rating" extra.
        if (getConfig().appOpenCount >= getConfig().rateShowCount && !getConfig().isRated) {
            CustomRateDialogUtils(this).showRateDialog { rating ->
                launchWithAd(Intent(this, FeedbackActivity::class.java).putExtra("rating", rating))
            }
        } else if (!getConfig().isRated) {
            // The same config object is read and written, so the incremented count is stored on
            // that instance.
            val config = getConfig()
            config.appOpenCount = config.appOpenCount + 1
        }

        // Premium Listener
        registerPremiumReceiver()
    }

    /**
     * The receiver is kept in updatePremiumReceiver so that onDestroy can unregister it. It stays
     * null for users who were already premium at start.
     */
    private fun registerPremiumReceiver() {
        if (!AdManager.isPremium()) {
            updatePremiumReceiver = UpdatePremiumReceiver.register(this, this)
        }
    }

    /**
     * Loads the banner into bannerContainer under the placement name "Banner_Main_Activity",
     * passing the shimmer container as the placeholder view.
     */
    private fun loadBannerAd() {
        if (isActivityAlive(this)) {
            AdManager.loadBannerAd(
                this,
                binding.bannerContainer,
                binding.bannerShimmer.shimmerContainer,
                "Banner_Main_Activity",
                null
            )
        }
    }

    /**
     * Wires the top-bar icons that exist from the start. The selection-bar and camera listeners
     * are set later in setupPager.
     */
    fun initView() {
        binding.ivFilePicker.setOnClickListener { onFilePickerClick(it) }
        binding.ivLocation.setOnClickListener { onLocationClick(it) }
        binding.ivFavourite.setOnClickListener { onFavouriteClick(it) }
        binding.ivPremium.setOnClickListener { onPremiumClick(it) }
        binding.ivVault.setOnClickListener { onVaultClick(it) }
    }

    /**
     * Setup ViewPager + TabLayout
     */
    fun setupPager() {
        // setupPager runs again when the display mode is toggled, so the old tabs are removed
        // first; otherwise setupTabs would add a second set.
        binding.galleryViewTab.removeAllTabs()
        // Fresh tab views are inflated on each call. The page callback below captures these three
        // instances and switches their selected look.
        val tabLayoutImage = ViewLayoutTabBinding.inflate(layoutInflater)
        val tabLayoutVideo = ViewLayoutTabBinding.inflate(layoutInflater)
        val tabLayoutFolder = ViewLayoutTabBinding.inflate(layoutInflater)
        setupTabs(
            binding.galleryViewPager,
            binding.galleryViewTab,
            tabLayoutImage,
            tabLayoutVideo,
            tabLayoutFolder
        )

        // Create your adapter
        galleryPagerAdapter = GalleryPagerAdapter(supportFragmentManager, lifecycle)
        // A new adapter replaces the old one on each call. This is how a display-mode change
        // rebuilds the pages.
        binding.galleryViewPager.adapter = galleryPagerAdapter

        // Tab clicks need no handling here; the tab appearance is driven from the pager's page
        // callback instead.
        binding.galleryViewTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // ✅ Update tab state and reload data when the page changes
        pageChangeCallback?.let { binding.galleryViewPager.unregisterOnPageChangeCallback(it) }
        // The previous callback was unregistered just above. Without that, a callback from an
        // earlier setupPager call would keep updating tab views that are no longer shown.
        val callback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Stored before anything else so that select-all on the new page uses the right
                // index.
                pagerPosition = position

                // An active selection is dropped on page change, so selected items from one page
                // do not carry over to the next.
                if (binding.selectionView.visibility == View.VISIBLE) {
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is GalleryFilesFragment) {
                            fragment.clearSelectionState()
                        }
                    }
                }
                isSelectAllMode = false

                // Each page marks its own tab as selected and the other two as unselected. Then,
                // 300 ms later, it reloads the data of the fragments that were in the manager's
                // list when the page changed. A fragment added during that delay is not in that
                // list and is not reloaded by this post.
                when (position) {
                    0 -> {
                        selectTab(tabLayoutImage)
                        deselectTab(tabLayoutVideo)
                        deselectTab(tabLayoutFolder)
                        // The list is read when the page changes, and the posted loop runs over
                        // that same list after the delay.
                        val currentFragments = supportFragmentManager.fragments
                        Handler(Looper.getMainLooper()).postDelayed({
                            for (fragment in currentFragments) {
                                if (fragment is GalleryFilesFragment) {
                                    fragment.reloadCurrentData()
                                }
                            }
                        }, 300)
                    }

                    1 -> {
                        deselectTab(tabLayoutImage)
                        selectTab(tabLayoutVideo)
                        deselectTab(tabLayoutFolder)
                        val currentFragments = supportFragmentManager.fragments
                        Handler(Looper.getMainLooper()).postDelayed({
                            for (fragment in currentFragments) {
                                if (fragment is GalleryFilesFragment) {
                                    fragment.reloadCurrentData()
                                }
                            }
                        }, 300)
                    }

                    2 -> {
                        deselectTab(tabLayoutImage)
                        deselectTab(tabLayoutVideo)
                        selectTab(tabLayoutFolder)
                        val currentFragments = supportFragmentManager.fragments
                        Handler(Looper.getMainLooper()).postDelayed({
                            for (fragment in currentFragments) {
                                if (fragment is GalleryFilesFragment) {
                                    fragment.reloadCurrentData()
                                }
                            }
                        }, 300)
                    }
                }
            }
        }
        // Saved so the next setupPager call or onDestroy can unregister exactly this instance.
        pageChangeCallback = callback
        binding.galleryViewPager.registerOnPageChangeCallback(callback)

        // ✅ Default tab
        binding.galleryViewPager.currentItem = 0

        // The selection-bar buttons and the camera and more icons live in the pager setup. They
        // are rebound whenever the pager is rebuilt.
        binding.apply {
            // Listeners for toolbar icons
            ivCloseSelection.setOnClickListener { onCancelSelection() }
            renameItem.setOnClickListener { onRenameClick() }
            deleteItem.setOnClickListener { onDeleteClick() }
            ivCamera.setOnClickListener { onCameraClick() }
            selectItem.setOnClickListener { onToggleSelectAll() }
            ivMore.setOnClickListener { onMoreClick(it) }
        }
    }

    /**
     * Observe ViewModel changes
     */
    private fun observeViewModel() {
        // When loading finishes, each GalleryFilesFragment reloads its data, and the loading flag
        // is cleared inside that loop. If no GalleryFilesFragment is attached at that moment,
        // Constants.Gallery.isLoading keeps its value of true.
        fileViewModel?.getMediaLoaded()?.observe(this) { isFinished ->
            if (isFinished) {
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is GalleryFilesFragment) {
                        fragment.reloadCurrentData()
                        binding.progressBar.hideView()
                        Constants.Gallery.isLoading = false
                    }
                }
            }
            // Runs for both true and false emissions, so the progress bar is hidden as soon as the
            // LiveData emits anything.
            binding.progressBar.hideView()
        }
    }

    /**
     * Update UI according to selection state
     */
    fun updateSelectionUi(selectedCount: Int, isSelectionActive: Boolean, isAllSelected: Boolean) {
        // Traced by count while selection is active: 0 shows the choose_medium title and hides
        // select, rename and delete; 1 shows all three with the title "1 selected"; 3 shows select
        // and delete, hides rename, and titles "3 selected".
        if (isSelectionActive) {
            binding.selectionView.showView()
            binding.tabLayoutView.hideView()

            if (selectedCount > 0) {
                binding.selectItem.showView()
                binding.deleteItem.showView()

                // Rename appears only for a single item, because the rename dialog and
                // onRenameConfirm read index 0 of the selection.
                binding.renameItem.visibility = if (selectedCount > 1) View.GONE else View.VISIBLE
                binding.titleText.text = "$selectedCount ${resources.getString(R.string.selected_2)}"
            } else {
                binding.titleText.text = resources.getString(R.string.choose_medium)
                binding.selectItem.hideView()
                binding.renameItem.hideView()
                binding.deleteItem.hideView()
            }

            // The select-all icon shows the filled version only when the fragment reports that
            // every item is selected.
            if (isAllSelected) {
                binding.selectItem.setImageResource(R.drawable.ic_done_all)
            } else {
                binding.selectItem.setImageResource(R.drawable.ic_done_all_off)
            }

        } else {
            binding.selectionView.hideView()
            binding.tabLayoutView.showView()

            // Clearing these shared flags lets onNewMedia accept observer callbacks again, since
            // it ignores them while either flag is set.
            Constants.MediaData.isSelectionActive = false
            Constants.MediaData.isAllSelected = false
        }
    }

    /**
     * Whether the loader is currently shown
     */
    fun isLoading(): Boolean = binding.progressBar.visibility == View.VISIBLE

    /**
     * On Android R and later this asks for all-files access. On older versions both the read and
     * the write storage permissions must be granted, where 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun checkStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val writePermission =
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                    writePermission == 0
        }
    }

    /**
     * File.parent drops the last name: "/storage/emulated/0/DCIM/Trip" gives
     * "/storage/emulated/0/DCIM". A path with no separator gives null.
     */
    fun getParentPath2(path: String): String? = File(path).parent

    @Suppress("DEPRECATION")
    fun queryRealPath(uri: Uri): String? {
        // The query asks the content provider for the _data column and returns the value from the
        // first row of the cursor.
        val cursor = managedQuery(uri, arrayOf("_data"), null, null, null)
        val columnIndex = cursor.getColumnIndexOrThrow("_data")
        cursor.moveToFirst()
        return cursor.getString(columnIndex)
    }

    /**
     * ✅ Helper to safely start another activity with ad callback
     */
    fun launchWithAd(intent: Intent, launcher: ActivityResultLauncher<Intent>? = null) {
        // The launch happens inside the interstitial callback, so the target screen opens only
        // after AdManager calls back. Nothing starts if the activity is no longer alive.
        if (!isActivityAlive(this)) return
        AdManager.showInterstitialAd(this, "Interstitial_Main_Activity") {
            launchActivity(intent, launcher)
        }
    }

    /**
     * ✅ Helper to safely start another activity with optional ActivityResultLauncher
     */
    private fun launchActivity(intent: Intent, launcher: ActivityResultLauncher<Intent>? = null) {
        if (!isActivityAlive(this)) return
        // With a launcher, the result comes back to that launcher's callback. Without one, the
        // activity is started with startActivity and no result is returned here.
        launcher?.launch(intent) ?: run {
            startActivity(intent)
        }
    }

    // Relative Day Formatter (e.g. Today, Yesterday)
    private fun formatRelativeDate(
        timestamp: Long,
        today: String,
        yesterday: String,
        todayYear: String,
        currentYear: String
    ): String {
        // The timestamp's full day string is compared with the caller's today and yesterday
        // strings, giving "Today" or "Yesterday". Otherwise todayYear and currentYear are
        // compared. Callers pass the current year first and the item's year second, so an item
        // from this year returns "dd MMM" (for example "05 Mar"), and an older item returns the
        // full "EEEE,dd MMM yyyy" form. Locale.US keeps the day and month names in English.
        val date = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(timestamp)
        return when {
            date == today -> "Today"
            date == yesterday -> "Yesterday"
            todayYear == currentYear -> SimpleDateFormat("dd MMM", Locale.US).format(timestamp)
            else -> SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(timestamp)
        }
    }


    // Month + Year Formatter (e.g. July 2025)
    private fun formatMonthYear(timestamp: Long): String =
        SimpleDateFormat("MMMM yyyy", Locale.US).format(timestamp)


    // Day-Month Formatter (e.g. 31 Jul)
    private fun formatDayMonth(timestamp: Long): String =
        SimpleDateFormat("dd MMM", Locale.US).format(timestamp)

    // Year Formatter (e.g. 2025)
    private fun formatYear(timestamp: Long): String =
        SimpleDateFormat("yyyy", Locale.US).format(timestamp)


    /**
     * Called by the image and video observers. While a selection, select-all or a rename or delete
     * (which set these flags) is in progress, the callback is dropped, so the lists do not change
     * under the user's choices.
     */
    override fun onNewMedia(isInsert: Boolean, uri: Uri?) {
        Log.d("TAG", "onNewDataReceived: $uri")

        if (Constants.MediaData.isSelectionActive || Constants.MediaData.isAllSelected || Constants.MediaData.isImageSelected || Constants.MediaData.isVideoSelected || Constants.MediaData.isFolderSelected || Constants.MediaData.isGroupSelected) {
            return
        } else {
            Constants.MediaData.isNewMediaReceived = true
        }

        // Today's and yesterday's day strings are built once per callback. Calendar.add rolls
        // across month and year borders, so on the first day of a year, yesterday falls on the
        // last day of the previous year.
        val dateToday = Calendar.getInstance()
        val currentDate = SimpleDateFormat(
            "EEEE,dd MMM yyyy", Locale.US
        ).format(dateToday.timeInMillis)

        val currentYear = formatYear(dateToday.timeInMillis)

        dateToday.add(Calendar.DATE, -1)
        val yesterDay = SimpleDateFormat(
            "EEEE,dd MMM yyyy", Locale.US
        ).format(dateToday.timeInMillis)

        // uri is asserted non-null here, so a callback with a null uri throws a
        // NullPointerException at this point.
        val mediaObserver = contentResolve.query(
            uri!!, null, null, null, null
        )

        // The extension comes from the row's MIME type. Only "mp4" is treated as video; other
        // video MIME types get an image content URI and the IMAGE_MEDIA type.
        val mime = MimeTypeMap.getSingleton()
        val extension = mime.getExtensionFromMimeType(contentResolve.getType(uri))

        // use closes the cursor even if building an item throws.
        mediaObserver?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val dateColumnTemp =
                cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
            // dateColumnTemp and dateColumn both point at DATE_TAKEN, so dateAdded and dateCreated
            // hold the same value.
            val dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
            val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val bucketColumn =
                cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
            val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
            val orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)

            // Loop through the cursor to extract the data
            while (cursor.moveToNext()) {

                val id = cursor.getLong(idColumn)
                // Null values fall back to "_" for the name and path, "0" for the bucket name, and
                // 0 for the numbers. A DATE_TAKEN of 0 formats as the epoch's day and year.
                val displayName = cursor.getStringOrNull(displayNameColumn) ?: "_"
                val data = cursor.getStringOrNull(dataColumn) ?: "_"
                val bucketName = cursor.getStringOrNull(bucketColumn) ?: "0"
                val bucketId = cursor.getLongOrNull(bucketIdColumn) ?: 0L
                val dateAdded = cursor.getLongOrNull(dateColumn) ?: 0L
                val dateCreated = cursor.getLongOrNull(dateColumnTemp) ?: 0L
                val orientation = cursor.getLongOrNull(orientationColumn)
                val size = cursor.getLongOrNull(sizeColumn) ?: 0L

                // The content URI joins the row id to the video or image collection chosen by the
                // same mp4 test used for mediaType.
                val externalContentUri: Uri =
                    ContentUris.withAppendedId(if (extension == "mp4") MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                var newMediaStoreData: MediaStoreData? = null

                // ✅ Only build the item if the file exists
                if (File(data).exists()) {
                    // dateModified divides milliseconds by 1000 to get seconds, for example
                    // 1234567000 becomes 1234567.
                    val dateAddedYear = formatYear(dateCreated)
                    newMediaStoreData = MediaStoreData(
                        id = id,
                        name = displayName,
                        path = data,
                        uri = externalContentUri.toString(),
                        size = size,
                        dateTaken = dateAdded,
                        dateModified = dateAdded / 1000,
                        parentPath = File(data).parent ?: "",
                        folderName = bucketName,
                        folderId = bucketId,
                        mediaType = if (extension == "mp4") MediaStoreData.MediaStoreType.VIDEO_MEDIA else MediaStoreData.MediaStoreType.IMAGE_MEDIA,
                        year = dateAddedYear,
                        months = formatMonthYear(dateCreated),
                        day = formatRelativeDate(
                            dateCreated, currentDate, yesterDay, currentYear, dateAddedYear
                        ),
                        shortMonths = formatDayMonth(dateCreated),
                        latitude = 0.0,
                        longitude = 0.0
                    )

                }
                // 🟢 Add to fragments
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is GalleryFilesFragment) {
                        // When no item was built, null is still passed to the fragment. The
                        // fragment puts a built item in the shared mediaList in place of any entry
                        // for its path, so it is held once however many are attached.
                        fragment.addMediaData(newMediaStoreData)
                    }
                }
            }
        }
    }

    /**
     * Handles the older request-code result path for request code 123. It builds an image entry
     * from the file behind imageUri, with id 0, an empty uri, folderId 0, and dates taken from the
     * file's lastModified.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 && resultCode == RESULT_OK) {

            val dateToday = Calendar.getInstance()
            val currentDate = SimpleDateFormat(
                "EEEE,dd MMM yyyy", Locale.US
            ).format(dateToday.timeInMillis)

            val currentYear = formatYear(dateToday.timeInMillis)

            dateToday.add(Calendar.DATE, -1)
            val yesterDay = SimpleDateFormat(
                "EEEE,dd MMM yyyy", Locale.US
            ).format(dateToday.timeInMillis)

            try {
                // queryRealPath can return null; toString turns that into the text "null", which
                // gives a File with that name.
                val filepath = File(queryRealPath(imageUri).toString())

                // lastModified is 0 for a file that does not exist, so its dates then format as
                // the epoch.
                val imageYear = formatYear(filepath.lastModified())

                val newMediaStoreData = MediaStoreData(
                    id = 0,
                    name = filepath.name,
                    path = filepath.path,
                    uri = "",
                    size = filepath.length(),
                    dateTaken = filepath.lastModified(),
                    dateModified = filepath.lastModified() / 1000,
                    parentPath = filepath.parentFile?.path.toString(),
                    folderName = filepath.parentFile?.name.toString(),
                    folderId = 0,
                    mediaType = MediaStoreData.MediaStoreType.IMAGE_MEDIA,
                    year = imageYear,
                    months = formatMonthYear(filepath.lastModified()),
                    day = formatRelativeDate(
                        filepath.lastModified(), currentDate, yesterDay, currentYear, imageYear
                    ),
                    shortMonths = formatDayMonth(filepath.lastModified())
                )

                // The item is appended straight to the shared mediaList without a check for an
                // existing entry with the same path. The reload below makes the fragments show it.
                Constants.MediaData.mediaList.add(newMediaStoreData)

                // 🎉 Notify UI
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is GalleryFilesFragment) {
                        fragment.reloadCurrentData()
                    }
                }

            } catch (e: Exception) {
                // Exceptions are only printed, so a failed lookup leaves the lists and UI
                // unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * The page callback and the premium receiver are released before super.onDestroy, while
     * binding is still usable.
     */
    override fun onDestroy() {
        pageChangeCallback?.let { binding.galleryViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        resetState()
        unregisterPremiumReceiver()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The pager is built on the first resume only, after initViews has run. Later resumes keep
        // the existing pages, and an explicit setupPager call from onToggleDisplayMode rebuilds
        // them.
        if (!this::galleryPagerAdapter.isInitialized) {
            setupPager()
        }
    }

    /**
     * Called by the premium receiver after an upgrade. It hides the ad container and both upgrade
     * icons without reloading the screen.
     */
    override fun onPremiumUpdated() {
        binding.adsContainer.hideView()
        binding.ivProIcon.hideView()
        binding.ivPremium.hideView()
    }

    private fun unregisterPremiumReceiver() {
        // Does nothing when no receiver was registered, which is the case for users who were
        // already premium at start.
        updatePremiumReceiver?.let { UpdatePremiumReceiver.unregister(this, it) }
    }

    /**
     * Builds the overflow popup with three entries: display-mode toggle, settings, and sort. The
     * window is focusable, so it takes key input while shown.
     */
    fun showPopupMenu(anchor: View) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding = PopupMenuItemMainBinding.inflate(inflater)

        val popupWindow = PopupWindow(
            popupBinding.root,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            true
        )

        // Show popup relative to the anchor view
        popupWindow.showAsDropDown(anchor)

        // Also show it at the center of the screen
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)

        // Label of the display mode toggle
        if (SharePrefUtils.getString("DisplayModeType", "Album") == "Album") {
            // In Album mode the label offers all_photos, the mode a tap would switch to; in any
            // other mode it offers all_albums.
            popupBinding.labelFirst.setText(R.string.all_photos)
        } else {
            popupBinding.labelFirst.setText(R.string.all_albums)
        }

        // Handle item clicks
        popupBinding.labelThird.setOnClickListener { onSortMenuClick(popupWindow) }
        // The popup is passed along so each action can dismiss it before acting.
        popupBinding.labelFirst.setOnClickListener { onToggleDisplayMode(popupWindow) }
        popupBinding.labelSecond.setOnClickListener { openSettings(popupWindow) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFilePickerClick(view: View) {
        // Besides the alive check, the click also requires isActionAllowed(); otherwise it is
        // ignored.
        if (!isActivityAlive(this) || !isActionAllowed()) return
        // Uses filePickerLauncher, so an OK result reloads the fragments.
        launchWithAd(Intent(this, FilePickerActivity::class.java), filePickerLauncher)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFavouriteClick(view: View) {
        if (!isActivityAlive(this) || !isActionAllowed()) return
        // Uses favouriteLauncher, so an OK result from the favourites screen reloads the
        // fragments.
        launchWithAd(Intent(this, FavouriteActivity::class.java), favouriteLauncher)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLocationClick(view: View) {
        if (!isActivityAlive(this) || !isActionAllowed()) return
        // No launcher is given, so nothing is refreshed when the location screen closes.
        launchWithAd(Intent(this, LocationImageActivity::class.java))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPremiumClick(view: View) {
        if (!isActivityAlive(this) || !isActionAllowed()) return
        // FROM_SPLASH false tells the premium screen it was opened from here.
        launchWithAd(
            Intent(this, WeeklyPremiumActivity::class.java)
                .putExtra("FROM_SPLASH", false)
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onVaultClick(view: View) {
        if (!isActivityAlive(this) || !isActionAllowed()) return
        // Premium users open the vault with pinLockLauncher, so its result can trigger a reload.
        // Other users are sent to the premium screen instead.
        if (AdManager.isPremium()) {
            launchWithAd(Intent(this, PinLockFragment::class.java), pinLockLauncher)
        } else {
            launchWithAd(
                Intent(this, WeeklyPremiumActivity::class.java)
                    .putExtra("FROM_SPLASH", false)
            )
        }
    }

    /**
     * Renames the folder of the first selected group by renaming its directory in place with
     * File.renameTo. onRenameConfirm uses this on Android Q and below. On success it updates the
     * group, the LoadDataService list, the media scanner and the fragment, in that order.
     */
    fun renameFolder(
        group: MediaStoreBy?,
        inputField: AppCompatEditText,
        fragment: GalleryFilesFragment
    ) {
        // Rejects empty text and text made only of characters up to a space. trim { it <= ' ' }
        // strips spaces and control characters, so "   " is rejected.
        if (!(inputField.text.toString().length != 0 && inputField.text.toString().trim { it <= ' ' }.isNotEmpty())) {
            Toast.makeText(this, R.string.please_enter_group_name, Toast.LENGTH_SHORT).show()
            return
        }

        // Requires at least one selected group with at least one item; otherwise indexing [0]
        // throws.
        val firstItem = Constants.Selection.selectedGroups[0].groupList[0] as MediaStoreData
        val pathFile = firstItem.path
        val filePath = File(pathFile)

        val parentFile = filePath.parentFile ?: return

        // Example: parent "/storage/emulated/0/DCIM/Trip" splits into "", "storage", "emulated",
        // "0", "DCIM", "Trip". Every segment but the last is rejoined with "/", giving
        // "/storage/emulated/0/DCIM/". With the name "Holiday", the target becomes
        // "/storage/emulated/0/DCIM/Holiday".
        val lastName = parentFile.absolutePath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val newFolder = StringBuilder()

        for (i in 0 until lastName.size - 1) {
            newFolder.append(lastName[i]).append("/")
        }

        val directory = File("$newFolder${inputField.text}")

        // renameTo reports failure by returning false rather than throwing, so the result decides
        // which branch runs.
        val result = parentFile.renameTo(directory)

        if (result) {
            // The shared group object takes the new name. Then every allMedia entry with the old
            // group name is replaced by that same object.
            val oldGroupName = group?.groupName
            group?.groupName = inputField.text.toString()

            for (i in 0 until LoadDataService.allMedia.size) {
                if (LoadDataService.allMedia[i]?.groupName == oldGroupName) {
                    LoadDataService.allMedia[i] = group
                }
            }

            // The new directory path is scanned so the media store learns of the moved files. The
            // scan's callback shows the success toast.
            MediaStoreManager.scanFiles(this, arrayOf(directory.path)) {
                onRenameComplete()
            }

            // The fragment gets the new name, the new directory path, and an empty string for the
            // old name.
            fragment.renameGroup(
                inputField.text.toString(),
                directory.path,
                ""
            )
        } else {
            // A failed rename is only printed; no toast is shown and the dialog state is left as
            // is.
            println("Failed to rename directory")
        }
    }

    /* ---------------------------
       ✅ Popup actions
       --------------------------- */

    private fun openSettings(popWindow: PopupWindow) {
        // The popup is dismissed before the ad and the launch, so it does not stay over the next
        // screen.
        popWindow.dismiss()
        launchWithAd(Intent(getActivity(), SettingActivity::class.java))
    }


    /* ---------------------------
       ✅ Dialog actions
       --------------------------- */

    private fun onRenameClick() {
        // The name field is prefilled from the selection. If a group is selected, its name is
        // used. If items are selected, the first file's name without its last extension overrides
        // it, so "IMG_01.jpg" gives "IMG_01" and "a.tar.gz" gives "a.tar".
        BaseDialog(
            activity = this, bindingFactory = ThemeDialogAlertResponceBinding::inflate
        ) { binding, dialog ->
            // ✅ Dialog actions
            binding.actionText.text = resources.getString(R.string.inputNewName)

            if (Constants.Selection.selectedGroups.isNotEmpty()) {
                val selectData = Constants.Selection.selectedGroups[0].groupName
                binding.editName.setText(selectData)
            }
            if (Constants.Selection.selectedItems.isNotEmpty()) {
                val selectData = Constants.Selection.selectedItems.filterIsInstance<MediaStoreData>()
                // filterIsInstance()[0] requires at least one MediaStoreData in selectedItems;
                // otherwise it throws.
                binding.editName.setText(selectData[0].name.substringBeforeLast("."))
            }

            // titleText works as the cancel button and messageText as the confirm button.
            binding.titleText.setOnClickListener { dismissRenameDialog(dialog) }
            binding.messageText.setOnClickListener { onRenameConfirm(binding, dialog) }
        }
    }

    /**
     * Tapping the root layout closes the dialog; only messageText runs the delete.
     */
    private fun onDeleteClick() {
        BaseDialog(
            activity = this, bindingFactory = MainDialogAlertResponceBinding::inflate
        ) { binding, dialog ->
            // ✅ Dialog actions
            binding.actionText.text = resources.getString(R.string.deleteFile)
            binding.iconImage.setImageResource(R.drawable.ic_delete)

            binding.rootLayout.setOnClickListener {
                dialog.dismiss()
            }
            binding.messageText.setOnClickListener {
                onDeleteConfirm(dialog)
            }
        }
    }

    /**
     * Clears the selection in each GalleryFilesFragment; the fragments then call updateSelectionUi
     * to drop the selection bar.
     */
    private fun onCancelSelection() {
        isSelectAllMode = false

        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryFilesFragment) {
                fragment.clearSelectionState()
            }
        }
    }

    /**
     * Each fragment receives the page index, so it can apply the select-all only to the page it
     * belongs to.
     */
    private fun onToggleSelectAll() {
        isSelectAllMode = !isSelectAllMode

        val currentFragments = supportFragmentManager.fragments
        for (fragment in currentFragments) {
            if (fragment is GalleryFilesFragment) {
                fragment.onSelectAll(pagerPosition, isSelectAllMode)
            }
        }
    }

    /**
     * Opens the secure still-image camera with startActivity. Nothing is returned here; new photos
     * reach the gallery through the media observers.
     */
    private fun onCameraClick() {
        if (isActionAllowed()) {
            val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE)
            launchWithAd(intent)
        }
    }

    /**
     * Exceptions from building or showing the popup are logged instead of crashing the screen.
     */
    private fun onMoreClick(view: View) {
        if (isActionAllowed()) {
            try {
                showPopupMenu(view)
            } catch (e: Exception) {
                LogUtils.b("Exception", e.message)
            }
        }
    }

    /**
     * On success, the first selected MediaStoreData is updated with the new file name and path. In
     * both cases the selection is cleared and the dialog is closed 100 ms later.
     */
    private fun onRenameInPlaceDone(
        fragment: Fragment, path: String, dialog: Dialog, isSuccess: Boolean
    ) {
        if (isSuccess) {
            val item = Constants.Selection.selectedItems.filterIsInstance<MediaStoreData>()

            (fragment as GalleryFilesFragment).updateMediaItem(
                index = item[0], mediaStoreData = File(path).name, destinationPath = path
            )
        }

        Handler(Looper.getMainLooper()).postDelayed({
            (fragment as GalleryFilesFragment).clearSelectionState()
            dialog.dismiss()
        }, 100)
    }

    /**
     * Setting isAllSelected first makes onNewMedia ignore the observer callbacks that the rename
     * itself causes. clearSelectionState runs later, via updateSelectionUi, and resets the flag.
     */
    private fun onRenameConfirm(
        binding: ThemeDialogAlertResponceBinding, dialog: Dialog
    ) {
        Constants.MediaData.isAllSelected = true
        // Loop through all fragments in the activity
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryFilesFragment) {
                // Check the current display mode
                if (SharePrefUtils.getString("DisplayModeType", "Album") == "Album") {
                    // Album mode selected
                    if (binding.editName.text.isNullOrEmpty()) {
                        // Show error if input is empty
                        Toast.makeText(
                            this, resources.getString(R.string.please_enter_group_name), Toast.LENGTH_SHORT
                        ).show()
                        // return@forEach moves on to the next fragment, so an empty name shows
                        // this toast once per attached GalleryFilesFragment.
                        return@forEach
                    } else {
                        // Folder selected
                        val item = Constants.Selection.selectedGroups[0].groupList[0] as MediaStoreData
                        // The folder path and its renamed sibling. Example: parentPath
                        // "/storage/emulated/0/DCIM/Trip" with the name "Holiday" gives
                        // "/storage/emulated/0/DCIM/Holiday".
                        val path1 = item.parentPath
                        val path2 = getParentPath2(path1) + File.separator + binding.editName.text

                        // On Android Q and below, renameFolder renames the directory with
                        // File.renameTo. Newer versions go through
                        // FileManager.renameToDestination, which reports success through a
                        // callback.
                        val sdkInt = Build.VERSION.SDK_INT
                        Log.e("Build.VERSION_CODES", "${sdkInt <= Build.VERSION_CODES.Q} $sdkInt ${Build.VERSION_CODES.Q}")

                        // Check if Android version is Q or below
                        if (sdkInt <= Build.VERSION_CODES.Q) {
                            // Rename folder
                            renameFolder(
                                Constants.Selection.selectedGroups[0], binding.editName, fragment
                            )
                        } else {
                            // The callback passes the old and new paths on to onFileRenamed, which
                            // updates the fragment and reloads the media.
                            FileManager.renameToDestination(this, path1, path2) { isSuccess ->
                                onFileRenamed(
                                    fragment = fragment,
                                    binding = binding,
                                    newPath = path2,
                                    path1 = path1,
                                    isSuccess = isSuccess
                                )
                            }
                        }
                        // Dismiss dialog
                        dialog.dismiss()
                    }
                    // This is posted 200 ms later once a name was given. An empty name keeps the
                    // selection, since the dialog stays open for another name.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Posted 200 ms after the rename starts, which clears this fragment's
                        // selection.
                        refreshFragment(fragment)
                    }, 200)
                } else {
                    // File mode selected: rename image or video
                    // Only the page on screen renames: on the pager's other pages the rename fails
                    // on the moved file and clears the selection this page reads once it succeeds.
                    if (!fragment.isResumed) return@forEach

                    // Get selected file
                    val item = Constants.Selection.selectedItems[0] as MediaStoreData
                    // The new file name keeps the old extension. For example, "/DCIM/Trip/a.jpg"
                    // renamed to "b" becomes "/DCIM/Trip/b.jpg", and a file with no extension gets
                    // no dot.
                    val path = item.path
                    val parentPath = item.parentPath

                    val ext = File(path).extension
                    val s = parentPath + File.separator + binding.editName.text + (if (ext.isEmpty()) "" else ".$ext")

                    // The target path s is built before this check, but it is only used when a
                    // name was entered; with an empty name the dialog stays open.
                    if (binding.editName.text.isNullOrEmpty()) {
                        Toast.makeText(
                            this, resources.getString(R.string.you_dont_enter_any_name), Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        // Rename file
                        FileManager.renameToDestination(
                            this, path, s
                        ) { isSuccess ->
                            onRenameInPlaceDone(
                                fragment = fragment, path = s, dialog = dialog, isSuccess = isSuccess
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException for any other fragment type; the callers pass only
     * GalleryFilesFragment instances.
     */
    private fun refreshFragment(fragment: Fragment) {
        fragment as GalleryFilesFragment
        fragment.clearSelectionState()
    }

    private fun dismissRenameDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Setting isSelectionActive blocks onNewMedia while files are being deleted. In Album mode,
     * whole folders are removed: for each group the fragment returns, the parentPath of the
     * group's first item is deleted. In other modes, the selected files are deleted.
     */
    private fun onDeleteConfirm(dialog: Dialog) {
        Constants.MediaData.isSelectionActive = true

        dialog.dismiss()

        if (SharePrefUtils.getString("DisplayModeType", "Album") == "Album") {
            // Show progress
            val title = getString(R.string.deleting_files)
            showProgress(title)
            // The work runs on Dispatchers.IO. UI changes are passed back through runOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                val currentFragments = supportFragmentManager.fragments

                for (fragment in currentFragments) {
                    if (fragment is GalleryFilesFragment) {
                        val deletedPathList = arrayListOf<String>()

                        // Each fragment builds its own list of folder paths from its album groups.
                        for (item in fragment.getAlbumGroups()) {
                            deletedPathList.add((item.groupList[0] as MediaStoreData).parentPath)
                        }
                        // On success, the progress is closed at once, a toast is shown and the
                        // selection is cleared. On failure, the selection is cleared and the
                        // progress closes 500 ms later, without a toast.
                        FileManager.deleteFoldersAsync(deletedPathList, fragment) { isDeleted ->
                            runOnUiThread {
                                if (isDeleted) {

                                    // Success & Notify fragments
                                    dismissProgress()
                                    Toast.makeText(
                                        this@MainActivity,
                                        getString(R.string.delete_success),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    fragment.clearSelectionState()
                                } else {
                                    // Failed
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        dismissProgress()
                                    }, 500)
                                    fragment.clearSelectionState()
                                }
                            }
                        }
                    }
                }
            }

        } else {
            // Show progress
            val title = getString(R.string.deleting_files)
            showProgress(title)
            // The selection is copied on the main thread before the coroutine starts, so clearing
            // the selection later does not change the list being deleted.
            val selectedSnapshot = ArrayList(Constants.Selection.selectedItems)
            CoroutineScope(Dispatchers.IO).launch {
                val currentFragments = supportFragmentManager.fragments

                val deletedPathList = arrayListOf<String>()

                for (fragment in currentFragments) {
                    if (fragment is GalleryFilesFragment) {
                        // Delete selected files
                        val filesToDelete = selectedSnapshot

                        for (item in filesToDelete) {
                            deletedPathList.add((item as MediaStoreData).path)
                        }

                        // Runs on the IO thread. The fragment's list is updated on the UI thread
                        // afterwards with a fresh copy of the snapshot.
                        FileManager.deleteFiles(deletedPathList)

                        runOnUiThread {
                            dismissProgress()
                            fragment.removeMediaItems(ArrayList(filesToDelete))
                            fragment.clearSelectionState()
                        }
                    }
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * The bottom sheet opens with the saved preferences checked. Radio clicks only change what is
     * checked; nothing is saved until thirdText is tapped. The fragment list is read when the
     * sheet opens and used when it is confirmed.
     */
    private fun onSortMenuClick(popWindow: PopupWindow) {
        if (isActionAllowed()) {
            popWindow.dismiss()
            // Show bottom sheet
            val currentFragments = supportFragmentManager.fragments
            BaseBottomSheetDialog(
                activity = this, bindingFactory = BottomDialogSortByBinding::inflate
            ) { binding, dialog ->
                val radioCount1 = binding.radioGroup2.childCount

                // Set GridSize Item
                for (i in 0..<radioCount1) {
                    val radioButton1 = binding.radioGroup2.getChildAt(i) as RadioButton
                    // The child at index i is checked when GridSizeType equals i + 1. With the
                    // default of 3, the third child (index 2) is checked.
                    if (SharePrefUtils.getInt("GridSizeType", 3) == i + 1) {
                        radioButton1.isChecked = true
                    }
                }
                // Set SortType Item
                when (SharePrefUtils.getString("SortType", "SortDate")) {
                    "SortDateModified" -> binding.radioButton3.isChecked = true
                    "SortDate" -> binding.radioButton4.isChecked = true
                    "SortName" -> binding.radioButton6.isChecked = true
                    "SortSize" -> binding.radioButton8.isChecked = true
                }

                // Set SortAsDecType Item
                when (SharePrefUtils.getString("SortAsDecType", "SortDescending")) {
                    "SortDescending" -> binding.radioButton5.isChecked = true
                    "SortAscending" -> binding.radioButton2.isChecked = true
                }

                binding.radioButton2.setOnClickListener { onSortAscendingClick() }
                binding.radioButton5.setOnClickListener { onSortDescendingClick() }
                binding.radioButton8.setOnClickListener { onSortSizeClick() }
                binding.radioButton6.setOnClickListener { onSortNameClick() }
                binding.radioButton3.setOnClickListener { onSortDateModifiedClick() }
                binding.radioButton4.setOnClickListener { onSortDateClick() }
                binding.radioButton7.setOnClickListener { onGrid1Click() }
                binding.radioButton10.setOnClickListener { onGrid2Click() }
                binding.radioButton9.setOnClickListener { onGrid3Click() }
                binding.radioButton1.setOnClickListener { onGrid4Click() }
                binding.secondText.setOnClickListener {
                    dialog.dismiss()
                }
                // The saved values are read from the checked radios. If no size, name or date
                // radio is checked, the key is SortDateModified. Anything but ascending counts as
                // descending. A grid radio other than 7, 10 or 9 gives 4.
                binding.thirdText.setOnClickListener {
                    val sortKey = when {
                        binding.radioButton8.isChecked -> "SortSize"        // Size
                        binding.radioButton6.isChecked -> "SortName"        // Name
                        binding.radioButton4.isChecked -> "SortDate"        // Date
                        else -> "SortDateModified"                          // Date Modified
                    }

                    val orderValue = when {
                        binding.radioButton2.isChecked -> "SortAscending"
                        else -> "SortDescending"
                    }

                    val gridValue = when {
                        binding.radioButton7.isChecked -> 1
                        binding.radioButton10.isChecked -> 2
                        binding.radioButton9.isChecked -> 3
                        else -> 4
                    }

                    // Save sort preferences
                    SharePrefUtils.putString("SortType", sortKey)
                    SharePrefUtils.putString("SortAsDecType", orderValue)
                    // All three preferences are saved before notifying the fragments, so they
                    // re-sort and resize with the new values.
                    SharePrefUtils.putInt("GridSizeType", gridValue)

                    // Notify fragments to refresh
                    notifyFragmentsSort(currentFragments)

                    // Dismiss dialog
                    dialog.dismiss()
                }

            }
        }
    }

    /**
     * Toggles DisplayModeType. "Album" becomes "Photos", and any other value, including a missing
     * one (read here as ""), becomes "Album". Then setupPager rebuilds the tabs and pages for the
     * new mode.
     */
    private fun onToggleDisplayMode(popupWindow: PopupWindow) {
        popupWindow.dismiss()

        with(SharePrefUtils) {
            val newType = when (getString("DisplayModeType", "")) {
                "Album" -> "Photos"
                else -> "Album"
            }
            putString("DisplayModeType", newType)
        }
        setupPager()
    }

    /**
     * Launched on Dispatchers.Main so the toast appears from the main thread, whichever thread
     * scanFiles calls back on.
     */
    private fun onRenameComplete() {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(
                this@MainActivity, resources.getString(R.string.rename_success), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The fragment gets the new name, the new path, and the old folder's name. The media store is
     * then re-queried and the fragment reloaded, whether or not the rename succeeded.
     */
    private fun onFileRenamed(
        fragment: Fragment, binding: ThemeDialogAlertResponceBinding, newPath: String,
        path1: String, isSuccess: Boolean
    ) {
        // A later pager page finds the folder already moved by the first page's rename.
        if (isSuccess || (!File(path1).exists() && File(newPath).isDirectory)) {
            Toast.makeText(
                this@MainActivity, resources.getString(R.string.rename_success), Toast.LENGTH_SHORT
            ).show()

            (fragment as GalleryFilesFragment).renameGroup(
                binding.editName.text.toString(),
                newPath,
                File(path1).name
            )
        }

        // Reload files
        fileViewModel?.loadMediaStore(this)
        // Reload data
        (fragment as GalleryFilesFragment).reloadCurrentData()
    }

    /**
     * Receives the fragment list captured when the sort sheet opened.
     */
    fun notifyFragmentsSort(currentFragments: List<Fragment>) {
        // The sort sheet saves sort key, order and grid size together, so fragments get both the
        // grid refresh and the re-sorted data.
        for (fragment in currentFragments) {
            if (fragment is GalleryFilesFragment) {
                fragment.refreshAdapterItems()
                fragment.reloadAdapterData()
            }
        }
    }

    /**
     * The sort-key and order handlers only set isGridMode. The saved sort is taken from the
     * checked radios when the sheet is confirmed.
     */
    private fun onSortNameClick() {
        isGridMode = false
    }

    private fun onSortSizeClick() {
        isGridMode = false
    }

    private fun onSortDateClick() {
        isGridMode = false
    }

    /**
     * The grid-size handlers only set isGridMode to true. The grid size itself is read from the
     * checked radio when the sheet is confirmed.
     */
    private fun onGrid1Click() {
        isGridMode = true
    }

    private fun onGrid2Click() {
        isGridMode = true
    }

    private fun onGrid3Click() {
        isGridMode = true
    }

    private fun onGrid4Click() {
        isGridMode = true
    }

    private fun onSortDescendingClick() {
        isGridMode = false
    }

    private fun onSortDateModifiedClick() {
        isGridMode = false
    }

    private fun onSortAscendingClick() {
        isGridMode = false
    }
}
