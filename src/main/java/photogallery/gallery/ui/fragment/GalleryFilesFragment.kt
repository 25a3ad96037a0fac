/*
 * Shows the device's gallery media in one of two modes, chosen in initViews from isPhotosType. The
 * first mode is a date-grouped grid with Year, Month, Day and All tabs. The second is a folder
 * (album) list. In both modes, work flows the same way: a FileViewModel loader runs, a LiveData
 * observer fires, and the list reaches the adapter through submitList. Selection lives in the
 * global Constants.Selection lists and is mirrored to MainActivity through updateSelectionUi.
 * Screens opened from a row report back through groupLauncher or editLauncher, whose handlers
 * patch the visible list and then ask the view model to reload. Most methods cast the adapter
 * field to one concrete type, so each method must only be called in the mode that built that
 * adapter.
 */
package photogallery.gallery.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.MediaStoreAdapter
import photogallery.gallery.adapter.MediaStoreDateAdapter
import photogallery.gallery.base.BaseFragment
import photogallery.gallery.comman.Constants
import photogallery.gallery.comman.Constants.GalleyHolderType
import photogallery.gallery.database.MediaStoreDatabase
import photogallery.gallery.databinding.FragmentGalleryFilesBinding
import photogallery.gallery.listerner.DragSelectTouchListener
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.activity.FullScreenActivity
import photogallery.gallery.ui.activity.GalleryViewActivity
import photogallery.gallery.ui.activity.MainActivity
import photogallery.gallery.utils.DataHolder
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.isFragmentAttached
import photogallery.gallery.viewmodel.FileViewModel
import java.util.concurrent.Executor

/**
 * Fragment hosting a single RecyclerView whose adapter type, layout and observers are fixed once
 * in initViews according to isPhotosType and the "TYPE" argument.
 */
class GalleryFilesFragment :
    BaseFragment<FragmentGalleryFilesBinding>(FragmentGalleryFilesBinding::inflate) {

    /**
     * Current date tab: 1 is Year, 2 is Month, 3 is Day and 4 is All. selectTab sets it, and
     * onMediaDataChanged adds one to step to the next finer tab.
     */
    var tabIndex = 0
    var layoutManager: GridLayoutManager? = null
    var tabType: Constants.TabType? = null
    /**
     * Holds either a MediaStoreDateAdapter (date mode) or a MediaStoreAdapter (folder mode),
     * assigned once in initViews and null before that. Unguarded casts elsewhere throw
     * ClassCastException if the other type is present.
     */
    private var adapter: Any? = null
    /**
     * Row index in the adapter's currentList of the last tapped or long-pressed item. onEditResult
     * uses it to find the row to patch, so it is only correct while the list has not been
     * resubmitted since the viewer was opened.
     */
    private var clickedPosition: Int = 0
    /**
     * Grouping the view model loads with, such as IMAGE_MONTHS or VIDEO_FOLDER. It is set by
     * selectTab or by the folder branch of initViews, and reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var galleyHolderType: Constants.GalleyHolderType

    private var dragSelectTouchListener: DragSelectTouchListener? = null

    lateinit var viewModel: FileViewModel
    /**
     * Last item passed to onMediaDataChanged by the date adapter.
     */
    var lastMediaData: MediaStoreData? = null
    private var defaultTabType = Constants.TabType.ALL

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. It carries GalleryViewActivity results to
     * onGroupResult.
     */
    private var groupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            onGroupResult(result)
        }

    /**
     * Carries FullScreenActivity results to onEditResult. It is registered during construction for
     * the same reason as groupLauncher.
     */
    private var editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            onEditResult(result)
        }

    /**
     * Gives the active tab the selected background and text colour.
     */
    private fun styleSelectedTab(
        drawable1: Drawable?,
        i: Int,
        view: TextView
    ) {
        view.background = drawable1
        view.setTextColor(i)
    }

    /**
     * Gives every passed tab the same unselected background and colour. The single Drawable
     * instance is assigned to each view.
     */
    private fun styleUnselectedTabs(
        drawable1: Drawable?,
        i: Int,
        vararg views: TextView
    ) {
        for (view in views) {
            view.background = drawable1
            view.setTextColor(i)
        }
    }

    /**
     * Asks the view model to regroup all media by the given type. The new rows arrive later
     * through the getDateList observer in onDateListChanged. The adapter is told the new type at
     * once so headers and items bind for it. This method only works in date mode.
     */
    fun applyHolderType(type: GalleyHolderType) {
        viewModel.loadAllDates(hostActivity, type, false)
        (adapter as MediaStoreDateAdapter).setGalleyHolderType(type)
        (adapter as MediaStoreDateAdapter).onHolderTypeChanged()
    }

    /**
     * The All tab is index 4, not 0, so the index lines up with the when branches in selectTab.
     */
    fun onAllClick(view: View?) {
        selectTab(4)
    }

    fun onYearClick(view: View?) {
        selectTab(1)
    }

    fun onMonthClick(view: View?) {
        selectTab(2)
    }

    fun onDayClick(view: View?) {
        selectTab(3)
    }

    /**
     * Forwards the folder adapter's selection count and flags to the host. Through as?, it does
     * nothing when the host is not a MainActivity.
     */
    fun onSelectionChanged(
        count: Int,
        selectionMode: Boolean,
        allSelected: Boolean
    ) {
        (hostActivity as? MainActivity)
            ?.updateSelectionUi(count, selectionMode, allSelected)
    }

    fun ignoreSelection(firstItemOnly: Boolean) {}

    /**
     * Observer for folder lists from the view model. When the list is empty, the host is cast to
     * MainActivity with as, so an empty list under any other host throws. The list is then handed
     * to the folder adapter.
     */
    fun onAlbumListChanged(list: MutableList<Any?>) {
        if (list.isEmpty()) {
            val activity = hostActivity as MainActivity
            if (!activity.isLoading()) {
                if (activity.checkStoragePermission()) {
                    binding.emptyText.visibility = View.GONE
                } else {
                    binding.emptyText.visibility = View.GONE
                }
            } else {
                binding.emptyText.visibility = View.GONE
            }
        } else {
            binding.emptyText.visibility = View.GONE
        }

        (adapter as MediaStoreAdapter).submitList(list as MutableList<MediaStoreBy>)

        // ListAdapter computes its diff off the main thread and applies it later, so the jump to
        // the top is delayed 100 ms to land after the new rows are in place.
        Handler(Looper.getMainLooper()).postDelayed({
            scrollToTop()
        }, 100)
    }

    private fun scrollToTop() {
        binding.mediaStoreRecycler.scrollToPosition(0)
    }

    /**
     * Observer of getMediaLoaded in folder mode: a true value triggers a fresh folder load, and
     * false is ignored.
     */
    fun onAlbumRefresh(loaded: Boolean) {
        if (loaded) {
            reloadCurrentData()
        }
    }

    /**
     * Same role as onAlbumRefresh, registered in date mode.
     */
    fun onRefreshRequested(loaded: Boolean) {
        if (loaded) {
            reloadCurrentData()
        }
    }

    /**
     * Called by the date adapter's first callback with a media item. It records the item, then
     * moves to the next finer tab: Year (1) to Month (2), Month to Day (3), Day to All (4). From
     * All, the index 5 matches no branch in selectTab, so nothing changes.
     */
    fun onMediaDataChanged(mediaData: MediaStoreData) {
        lastMediaData = mediaData
        selectTab(tabIndex + 1)

        val mediaItems = (adapter as MediaStoreDateAdapter).currentList
            .toMutableList().filterIsInstance<MediaStoreData>()

        mediaItems.forEachIndexed { _, item ->
            if (item.months == mediaData.months) {
            }
        }

        val clickedMonthHeaderText = mediaData.months
    }

    /**
     * Relays date-mode selection changes to the host, doing nothing if the host is not
     * MainActivity.
     */
    fun onDateSelectionChanged(
        count: Int,
        selectionMode: Boolean,
        allSelected: Boolean
    ) {
        val activity = hostActivity as? MainActivity
        activity?.updateSelectionUi(count, selectionMode, allSelected)
    }

    fun ignoreDateSelection(firstItemOnly: Boolean) {}

    /**
     * Observer for grouped date rows, ignored in folder mode. The list is first submitted as null,
     * then the new list is submitted. This clears the adapter so the new list is inserted whole
     * rather than diffed against the old rows.
     */
    fun onDateListChanged(list: MutableList<Any?>) {
        if (adapter is MediaStoreDateAdapter) {
            if (list.isEmpty()) {
                if (Constants.MediaData.mediaList().isEmpty()) {
                    binding.emptyText.visibility = View.GONE
                } else {
                    binding.emptyText.visibility = View.GONE
                }
            } else {
                binding.emptyText.visibility = View.GONE
            }
            (adapter as MediaStoreDateAdapter).submitList(null)
            (adapter as MediaStoreDateAdapter).submitList(list)
        }
    }

    /**
     * Unlike scrollToTop, this animates the scroll to row 0.
     */
    fun scrollToFirstItem() {
        binding.mediaStoreRecycler.smoothScrollToPosition(0)
    }

    /**
     * Shows an interstitial ad and starts the intent from the ad's completion callback. If the
     * fragment is already detached when called, neither the ad nor the screen is shown.
     */
    private fun launchWithInterstitialAd(intent: Intent, launcher: ActivityResultLauncher<Intent>?) {
        if (isFragmentAttached(this)) {
            AdManager.showInterstitialAd(
                requireActivity(),
                "Interstitial_Gallery_File_Fragment"
            ) {
                // Attachment is checked again inside startOrLaunch because the ad callback can
                // arrive after the fragment has left its activity.
                startOrLaunch(launcher, intent)
            }
        }
    }

    /**
     * With a null launcher the activity starts without a result path. With a launcher, its result
     * comes back to onGroupResult or onEditResult.
     */
    fun startOrLaunch(launcher: ActivityResultLauncher<Intent>?, intent: Intent) {
        if (isFragmentAttached(this)) {
            if (launcher == null) {
                startActivity(intent)
            } else {
                launcher.launch(intent)
            }
        }
    }

    /**
     * Removes the given items from a copy of the date adapter's rows and from the global media
     * list, then submits the copy. Header rows stay until onDeleteFinished regroups 300 ms later,
     * which also rebuilds headers left with no items.
     */
    fun removeMediaItems(any: ArrayList<Any?>) {
        val list = (adapter as MediaStoreDateAdapter).currentList.toMutableList()

        for (item in any) {
            list.remove(item)
            // Each element must be a MediaStoreData. Any other type, such as a header string,
            // fails this cast.
            Constants.MediaData.mediaList().remove(item as MediaStoreData)
        }

        // submitList works out the removed rows and notifies them.
        (adapter as MediaStoreDateAdapter).submitList(list)
        Handler(Looper.getMainLooper()).postDelayed({
            onDeleteFinished()
        }, 300)
    }

    /**
     * Full date regrouping after a delete, using the current holder type.
     */
    private fun onDeleteFinished() {
        viewModel.loadAllDates(hostActivity, galleyHolderType, false)
    }

    /**
     * Renames the folder at the adapter's selectedPosition and points every file in it at
     * destinationPath. The same index is applied to Constants.MediaData.folderGroups(), so both
     * lists must be in the same order. The third parameter is not read.
     */
    fun renameGroup(newName: String, destinationPath: String, toString: String) {
        val list =
            (adapter as MediaStoreAdapter).currentList.toMutableList()

        val group = (adapter as MediaStoreAdapter).selectedPosition

        // selectedPosition is -1 when no folder has been tapped or long-pressed, and then nothing
        // is renamed.
        if (group != -1) {
            (list[group] as MediaStoreBy).groupName = newName

            (list[group] as MediaStoreBy).groupList.forEach { mediaData ->
                mediaData.parentPath = destinationPath
            }

            // The !! requires folderGroups() to hold a non-null group at the same index as the
            // adapter row.
            Constants.MediaData.folderGroups()[group]!!.groupName = newName

            (Constants.MediaData.folderGroups()[group])!!.groupList.forEach { groupList ->
                groupList.parentPath = destinationPath
            }

            (adapter as MediaStoreAdapter).notifyItemChanged(group)
        }
    }

    /**
     * Select-all or clear-all for date mode. The argument i picks the media filter passed to the
     * database, and z chooses between selecting and clearing. For example, i = 1 maps to filter 0
     * (images only), the selection is filled with every image row the database returns, and the
     * count reported to MainActivity is that size.
     */
    fun selectAllDateItems(i: Int, z: Boolean) {

        val adapter1 = adapter as MediaStoreDateAdapter

        // 0 = all media, 1 = images only, anything else = videos only
        val selectionState = if (i == 0)
            -1
        else if (i == 1)
            0
        else
            1

        // Selection mode is read before any change. This method never changes the mode, so the
        // current mode is what gets reported.
        val oldSelectionMode = Constants.Selection.isSelectionMode()

        // Every media row is marked selected first. When z is false, the else branch unmarks them
        // again, so the final marks always match z.
        adapter1.currentList.forEach {
            if (it is MediaStoreData) {
                it.isSelected = true
            }
        }

        if (z) {

            // The selection set is filled from the database rather than from the visible rows, so
            // it covers all media matching the filter.
            Constants.Selection.selectedMedia().clear()

            Constants.Selection.selectedMedia().addAll(
                MediaStoreDatabase(requireActivity()).getTableDataWithFilter(selectionState)
            )

        } else {
            Constants.Selection.selectedMedia().clear()
            adapter1.currentList.forEach {
                if (it is MediaStoreData) {
                    it.isSelected = false
                }
            }
        }

        // Rows were mutated in place, so they are redrawn with an explicit range notify instead of
        // a new list.
        adapter1.notifyItemRangeChanged(0, adapter1.currentList.toMutableList().size)

        (hostActivity as? MainActivity)
            ?.updateSelectionUi(
                Constants.Selection.selectedMedia().size,
                oldSelectionMode,
                z
            )
    }

    /**
     * Folder-mode counterpart of selectAllDateItems. Here i maps to ALL_FOLDER (0), IMAGE_FOLDER
     * (1) or VIDEO_FOLDER (any other value), and the view model's folder list for that type fills
     * the global selected groups.
     */
    fun selectAllAlbumItems(i: Int, z: Boolean) {

        val adapter1 = adapter as MediaStoreAdapter

        // Captured before any change and passed through unchanged, since this method does not
        // toggle selection mode.
        val oldSelectionMode = Constants.Selection.isSelectionMode()

        adapter1.currentList.forEach {
            it.isSelected = true
        }

        if (z) {

            Constants.Selection.selectedGroups().clear()

            val type: Constants.GalleyHolderType = when (i) {
                0 -> Constants.GalleyHolderType.ALL_FOLDER
                1 -> Constants.GalleyHolderType.IMAGE_FOLDER
                else -> Constants.GalleyHolderType.VIDEO_FOLDER
            }

            // toSet drops duplicate groups before they are added to the selection.
            Constants.Selection.selectedGroups().addAll(
                viewModel.getFolderList(requireActivity(), type).toSet()
            )

        } else {
            Constants.Selection.selectedGroups().clear()

            adapter1.currentList.forEach {
                it.isSelected = false
            }
        }

        adapter1.notifyItemRangeChanged(0, adapter1.currentList.toMutableList().size)

        (hostActivity as? MainActivity)
            ?.updateSelectionUi(
                Constants.Selection.selectedGroups().size,
                oldSelectionMode,
                z
            )
    }

    /**
     * Switches the date tab: 1 is Year, 2 is Month, 3 is Day and 4 is All. The chosen tab is
     * styled, the others are unstyled, tabIndex and tabType are set, and the "TYPE" argument is
     * mapped to a holder type that is then loaded. Any other value changes nothing.
     */
    fun selectTab(i: Int) {

        // The drawables and colours are resolved through requireContext before the attachment
        // check, so calling this while detached throws IllegalStateException rather than returning
        // quietly.
        val typed1 = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_unselected)
        val typed2 = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_selected)

        val iColorTabSelection = ContextCompat.getColor(requireContext(), R.color.tab_text_selected)
        val iColorTab = ContextCompat.getColor(requireContext(), R.color.tab_text_unselected)

        if (isFragmentAttached(this)) {
            binding.tabBar.apply {
                when (i) {
                    1 -> {

                        tabIndex = 1
                        styleSelectedTab(typed2, iColorTabSelection, tvYear)
                        styleUnselectedTabs(
                            typed1,
                            iColorTab,
                            tvMonth, tvDay, tvAllPhotos
                        )

                        // Without arguments only the tab styling changes. galleyHolderType keeps
                        // its previous value and nothing is loaded.
                        if (arguments != null) {
                            val fragmentMode = requireArguments().getString("TYPE")
                            // "IMAGE" and "VIDEO" pick the media-specific year grouping. Any other
                            // value, including a missing one, falls to ALL_YEAR. The three
                            // branches below follow the same pattern.
                            galleyHolderType = when (fragmentMode) {
                                "IMAGE" -> {
                                    GalleyHolderType.IMAGE_YEAR
                                }

                                "VIDEO" -> {
                                    GalleyHolderType.VIDEO_YEAR
                                }

                                else -> {
                                    GalleyHolderType.ALL_YEAR
                                }
                            }

                            tabType = Constants.TabType.YEAR
                            loadForType(galleyHolderType)
                        }
                    }

                    // Month tab: for example, TYPE "VIDEO" gives VIDEO_MONTHS.
                    2 -> {
                        tabIndex = 2
                        styleSelectedTab(typed2, iColorTabSelection, tvMonth)

                        styleUnselectedTabs(
                            typed1,
                            iColorTab,
                            tvYear, tvDay, tvAllPhotos
                        )

                        if (arguments != null) {
                            val fragmentMode = requireArguments().getString("TYPE")
                            galleyHolderType = when (fragmentMode) {
                                "IMAGE" -> {
                                    GalleyHolderType.IMAGE_MONTHS
                                }

                                "VIDEO" -> {
                                    GalleyHolderType.VIDEO_MONTHS
                                }

                                else -> {
                                    GalleyHolderType.ALL_MONTHS
                                }
                            }

                            tabType = Constants.TabType.MONTH
                            loadForType(galleyHolderType)
                        }
                    }

                    // Day tab, with the same argument mapping.
                    3 -> {
                        tabIndex = 3
                        styleSelectedTab(typed2, iColorTabSelection, tvDay)
                        styleUnselectedTabs(
                            typed1,
                            iColorTab,
                            tvYear, tvMonth, tvAllPhotos
                        )

                        if (arguments != null) {
                            val fragmentMode = requireArguments().getString("TYPE")
                            galleyHolderType = when (fragmentMode) {
                                "IMAGE" -> {
                                    GalleyHolderType.IMAGE_DAY
                                }

                                "VIDEO" -> {
                                    GalleyHolderType.VIDEO_DAY
                                }

                                else -> {
                                    GalleyHolderType.ALL_DAY
                                }
                            }

                            tabType = Constants.TabType.DAY
                            loadForType(galleyHolderType)
                        }
                    }

                    // All tab, the one initViews opens with. It uses the *_ALL_DATE holder types.
                    4 -> {
                        tabIndex = 4
                        styleSelectedTab(typed2, iColorTabSelection, tvAllPhotos)
                        styleUnselectedTabs(
                            typed1,
                            iColorTab,
                            tvYear, tvMonth, tvDay
                        )

                        if (arguments != null) {
                            val fragmentMode = requireArguments().getString("TYPE")

                            galleyHolderType = when (fragmentMode) {
                                "IMAGE" -> {
                                    GalleyHolderType.IMAGE_ALL_DATE
                                }

                                "VIDEO" -> {
                                    GalleyHolderType.VIDEO_ALL_DATE
                                }

                                else -> {
                                    GalleyHolderType.ALL_DATE
                                }
                            }

                            tabType = Constants.TabType.ALL
                            loadForType(galleyHolderType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches select-all to whichever adapter this fragment built. With a null adapter, neither
     * branch matches and nothing happens.
     */
    fun onSelectAll(i: Int, z: Boolean) {
        when (adapter) {
            is MediaStoreAdapter -> {
                selectAllAlbumItems(i, z)
            }

            is MediaStoreDateAdapter -> {
                selectAllDateItems(i, z)
            }
        }
    }

    /**
     * Dispatches clearing of selection to the current adapter type, doing nothing when the adapter
     * is null.
     */
    fun clearSelectionState() {
        when (adapter) {
            is MediaStoreAdapter -> {
                clearAlbumSelection()
            }

            is MediaStoreDateAdapter -> {
                clearDateSelection()
            }
        }
    }

    /**
     * Ends date-mode selection. It empties the global selection, turns selection mode off, unmarks
     * every media row and redraws all rows. The all-selected flag sent to MainActivity compares
     * itemCount with a now-empty selection, so it is true only when the adapter has no rows.
     */
    fun clearDateSelection() {
        val localAdapter = adapter as MediaStoreDateAdapter

        Constants.Selection.selectedMedia().clear()
        Constants.Selection.setSelectionMode(false)

        localAdapter.currentList.forEach {
            if (it is MediaStoreData) it.isSelected = false
        }
        localAdapter.notifyItemRangeChanged(0, localAdapter.currentList.size)

        (hostActivity as? MainActivity)?.updateSelectionUi(
            Constants.Selection.selectedMedia().size,
            Constants.Selection.isSelectionMode(),
            localAdapter.itemCount == Constants.Selection.selectedMedia().size
        )
    }

    /**
     * Folder-mode version of clearDateSelection, with the same flag rule: it reports all selected
     * only when the adapter is empty.
     */
    fun clearAlbumSelection() {
        val localAdapter = adapter as MediaStoreAdapter

        Constants.Selection.selectedGroups().clear()
        Constants.Selection.setSelectionMode(false)

        localAdapter.currentList.forEach {
            it.isSelected = false
        }
        localAdapter.notifyItemRangeChanged(0, localAdapter.currentList.size)

        (hostActivity as? MainActivity)?.updateSelectionUi(
            Constants.Selection.selectedGroups().size,
            Constants.Selection.isSelectionMode(),
            localAdapter.itemCount == Constants.Selection.selectedGroups().size
        )
    }

    /**
     * Builds a new grid with the stored "GridSizeType" column count, defaulting to 3, and keeps it
     * in the layoutManager field.
     */
    fun setupGridLayout() {
        layoutManager = GridLayoutManager(hostActivity, SharePrefUtils.getInt("GridSizeType", 3))
        binding.mediaStoreRecycler.setLayoutManager(layoutManager)
    }

    /**
     * Returns the folder adapter's selectedItems list object itself. removeDeletedGroups copies it
     * before the selection is cleared.
     */
    fun getAlbumGroups(): ArrayList<MediaStoreBy> {
        return (adapter as MediaStoreAdapter).selectedItems
    }

    fun setClickedPosition(i: Int) {
        clickedPosition = i
    }

    /**
     * Queues applyHolderType on the main thread's executor. The load therefore runs on the main
     * thread even when this is called from elsewhere.
     */
    fun loadForType(viewType: GalleyHolderType) {
        val mainExecutor: Executor = ContextCompat.getMainExecutor(requireContext())
        mainExecutor.execute {
            applyHolderType(viewType)
        }
    }

    /**
     * Date-mode grid. The GridLayoutManager here is a local variable, so the layoutManager field
     * keeps its earlier value.
     */
    fun setupDateGridLayout() {
        val layoutManager = GridLayoutManager(
            hostActivity,
            SharePrefUtils.getInt(
                "GridSizeType",
                3
            )
        )
        binding.mediaStoreRecycler.setLayoutManager(layoutManager)
        // Header rows (view type 0) span the whole grid width
        val gridLayoutManager =
            object : GridLayoutManager.SpanSizeLookup() {
                // The adapter is read from the RecyclerView at layout time and must be the date
                // adapter. With GridSizeType 4, a header takes 4 spans and media items take 1
                // each, giving four thumbnails per row under each header.
                override fun getSpanSize(i: Int): Int {
                    if ((binding.mediaStoreRecycler.adapter as MediaStoreDateAdapter).getItemViewType(i) == 0) {
                        return SharePrefUtils.getInt(
                            "GridSizeType",
                            3
                        )
                    }
                    return 1
                }
            }
        layoutManager.spanSizeLookup = gridLayoutManager
    }

    /**
     * Hides the empty text and starts the reload that matches the adapter type. The data returns
     * through the same observers as a first load.
     */
    fun reloadCurrentData() {
        binding.emptyText.visibility = View.GONE
        if (adapter is MediaStoreAdapter) {
            viewModel.loadFolders(hostActivity, galleyHolderType)

        } else if (adapter is MediaStoreDateAdapter) {
            viewModel.loadAllDates(hostActivity, galleyHolderType, false)
        }
    }

    /**
     * Asks the view model to rescan the media store. Observers of getMediaLoaded reload the
     * current grouping when it reports true.
     */
    fun reloadMediaData() {
        viewModel.loadMediaStore(hostActivity)
    }

    /**
     * Replaces the folder rows wholesale, and ListAdapter diffs them against the old list.
     */
    fun submitAdapterList(list: MutableList<MediaStoreBy>) {
        (adapter as MediaStoreAdapter).submitList(list)
    }

    /**
     * Updates one date-mode item after a rename. The item given as index is found by equality
     * among media rows only (headers are filtered out, and duplicates are dropped by toSet while
     * keeping order). Its name and path are set in place, and then its row position is looked up
     * again in the full currentList, because header rows shift positions there.
     */
    fun updateMediaItem(index: MediaStoreData, mediaStoreData: String, destinationPath: String) {

        val list =
            (adapter as MediaStoreDateAdapter).currentList
                .filterIsInstance<MediaStoreData>().toSet().toMutableList()

        val indexAtFolderGroup = list.indexOf(index)

        if (indexAtFolderGroup != -1 && indexAtFolderGroup < list.size) {
            list[indexAtFolderGroup].name = mediaStoreData
            list[indexAtFolderGroup].path = destinationPath

            (adapter as MediaStoreDateAdapter).notifyItemChanged(
                (adapter as MediaStoreDateAdapter).currentList.indexOf(list[indexAtFolderGroup])
            )
        }
    }

    /**
     * Rebuilds the layout manager so a changed GridSizeType is picked up, then calls
     * notifyItemRangeChanged over every row.
     */
    fun refreshAdapterItems() {
        // For the date adapter, setupDateGridLayout also installs a fresh header span lookup along
        // with the new column count.
        when (adapter) {
            is MediaStoreAdapter -> {
                setupGridLayout()
                (adapter as MediaStoreAdapter).notifyItemRangeChanged(0, (adapter as MediaStoreAdapter).itemCount)
            }
            is MediaStoreDateAdapter -> {
                setupDateGridLayout()
                (adapter as MediaStoreDateAdapter).notifyItemRangeChanged(0, (adapter as MediaStoreDateAdapter).itemCount)
            }
        }
    }

    /**
     * Same reload as reloadCurrentData, but leaves the empty text as it is.
     */
    fun reloadAdapterData() {
        when (adapter) {
            is MediaStoreAdapter -> {
                viewModel.loadFolders(hostActivity, galleyHolderType)
            }

            is MediaStoreDateAdapter -> {
                viewModel.loadAllDates(hostActivity, galleyHolderType, false)
            }
        }
    }

    /**
     * Lets other code open GalleryViewActivity so its result still reaches onGroupResult.
     */
    fun getGroupLauncher(): ActivityResultLauncher<Intent> {
        return groupLauncher
    }

    /**
     * Lets other code open the viewer so its result reaches onEditResult.
     */
    fun getEditLauncher(): ActivityResultLauncher<Intent> {
        return editLauncher
    }

    /**
     * Builds everything once views exist. The view model is created first, then either the date
     * mode (isPhotosType) or the folder mode is wired up: adapter, layout, click handlers and
     * LiveData observers. If the fragment has no arguments, none of this happens and the adapter
     * stays null.
     */
    override fun initViews() {
        viewModel = ViewModelProvider(this)[FileViewModel::class.java]

        dragSelectTouchListener = DragSelectTouchListener()

        if (arguments != null) {

            // Resets the stored "MediaStoreListSize" value to 0 every time the views are built.
            SharePrefUtils.putInt("MediaStoreListSize", 0)

            if (isPhotosType) {

                setupDateGridLayout()

                // The three callbacks are: a media item for tab drill-down, selection count
                // changes, and an ignored first-item flag.
                adapter = MediaStoreDateAdapter(
                    hostActivity, binding.mediaStoreRecycler,
                    { mediaData -> onMediaDataChanged(mediaData) },
                    { count, selectionMode, allSelected ->
                        onDateSelectionChanged(count, selectionMode, allSelected)
                    },
                    { firstItemOnly -> ignoreDateSelection(firstItemOnly) }
                )
                (adapter as MediaStoreDateAdapter).setHasStableIds(true)

                // With no item animator, the frequent notifyItemChanged and range notifies rebind
                // rows without change animations.
                binding.mediaStoreRecycler.setItemAnimator(null)
                // Tells the RecyclerView that its own size does not depend on adapter contents, so
                // list changes skip a full relayout of the view itself.
                binding.mediaStoreRecycler.setHasFixedSize(true)
                binding.mediaStoreRecycler.adapter = adapter as MediaStoreDateAdapter
                binding.tabBar.root.visibility = View.VISIBLE
                // Keeps up to 1000 off-screen rows in the view cache before they go to the
                // recycled pool, trading memory for fewer rebinds while scrolling.
                binding.mediaStoreRecycler.setItemViewCacheSize(1000)

                // Grouped date rows from the view model go to onDateListChanged. The value is cast
                // to ArrayList on delivery.
                viewModel.getDateList().observe(this)
                { list -> onDateListChanged(list as ArrayList<Any?>) }

                // A true media-loaded signal regroups the current date tab.
                viewModel.getMediaLoaded().observe(this)
                { loaded -> onRefreshRequested(loaded) }

                binding.tabBar.apply {

                    tvYear.setOnClickListener {
                        onYearClick(it)
                    }

                    tvDay.setOnClickListener {
                        onDayClick(it)
                    }

                    tvMonth.setOnClickListener {
                        onMonthClick(it)
                    }

                    tvAllPhotos.setOnClickListener {
                        onAllClick(it)
                    }
                }

                // Opening on the All tab also starts the first date load through loadForType. Date
                // mode has no other initial load.
                selectTab(4)

                (adapter as MediaStoreDateAdapter).setOnMedia { position, mediaData, _ ->

                    setClickedPosition(position)

                    val localAdapter =
                        adapter as MediaStoreDateAdapter

                    // The cast assumes the tapped position holds a MediaStoreData and not a header
                    // row.
                    val item = localAdapter.currentList[position] as MediaStoreData

                    // In selection mode a tap toggles the item in and out of the global selection.
                    // Outside it, the tap opens the full-screen viewer.
                    if (Constants.Selection.isSelectionMode()) {

                        val list = Constants.Selection.selectedMedia()

                        if (item.isSelected) {

                            // The selection list holds the callback's mediaData, so removal relies
                            // on its equality with the stored entry.
                            list.remove(mediaData)
                            item.isSelected = false

                            localAdapter.notifyItemChanged(position)

                        } else {

                            list.add(mediaData)
                            item.isSelected = true

                            localAdapter.notifyItemChanged(position)

                        }

                        // The adapter is told which row changed last, after the row has already
                        // been redrawn.
                        localAdapter.updateSelectedPosition(position)

                        (hostActivity as? MainActivity)
                            ?.updateSelectionUi(
                                list.size,
                                Constants.Selection.isSelectionMode(),
                                localAdapter.itemCount == list.size
                            )

                    } else {
                        // A missing TYPE yields the default string "TYPE", which falls to -1 like
                        // any other value. For example, "IMAGE" gives 0 and "VIDEO" gives 1.
                        val dataType = arguments?.getString("TYPE", "TYPE")

                        val type: Int = when (dataType) {
                            "IMAGE" -> 0
                            "VIDEO" -> 1
                            else -> {
                                -1
                            }
                        }

                        // The item travels as Gson JSON. POSI carries the adapter position, while
                        // POSITION is always sent as -1.
                        val intent = Intent(activity, FullScreenActivity::class.java)
                            .putExtra("MEDIA_DATA", Gson().toJson(mediaData))
                            .putExtra("POSITION", -1)
                            .putExtra("MEDIA_TYPE", type)
                            .putExtra("POSI", position)
                        // Launching through the edit launcher routes the viewer's outcome to
                        // onEditResult, which relies on clickedPosition set above.
                        launchWithInterstitialAd(intent, getEditLauncher())

                    }
                }

                (adapter as MediaStoreDateAdapter)
                    .setOnMediaLong { position, mediaData, _ ->

                        setClickedPosition(position)

                        // A first long press enters selection mode with only this item selected.
                        // Later long presses toggle items like a tap.
                        val localAdapter = adapter as MediaStoreDateAdapter

                        val item = localAdapter.currentList[position] as MediaStoreData

                        // On entering selection mode every mark is cleared before this item is
                        // marked. Stale marks from an earlier session therefore do not show.
                        if (!Constants.Selection.isSelectionMode()) {

                            Constants.Selection.setSelectionMode(true)
                            Constants.Selection.selectedMedia().add(mediaData)

                            localAdapter.currentList.forEach { listItem ->
                                if (listItem is MediaStoreData) {
                                    listItem.isSelected = false
                                }
                            }
                            item.isSelected = true

                        } else {
                            val list = Constants.Selection.selectedMedia()

                            if (list.contains(mediaData)) {
                                list.remove(mediaData)

                                item.isSelected = false
                                localAdapter.notifyItemChanged(position)

                            } else {

                                list.add(mediaData)
                                item.isSelected = true

                            }
                        }
                        // All rows are redrawn because entering selection mode can change every
                        // row, not only the pressed one.
                        localAdapter.notifyItemRangeChanged(0, localAdapter.currentList.size)
                        localAdapter.updateSelectedPosition(position)

                        (hostActivity as? MainActivity)?.updateSelectionUi(
                            Constants.Selection.selectedMedia().size,
                            Constants.Selection.isSelectionMode(),
                            localAdapter.itemCount == Constants.Selection.selectedMedia().size
                        )
                    }

            } else {

                // Folder mode uses callbacks for selection changes and an ignored first-item flag.
                adapter = MediaStoreAdapter(
                    hostActivity,
                    { count, selectionMode, allSelected ->
                        onSelectionChanged(count, selectionMode, allSelected)
                    },
                    { firstItemOnly -> ignoreSelection(firstItemOnly) }
                )

                (adapter as MediaStoreAdapter).setOnMediaAlbum { position, mediaData, _ ->

                    setClickedPosition(position)

                    // Tapping a folder changes state only in selection mode. Opening a folder goes
                    // through the attachRefreshDelete callback instead.
                    val localAdapter = adapter as MediaStoreAdapter
                    val item = localAdapter.currentList[position] as MediaStoreBy

                    if (Constants.Selection.isSelectionMode()) {
                        val list = Constants.Selection.selectedGroups()

                        if (item.isSelected) {
                            list.remove(mediaData)
                            item.isSelected = false

                            localAdapter.notifyItemChanged(position)

                        } else {
                            list.add(mediaData)
                            item.isSelected = true

                            localAdapter.notifyItemChanged(position)

                        }

                        // Records the last touched folder. renameGroup uses this as its index.
                        localAdapter.selectedPosition = position

                        (hostActivity as? MainActivity)?.updateSelectionUi(
                            list.size,
                            Constants.Selection.isSelectionMode(),
                            localAdapter.itemCount == list.size
                        )
                    }
                }

                (adapter as MediaStoreAdapter).setOnMediaLongAlbum { position, mediaData, _ ->

                    setClickedPosition(position)

                    // Same rules as the date-mode long press: enter selection mode with one
                    // folder, or toggle a folder if already in it.
                    val localAdapter =
                        adapter as MediaStoreAdapter
                    val item = localAdapter.currentList[position] as MediaStoreBy

                    if (!Constants.Selection.isSelectionMode()) {

                        Constants.Selection.setSelectionMode(true)
                        Constants.Selection.selectedGroups().add(mediaData)

                        localAdapter.currentList
                            .forEach { listItem ->
                                listItem.isSelected = false
                            }
                        item.isSelected = true

                    } else {

                        val list =
                            Constants.Selection.selectedGroups()

                        if (list.contains(mediaData)) {
                            list.remove(mediaData)

                            item.isSelected = false
                            localAdapter.notifyItemChanged(position)

                        } else {

                            list.add(mediaData)
                            item.isSelected = true
                        }
                    }
                    localAdapter.notifyItemRangeChanged(
                        0,
                        localAdapter.currentList.size
                    )
                    localAdapter.selectedPosition = position

                    (hostActivity as? MainActivity)?.updateSelectionUi(
                        Constants.Selection.selectedGroups().size,
                        Constants.Selection.isSelectionMode(),
                        localAdapter.itemCount == Constants.Selection.selectedGroups().size
                    )
                }

                (adapter as MediaStoreAdapter).attachRefreshDelete { position, groupData, groupName ->

                    val type: Int = when (arguments?.getString("TYPE", "TYPE")) {
                        "IMAGE" -> 0
                        "VIDEO" -> 1
                        else -> {
                            -1
                        }
                    }
                    // Opens the folder screen by name, with media type 0 for "IMAGE", 1 for
                    // "VIDEO" and -1 otherwise. It goes through the group launcher so changes made
                    // there come back to onGroupResult.
                    val intent =
                        Intent(activity, GalleryViewActivity::class.java)
                            .putExtra("FOLDER_NAME", groupName)
                            .putExtra("MEDIA_TYPE", type)

                    launchWithInterstitialAd(intent, getGroupLauncher())
                }

                // The folder grid uses the column count without a span lookup, because folder rows
                // have no headers.
                setupGridLayout()

                // The folder grouping is fixed here from TYPE and never changes in this mode,
                // since the tabs are only wired in date mode.
                galleyHolderType = when (arguments?.getString("TYPE")) {
                    "IMAGE" -> GalleyHolderType.IMAGE_FOLDER
                    "VIDEO" -> GalleyHolderType.VIDEO_FOLDER
                    else -> {
                        GalleyHolderType.ALL_FOLDER
                    }
                }

                // No item animator, for the same rebinding reason as in date mode.
                binding.mediaStoreRecycler.setItemAnimator(null)

                binding.mediaStoreRecycler.setAdapter(adapter as MediaStoreAdapter)

                (adapter as MediaStoreAdapter).setGalleyHolderType(galleyHolderType)

                // Unlike date mode, the first folder load is started directly here.
                viewModel.loadFolders(
                    hostActivity,
                    galleyHolderType
                )

                // Folder lists from the view model go to onAlbumListChanged.
                viewModel.getFolderData().observe(this)
                { list -> onAlbumListChanged(list as ArrayList<Any?>) }

                // A true media-loaded signal reloads the folders.
                viewModel.getMediaLoaded().observe(this) { loaded -> onAlbumRefresh(loaded) }
            }
        }
    }

    /**
     * Handles the folder screen's result, acting only on RESULT_OK. GROUP_BY and MOVE_ITEM_NAME
     * trigger a reload. GROUP_NAME replaces that folder's contents in place. With no recognised
     * extra, the folders are reloaded and the media store is rescanned.
     */
    fun onGroupResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {

            // The !! requires an OK result to carry an Intent.
            if (result.data!!.hasExtra("GROUP_BY")) {
                (adapter as MediaStoreAdapter).currentList.forEachIndexed { index, _ ->
                    if ((adapter as MediaStoreAdapter).currentList[index]!!.groupName == "Gallery") {
                    }
                }
                reloadCurrentData()

            } else if (result.data!!.hasExtra("GROUP_NAME")) {
                val groupName = result.data!!.getStringExtra("GROUP_NAME")

                // The loop keeps the last index whose groupName matches, so if several folders
                // share the name, the last one is updated.
                var groupPosition = 0
                (adapter as MediaStoreAdapter).currentList.forEachIndexed { index, _ ->
                    if ((adapter as MediaStoreAdapter).currentList[index]!!.groupName == groupName) {
                        groupPosition = index
                    }
                }

                // The folder's list is refilled from DataHolder's shared items, with duplicates
                // dropped by toSet. The !! on data requires DataHolder to hold items whenever
                // GROUP_NAME is returned.
                val data = DataHolder.instance()?.items
                (adapter as MediaStoreAdapter).currentList[groupPosition]!!.groupList.clear()
                (adapter as MediaStoreAdapter).currentList[groupPosition]!!.groupList.addAll(
                    data!!.toSet()
                )
                (adapter as MediaStoreAdapter).notifyItemChanged(groupPosition)

            } else if (result.data != null && result.data!!.hasExtra("MOVE_ITEM_NAME")) {
                val moveItemName = result.data!!.getStringExtra("MOVE_ITEM_NAME")

                (adapter as MediaStoreAdapter).currentList.forEachIndexed { index, _ ->
                    if ((adapter as MediaStoreAdapter).currentList[index]!!.groupName == moveItemName) {

                    }
                }
                // A moved item changes folder counts on both sides, so the folders are reloaded
                // from the view model.
                reloadCurrentData()

            } else {
                // Covers OK results with no recognised extra. Besides reloading folders, the media
                // store is rescanned, and a rescan that reports loaded triggers one more reload
                // through onAlbumRefresh.
                reloadCurrentData()
                viewModel.loadMediaStore(requireActivity())
            }
        }
    }

    /**
     * Handles the viewer's result, acting only on RESULT_OK with data. Extras are tested in a
     * fixed order (EDIT_IMAGE, FAV_POSITION, RENAME_DATA, DELETE_DATA, POSITION, MOVE_ITEM,
     * MOVE_TO_SECURE), and only the first one present is acted on. Several branches locate the row
     * by clickedPosition.
     */
    fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {

            if (result.data != null && result.data!!.hasExtra("EDIT_IMAGE")) {
                // An edited image may change dates or thumbnails, so the whole current grouping is
                // reloaded.
                reloadCurrentData()

            } else if (result.data != null && result.data!!
                    .hasExtra("FAV_POSITION")
            ) {

                // The extra's value is not read. The row at clickedPosition is marked not
                // favourite and redrawn.
                val mediaItem = (adapter as MediaStoreDateAdapter).currentList
                    .toMutableList()[clickedPosition] as MediaStoreData

                mediaItem.isFavorite = false
                (adapter as MediaStoreDateAdapter).notifyItemChanged(clickedPosition)

            } else if (result.data != null && result.data!!
                    .hasExtra("RENAME_DATA")
            ) {
                // The renamed item is read as a Parcelable and cast to MediaStoreData. It is null
                // if the extra holds another type.
                val renameData = result.data?.let { intent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra<Parcelable>("RENAME_DATA") as? MediaStoreData
                    } else {
                        intent.getParcelableExtra<Parcelable>("RENAME_DATA") as? MediaStoreData
                    }
                }
                val arrayList =
                    (adapter as MediaStoreDateAdapter).currentList.toMutableList()

                // The renamed item takes the row's slot in a copy of the list, then grouping is
                // rebuilt so headers follow any changed date.
                arrayList[clickedPosition] = renameData

                (adapter as MediaStoreDateAdapter).submitList(arrayList)
                viewModel.loadAllDates(requireActivity(), galleyHolderType, false)

            } else if (result.data != null && result.data!!
                    .hasExtra("DELETE_DATA")
            ) {
                val deleteData = result.data?.let { intent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra<Parcelable>("DELETE_DATA") as? MediaStoreData
                    } else {
                        intent.getParcelableExtra<Parcelable>("DELETE_DATA") as? MediaStoreData
                    }
                }
                val arrayList =
                    (adapter as MediaStoreDateAdapter).currentList.toMutableList()

                // The deleted item is removed by equality from both the adapter copy and the
                // global media list, then regrouped.
                arrayList.remove(deleteData)
                (adapter as MediaStoreDateAdapter).submitList(arrayList)

                Constants.MediaData.mediaList().remove(deleteData)
                viewModel.loadAllDates(requireActivity(), galleyHolderType, false)

            } else if (result.data != null && result.data!!.hasExtra("POSITION")) {
                // POSITION is taken as an adapter row index, defaulting to 0, and that row is
                // removed before the list is regrouped.
                val position = result.data!!.getIntExtra("POSITION", 0)
                val arrayList =
                    (adapter as MediaStoreDateAdapter).currentList.toMutableList()

                arrayList.removeAt(position)
                (adapter as MediaStoreDateAdapter).notifyItemRemoved(position)
                (adapter as MediaStoreDateAdapter).submitList(arrayList)
                viewModel.loadAllDates(requireActivity(), galleyHolderType, false)

            } else if (result.data != null && result.data!!.hasExtra("MOVE_ITEM")) {

                // A moved file gets its new path, folder name and parent path. Each is applied
                // only if present, and only when the previous one was present. For example, with
                // NEW_PATH and FOLDER_NAME but no PARENT_PATH, parentPath is left unchanged.
                val newMediaDataPath = result.data?.getStringExtra("NEW_PATH")
                val newFolderName = result.data?.getStringExtra("FOLDER_NAME")
                val newParentPath = result.data?.getStringExtra("PARENT_PATH")

                val arrayList =
                    (adapter as MediaStoreDateAdapter).currentList.toMutableList()

                // The tapped row must also be in the global media list. An index of -1 here makes
                // the list access below throw.
                val index = Constants.MediaData.mediaList().indexOf(arrayList[clickedPosition])

                val mediaData = arrayList[clickedPosition] as MediaStoreData

                if (newMediaDataPath != null) {
                    (Constants.MediaData.mediaList()[index] as MediaStoreData).path =
                        newMediaDataPath
                    if (newFolderName != null) {
                        (Constants.MediaData.mediaList()[index] as MediaStoreData).folderName =
                            newFolderName
                        mediaData.folderName = newFolderName
                        if (newParentPath != null) {
                            (Constants.MediaData.mediaList()[index] as MediaStoreData).parentPath =
                                newParentPath
                            mediaData.parentPath = newParentPath
                        }
                    }
                    mediaData.path = newMediaDataPath
                }

                (adapter as MediaStoreDateAdapter).submitList(arrayList)
                // The updated objects are resubmitted, then grouping is reloaded and the media
                // store rescanned so folder-based views pick up the move.
                reloadCurrentData()

                viewModel.loadMediaStore(requireActivity())

            } else if (result.data != null && result.data!!
                    .hasExtra("MOVE_TO_SECURE")
            ) {

                // The extra's value is the row index to drop, defaulting to 0. It is removed from
                // the copy, and grouping is then reloaded.
                val position = result.data?.getIntExtra("MOVE_TO_SECURE", 0)
                val arrayList = (adapter as MediaStoreDateAdapter).currentList.toMutableList()

                if (position != null) {
                    arrayList.removeAt(position)
                }

                (adapter as MediaStoreDateAdapter).submitList(arrayList)

                viewModel.loadAllDates(requireActivity(), galleyHolderType, false)
            }
        }
    }

    /**
     * Adds a new file. A null argument does nothing. The global media list always takes the item.
     * In date mode the item is shown at once and then regrouped; in folder mode the folders are
     * just reloaded.
     */
    fun addMediaData(data: MediaStoreData?) {

        data?.let { newItem ->
            // An entry for the same path (a screen's own record, or another page's) gives way to
            // this one, so the shared list holds the file once, with its MediaStore row.
            Constants.MediaData.mediaList().remove(newItem)
            // Re-adding after the removal places the item at the end of the shared list.
            Constants.MediaData.mediaList().add(newItem)

            if (isPhotosType) {

                // Both sort preferences default to an empty string, which takes the append branch
                // below.
                val sorting = SharePrefUtils.getString("SortType", "")
                val sortingType =
                    SharePrefUtils.getString("SortAsDecType", "")

                val list = (adapter as MediaStoreDateAdapter).currentList.toMutableList()

                // For date-modified descending order, a "Today" header and the item go on top;
                // otherwise the item is appended. The list is then deduplicated with toSet, which
                // keeps first occurrences. For example, [Today, new, Today, a] becomes [Today,
                // new, a].
                if ((sorting == "SortDateModified" || sorting == "SortDateModified") && sortingType == "SortDescending") {
                    list.add(0, "Today")
                    list.add(1, newItem)
                } else {
                    list.add(newItem)
                }

                (adapter as MediaStoreDateAdapter).submitList(list.toSet().toMutableList())

                // The quick local insert is followed by a full regroup that replaces it with
                // proper headers.
                viewModel.loadAllDates(hostActivity, galleyHolderType, false)

                // Posting to the RecyclerView runs the scroll after the pending layout pass.
                binding.mediaStoreRecycler.post {
                    scrollToFirstItem()
                }

            } else {
                // Folder mode does not insert locally; the new file appears once the folders are
                // reloaded.
                viewModel.loadFolders(hostActivity, galleyHolderType)
            }

        }
    }

    /**
     * Removes deleted folders. The folders' files are dropped from the global media list and the
     * groups from folderGroups() and from a copy of the adapter rows. The work is spread over
     * three main-thread messages: the trimming is posted at once, the media rescan runs at 300 ms,
     * and the trimmed rows are submitted at 500 ms.
     */
    fun removeDeletedGroups(groupData: List<Any?>) {

        val groupDeleted = (adapter as MediaStoreAdapter).currentList.toMutableList()

        // The selected groups are copied here, since the caller clears the selection once the
        // folders are deleted. The global lists are trimmed on the main looper, and adapter
        // calls are posted to it as well.
        val groups = ArrayList(getAlbumGroups())
        Handler(Looper.getMainLooper()).post {


            // A file stays unless its folderName equals the groupName of a deleted folder.
            Constants.MediaData.setMediaList(Constants.MediaData.mediaList().filter {
                it.folderName !in groups.map { group -> group.groupName }
            }.toMutableList())

            groups.forEach { group ->
                groupDeleted.remove(group)

                // Remove from folderGroups()
                while (Constants.MediaData.folderGroups().contains(group)) {
                    // remove drops only the first equal entry, so the loop repeats until no copy
                    // of the group remains.
                    Constants.MediaData.folderGroups().remove(group)
                }
            }
        }

        Handler(Looper.getMainLooper())
            .postDelayed({
                // Submitted after the posted trimming has run, so the adapter copy no longer holds
                // the deleted groups.
                submitAdapterList(groupDeleted)

            }, 500)

        Handler(Looper.getMainLooper()).postDelayed({
            // Runs at 300 ms, before the 500 ms submission above.
            reloadMediaData()

        }, 300)
    }
}
