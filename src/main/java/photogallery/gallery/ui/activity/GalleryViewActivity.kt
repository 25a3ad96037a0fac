/*
 * Shows the media of one folder in a RecyclerView fed by FileViewModel and ImageViewPagerAdapter,
 * then applies what FullScreenActivity reports back. initViews reads FOLDER_NAME and MEDIA_TYPE
 * from the launching intent, asks the view model to load that folder, and observes folderWiseData
 * to replace the adapter's items. When the adapter's RefreshDelete callback fires, the item's path
 * is either returned to the caller (FROM_ALBUM) or FullScreenActivity is launched through
 * resultLauncher. The launcher callback applies move, copy, edit and delete outcomes to the
 * adapter, the shared Constants.MediaData.mediaList and DataHolder, and sets this activity's own
 * result. Leaving and launching both pass through showInterstitialAd and then finishWithResult.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.ImageViewPagerAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityGalleyViewBinding
import photogallery.gallery.listerner.RefreshDelete
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.model.MediaStoreData.MediaStoreType
import photogallery.gallery.reycler.RecyclerViewPauseImageLoadOnScrollListener
import photogallery.gallery.utils.DataHolder
import photogallery.gallery.utils.buildDateLabel
import photogallery.gallery.utils.formatDate
import photogallery.gallery.utils.formatTime
import photogallery.gallery.utils.getShortMonthFromDate
import photogallery.gallery.utils.isActivityValid
import photogallery.gallery.viewmodel.FileViewModel

@Suppress("DEPRECATION")
class GalleryViewActivity :
    BaseActivity<ActivityGalleyViewBinding>(ActivityGalleyViewBinding::inflate) {
    /**
     * Stays null until initViews assigns it, and every use goes through ?., so calls made earlier
     * do nothing.
     */
    private var viewModel: FileViewModel? = null
    /**
     * Assigned only inside initViews when the launching intent has extras;
     * adapter.setRefreshDelete at the end of initViews and the launcher callback throw if it was
     * never assigned.
     */
    lateinit var adapter: ImageViewPagerAdapter
    /**
     * Holds the last position reported by the adapter's onDeleted callback.
     */
    var position: Int = 0
    /**
     * Becomes true once an EDIT_IMAGE or EDIT_DELETE_IMAGE result has been handled.
     */
    private var edited = false
    val mediaList = arrayListOf<MediaStoreData>()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. The callback ignores any result other than RESULT_OK with data,
     * and each extra key is checked on its own, so one result can run several branches.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            // The extra carries the item's index in the adapter list. For example, with items [a,
            // b, c] and index 1, b is dropped from a copy of the items and from the shared media
            // list, and the caller gets back the folder name shown in the subtitle.
            if (result.data!!.hasExtra("MOVE_TO_SECURE")) {
                val movedPosition = result.data?.getIntExtra("MOVE_TO_SECURE", 0)
                movedPosition?.let {
                    adapter.items.toMutableList().removeAt(it)
                    val newList = adapter.items.toMutableList()
                    // The index must lie inside the current adapter items, or this lookup throws
                    // IndexOutOfBoundsException.
                    val movedItem = newList[it]
                    newList.removeAt(it)
                    adapter.setItems(newList)
                    val originalIndex = Constants.MediaData.mediaList.indexOf(movedItem)
                    Constants.MediaData.mediaList.remove(movedItem)
                    val moveDataIntent = Intent()
                    moveDataIntent.putExtra(
                        "MOVE_ITEM_NAME", binding.subtitleText.text.toString()
                    )
                    // Only the result is set here; the screen stays open until the user leaves.
                    setResult(RESULT_OK, moveDataIntent)
                }
            }
            // A MOVE_ITEM result is either a copy or a move. A copy (IS_COPY true) leaves this
            // list untouched, forwards the destination details and finishes after the
            // interstitial.
            if (result.data!!.hasExtra("MOVE_ITEM")) {
                val movedPosition = result.data?.getIntExtra("MOVE_ITEM", 0)
                movedPosition?.let {
                    val isIsCopy = result.data?.getBooleanExtra("IS_COPY", false)
                    if (isIsCopy != false) {
                        showInterstitialAd(
                            true,
                            intent = Intent().putExtra(
                                "NEW_PATH", result.data?.getStringExtra("NEW_PATH")
                            ).putExtra("FOLDER_NAME", result.data?.getStringExtra("FOLDER_NAME"))
                                .putExtra("PARENT_PATH", result.data?.getStringExtra("PARENT_PATH"))
                                .putExtra(
                                    "MOVE_ITEM_NAME",
                                    binding.subtitleText.text.toString()
                                ).putExtra(
                                    "isCopy", isIsCopy
                                )
                        )

                    } else {
                        // A move drops the item from the adapter and the shared list, then builds
                        // a new entry for the file at NEW_PATH so other screens see it in its new
                        // folder.
                        adapter.items.toMutableList().removeAt(it)
                        val newList = adapter.items.toMutableList()
                        val movedItem = newList[it]
                        newList.removeAt(it)
                        adapter.setItems(newList)
                        Constants.MediaData.mediaList.indexOf(movedItem)
                        Constants.MediaData.mediaList.remove(movedItem)

                        val moveDataIntent = Intent()
                        moveDataIntent.putExtra(
                            "NEW_PATH", result.data?.getStringExtra("NEW_PATH")
                        )
                        moveDataIntent.putExtra(
                            "FOLDER_NAME", result.data?.getStringExtra("FOLDER_NAME")
                        )
                        moveDataIntent.putExtra(
                            "PARENT_PATH", result.data?.getStringExtra("PARENT_PATH")
                        )
                        moveDataIntent.putExtra(
                            "MOVE_ITEM_NAME", binding.subtitleText.text.toString()
                        )
                        moveDataIntent.putExtra("isCopy", isIsCopy)
                        val file = File(result.data?.getStringExtra("NEW_PATH") ?: "")
                        // today and yesterday use the same pattern, and Locale.US keeps weekday
                        // and month names in English whatever the device locale; both are passed
                        // to buildDateLabel with the file's timestamp.
                        val calendarData = Calendar.getInstance()
                        val today =
                            SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(
                                calendarData.timeInMillis.minus(0)
                            )
                        val todayPrefix =
                            formatDate(calendarData.timeInMillis)
                        // The Calendar is changed in place, so todayPrefix has to be computed
                        // before this line; from here on calendarData holds yesterday.
                        calendarData.add(Calendar.DAY_OF_MONTH, -1)
                        val yesterday = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(
                            calendarData.timeInMillis
                        )
                        val mdWithTime =
                            formatDate(file.lastModified())

                        val mdWithTimeRecent =
                            formatTime(file.lastModified())
                        val dateString = buildDateLabel(
                            file.lastModified(),
                            today,
                            yesterday,
                            todayPrefix,
                            mdWithTime
                        )

                        // dateModified is divided into seconds, as MediaStore stores
                        // DATE_MODIFIED, while dateTaken stays in milliseconds: 1700000000000 ms
                        // becomes 1700000000. The media type is always IMAGE_MEDIA, whatever the
                        // moved file is.
                        val data = MediaStoreData(
                            0L,
                            name = file.name,
                            path = file.path,
                            "",
                            size = file.length(),
                            dateTaken = file.lastModified(),
                            dateModified = file.lastModified() / 1000,
                            parentPath = file.parentFile?.path.toString(),
                            folderName = file.parentFile?.name.toString(),
                            0L,
                            mediaType = MediaStoreType.IMAGE_MEDIA,
                            year = mdWithTime,
                            months = mdWithTimeRecent,
                            day = dateString,
                            shortMonths = getShortMonthFromDate(file.lastModified())
                        )

                        // Appended at the end of the shared list, with no re-sorting.
                        Constants.MediaData.mediaList.add(data)
                        // With success true, finishWithResult sets moveDataIntent as the result
                        // and finishes once the ad step completes.
                        showInterstitialAd(
                            true,
                            intent = moveDataIntent
                        )
                    }
                }
            }
            // For an edited image, the "Gallery" subset of the shared list is rebuilt. If this
            // screen shows "Gallery", the adapter takes that subset and scrolls to the top; in
            // that case the extra must hold a MediaStoreData, or the !! below throws.
            if (result.data!!.hasExtra("EDIT_IMAGE")) {
                edited = true

                // Extract the edited MediaStoreData object from the intent
                val newMediaStore = result.data?.let { data ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra<Parcelable>("EDIT_IMAGE") as? MediaStoreData
                    } else {
                        @Suppress("DEPRECATION") data.getParcelableExtra<Parcelable>("EDIT_IMAGE") as? MediaStoreData
                    }
                }

                // The folder name match is exact and case-sensitive.
                val list =
                    Constants.MediaData.mediaList.filter { it.folderName == "Gallery" }.toList()
                .toMutableList()
                if (binding.subtitleText.text.toString() == "Gallery") {
                    var newList = adapter.items.toMutableList()
                    newList.add(0, newMediaStore!!)
                    adapter.setItems(list)
                    binding.photoList.scrollToPosition(0)
                }
                // DataHolder and an empty RESULT_OK are updated only when the extra was parsed as
                // MediaStoreData.
                newMediaStore?.let {
                    DataHolder.instance?.list = list as ArrayList<MediaStoreData>
                    setResult(RESULT_OK, Intent())
                }
            }

            // A deleted item is removed by equality from a copy of the adapter items and from the
            // shared list. A null or absent item changes neither list, but the adapter is still
            // reset with the copy.
            result.data?.let {
                if (it.hasExtra("DELETE_DATA")) {
                    val deletedData = result.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra<Parcelable>("DELETE_DATA") as? MediaStoreData
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("DELETE_DATA") as? MediaStoreData
                        }
                    }
                    val list = adapter.items.toMutableList()
                    list.remove(deletedData)
                    // setItems redraws the whole list.
                    adapter.setItems(list)
                    Constants.MediaData.mediaList.remove(deletedData)
                    deletedData?.let {
                        val intent = Intent()
                        // The caller receives the folder name under GROUP_NAME, and DataHolder
                        // receives the remaining items.
                        DataHolder.instance?.list = list as ArrayList<MediaStoreData>
                        intent.putExtra("GROUP_NAME", binding.subtitleText.text.toString())
                        setResult(RESULT_OK, intent)
                    }
                    // EDIT_DELETE_IMAGE is read only when DELETE_DATA is also present, and it
                    // follows the same steps as EDIT_IMAGE.
                    if (result.data!!.hasExtra("EDIT_DELETE_IMAGE")) {
                        edited = true

                        // Extract the edited MediaStoreData object from the intent
                        val newMediaStore = result.data?.let { data ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra<Parcelable>("EDIT_DELETE_IMAGE") as? MediaStoreData
                            } else {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra<Parcelable>("EDIT_DELETE_IMAGE") as? MediaStoreData
                            }
                        }

                        val list =
                            Constants.MediaData.mediaList.filter { it.folderName == "Gallery" }.toList()
                        .toMutableList()
                        if (binding.subtitleText.text.toString() == "Gallery") {
                            var newList = adapter.items.toMutableList()
                            newList.add(0, newMediaStore!!)
                            adapter.setItems(list)
                            binding.photoList.scrollToPosition(0)
                        }
                        newMediaStore?.let {
                            DataHolder.instance?.list = list as ArrayList<MediaStoreData>
                            setResult(RESULT_OK, Intent())
                        }
                    }
                }
            }
        }
    }

    /**
     * Has to run after viewModel and adapter exist, because submitMediaList writes to the adapter;
     * the observer is tied to this activity's lifecycle.
     */
    private fun observeFiles() {
        viewModel?.folderWiseData?.observe(this) { files ->
            submitMediaList(files)
        }
    }

    /**
     * Clears the adapter first, then passes a new mutable copy, so the adapter never holds the
     * view model's own list instance.
     */
    private fun submitMediaList(data: ArrayList<MediaStoreData>) {
        adapter.setItems(null)
        adapter.setItems(data.toMutableList())

    }

    /**
     * On success, sets the result when an intent is given and finishes; otherwise launches the
     * intent for a result and stays open. Nothing happens if the activity is no longer valid, or
     * on the failure path if the intent or launcher is null.
     */
    private fun finishWithResult(
        success: Boolean, intent: Intent?, resultLauncher: ActivityResultLauncher<Intent>?
    ) {
        if (isActivityValid(this)) {
            if (success) {
                intent?.let { setResult(RESULT_OK, it) }
                finish()
            } else {
                if (intent != null && resultLauncher != null) {
                    resultLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Puts the banner into the bottom bar under this screen's placement name; it is skipped if the
     * activity is no longer valid.
     */
    private fun loadBannerAd() {
        if (isActivityValid(this)) {
            AdManager.instance.showBannerAd(
                activity = this,
                adContainer = binding.bottomBar,
                forceRefresh = binding.bannerAd.adContainer,
                adPlacementName = "Banner_Gallery_View_Activity",
                callback = null
            )

        }
    }

    /**
     * The success flag chooses the placement: leaving uses the Back placement, and opening the
     * full-screen view uses the other. Navigation runs only from the callback AdManager invokes,
     * so if the activity is not valid nothing happens at all, including no finish.
     */
    private fun showInterstitialAd(
        success: Boolean, intent: Intent?, resultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        if (isActivityValid(this)) {
            var adId = "Interstitial_Gallery_View_Activity"
            if (success) {
                adId = "Interstitial_Back_Gallery_View_Activity"
            }
            AdManager.instance.showInterstitialAd(
                activity = this, placement = adId
            ) {
                finishWithResult(success, intent, resultLauncher)
            }
        }
    }

    /**
     * Order matters here: the view model first, then extras drive the load and create the adapter,
     * and only then the observer and callbacks that use the adapter. A missing MEDIA_TYPE reads as
     * 0, and a missing FOLDER_NAME reaches loadFolderWise as the string "null".
     */
    override fun initViews() {
        viewModel = ViewModelProvider(this).get(FileViewModel::class.java)
        intent.extras?.let { bundle ->
            bundle.getString("FOLDER_NAME")?.let {

            }
            val mediaType = bundle.getInt("MEDIA_TYPE")
            binding.subtitleText.text = bundle.getString("FOLDER_NAME")
            viewModel?.loadFolderWise(
                this,
                bundle.getString("FOLDER_NAME").toString(),
                bundle.getInt("MEDIA_TYPE")
            )
            // The adapter gets the folder name read back from the subtitle, which is also the
            // value later returned as MOVE_ITEM_NAME and GROUP_NAME.
            adapter = ImageViewPagerAdapter(this, binding.subtitleText.text.toString())
            binding.photoList.adapter = adapter
            val mediaTypeEnum = when (mediaType) {
                0, 1 -> MediaStoreType.IMAGE_MEDIA
                else -> null
            }
        }
        observeFiles()
        binding.photoList.addOnScrollListener(
            RecyclerViewPauseImageLoadOnScrollListener.wrap(object :
                RecyclerView.OnScrollListener() {})
        )
        // Routes through the dispatcher so the on-screen button and the system back gesture share
        // one callback.
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Replaces the default back behaviour: edit mode is cleared, then the screen finishes
        // through finishWithResult with a null intent. No new result is set, so a result stored
        // earlier by the launcher callback is what the caller receives.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Constants.MediaData.setEditMode(false)
                    showInterstitialAd(true, null)
                }
            }
        )
        // The item must be a MediaStoreData, or the cast throws ClassCastException. When the
        // launching intent has FROM_ALBUM, the caller gets the item's path as URI and the screen
        // finishes; otherwise FullScreenActivity is launched for a result with the folder, media
        // type and position, which is sent under both POSITION and POSI.
        adapter.setRefreshDelete(object : RefreshDelete {
            override fun onDeleted(position: Int, file: Any?, groupName: String) {
                val media = file as MediaStoreData
                this@GalleryViewActivity.position = position
                if (intent.hasExtra("FROM_ALBUM")) {
                    showInterstitialAd(
                        true,
                        intent = Intent().putExtra("URI", media.path)
                    )
                } else {
                    showInterstitialAd(
                        false,
                        intent = Intent(
                            this@GalleryViewActivity,
                            FullScreenActivity::class.java
                        )
                            .putExtra("FOLDER_NAME", groupName)
                            .putExtra("MEDIA_TYPE", intent.getIntExtra("MEDIA_TYPE", 0))
                            .putExtra("POSITION", position)
                            .putExtra("POSI", position),
                        resultLauncher = resultLauncher
                    )
                }
            }
        })
        // Runs last, after the binding and adapter are set up.
        loadBannerAd()
    }
}
