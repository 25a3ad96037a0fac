/*
 * Hosts the vault screen: a ViewPager2 filled by HidePhotoAdapter with three tab views, plus a
 * toolbar that switches between a normal state and a selection state. The activity keeps
 * selectionMode and currentPage and pushes them to every GalleryVaultFragment found among
 * supportFragmentManager.fragments. updateSelectionBar, setSelectionMode and setCurrentPage are
 * public ways to change that toolbar and state. initViews wires everything and runs again when
 * AddMediaActivity returns RESULT_OK, so the page and back callbacks are removed before new ones
 * are added. Adding media passes through an interstitial ad before the result launcher starts.
 */
package photogallery.gallery.ui.fragment.vault

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2

import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.vault.HidePhotoAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.FragmentHideMediaBinding
import photogallery.gallery.databinding.ViewLayoutTabBinding
import photogallery.gallery.ui.activity.AddMediaActivity
import photogallery.gallery.utils.isActivityActive

class HidePhotoActivity : BaseActivity<FragmentHideMediaBinding>(FragmentHideMediaBinding::inflate) {

    /**
     * selectionMode is handed to the adapter whenever the pager is rebuilt and to selectByType on
     * select or close taps. currentPage holds the last position reported by onPageSelected.
     */
    private var selectionMode = false
    private var currentPage = 0
    private var fromHome = false
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Created as a property initializer, so it is registered before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK the whole screen is rebuilt through
     * initViews and RESULT_OK is passed on to this activity's caller. Other result codes change
     * nothing.
     */
    private val addMediaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                initViews()
                setResult(RESULT_OK)
            }
        }

    /**
     * Skipped once the activity is no longer active. The banner goes into selectionBar, with the
     * shimmer container passed alongside it.
     */
    private fun loadBannerAd() {
        if (!isActivityActive()) return
        AdManager.instance.showBannerAd(
            this@HidePhotoActivity,
            binding.selectionBar,
            binding.bannerShimmer.shimmerContainerAdmob,
            "Banner_Hide_Photo_Activity",
            null
        )
    }

    /**
     * Activeness is checked again inside the ad callback by launchIfAllowed, since the launch may
     * happen after the activity stopped being active.
     */
    private fun launchWithInterstitial(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
        if (!isActivityActive()) return
        AdManager.instance.showInterstitialAd(this, "Interstitial_Hide_Photo_Activity") {
            launchIfAllowed(launcher, intent)
        }
    }

    private fun launchIfAllowed(launcher: ActivityResultLauncher<Intent>, intent: Intent) {
        if (isActivityActive()) {
            launcher.launch(intent)
        }
    }

    /**
     * All tabs are removed before three fresh tab views are set up, so repeated calls from
     * initViews do not stack tabs. A new adapter is built each time with the current
     * selectionMode.
     */
    private fun setupViewPager() {
        binding.galleryViewTab.removeAllTabs()

        val firstTabBinding = ViewLayoutTabBinding.inflate(layoutInflater)
        val secondTabBinding = ViewLayoutTabBinding.inflate(layoutInflater)
        val thirdTabBinding = ViewLayoutTabBinding.inflate(layoutInflater)

        setupTabs(binding.galleryViewPager, binding.galleryViewTab, firstTabBinding, secondTabBinding, thirdTabBinding)

        val adapter = HidePhotoAdapter(supportFragmentManager, lifecycle, selectionMode)
        binding.galleryViewPager.adapter = adapter

        // The previous page callback is unregistered first. Without this, each rebuild would add
        // another listener, and every page change would run the handler once per rebuild.
        pageChangeCallback?.let { binding.galleryViewPager.unregisterOnPageChangeCallback(it) }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The fragment list is read once per page change. Every GalleryVaultFragment in it
                // has its selection cleared, not only the one on the newly selected page.
                val fragments = supportFragmentManager.fragments

                fragments.forEach { fragment ->
                    if (fragment is GalleryVaultFragment) {
                        fragment.clearSelection()
                    }
                }
                setCurrentPage(position)
                super.onPageSelected(position)

                // Each branch highlights exactly one of the three tab views and disables selection
                // in every vault fragment. A position outside 0–2 skips both steps, though the
                // selection was still cleared above.
                when (position) {
                    0 -> {
                        selectTab(firstTabBinding)
                        deselectTab(secondTabBinding)
                        deselectTab(thirdTabBinding)

                        fragments.forEach { fragment ->
                            if (fragment is GalleryVaultFragment) {
                                fragment.setSelectionEnabled(false)
                            }
                        }
                    }

                    1 -> {
                        deselectTab(firstTabBinding)
                        selectTab(secondTabBinding)
                        deselectTab(thirdTabBinding)

                        fragments.forEach { fragment ->
                            if (fragment is GalleryVaultFragment) {
                                fragment.setSelectionEnabled(false)
                            }
                        }
                    }

                    2 -> {
                        deselectTab(firstTabBinding)
                        deselectTab(secondTabBinding)
                        selectTab(thirdTabBinding)

                        fragments.forEach { fragment ->
                            if (fragment is GalleryVaultFragment) {
                                fragment.setSelectionEnabled(false)
                            }
                        }
                    }
                }
            }
        }
        pageChangeCallback = pageCallback
        binding.galleryViewPager.registerOnPageChangeCallback(pageCallback)
    }

    /**
     * With visible true, the selection toolbar is shown and share and count are hidden. The title
     * reads, for example, "3 " followed by the selected string when selectedCount is 3.
     * showCloseOnly decides selectItem last and overrides the count branch: selectedCount 0 with
     * showCloseOnly false ends with selectItem VISIBLE even though the count branch hid it.
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectionBar(selectedCount: Int, visible: Boolean, showCloseOnly: Boolean) {
        if (visible) {
            binding.deleteButton.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.selectItem.visibility = View.VISIBLE
            binding.moreButton.visibility = View.VISIBLE
            binding.shareButton.visibility = View.GONE
            binding.countText.visibility = View.GONE


            if (selectedCount > 0) {
                binding.selectItem.visibility = View.VISIBLE
                val texttitle = resources.getString(R.string.selected)
                binding.titleText.text = "$selectedCount $texttitle"
            } else {
                binding.titleText.text = resources.getString(R.string.select_items)
                binding.selectItem.visibility = View.GONE
            }

            if (showCloseOnly) {
                binding.closeIcon.visibility = View.VISIBLE
                binding.selectItem.visibility = View.GONE
            } else {
                binding.closeIcon.visibility = View.GONE
                binding.selectItem.visibility = View.VISIBLE
            }
        } else {
            binding.deleteButton.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.selectItem.visibility = View.GONE
            binding.moreButton.visibility = View.GONE
            binding.shareButton.visibility = View.VISIBLE
            binding.countText.visibility = View.VISIBLE
        }
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }

    fun setCurrentPage(position: Int) {
        currentPage = position
    }

    /**
     * Every vault fragment receives the same currentPage and flag through selectByType. The same
     * holds for disableSelectionMode, with the flag false.
     */
    private fun enableSelectionMode(view: View) {
        selectionMode = true
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryVaultFragment) {
                fragment.selectByType(currentPage, selectionMode)
            }
        }
    }

    private fun disableSelectionMode(view: View) {
        selectionMode = false
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryVaultFragment) {
                fragment.selectByType(currentPage, selectionMode)
            }
        }

    }

    /**
     * Asks every attached vault fragment to run onUnhideClicked. It is wired to moreButton in
     * initViews.
     */
    private fun onDeleteClick(view: View) {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryVaultFragment) {
                fragment.onUnhideClicked()
            }
        }
    }

    private fun onNavigateBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Wired to deleteButton. Only closeIcon is hidden here; the rest of the toolbar is left as it
     * is.
     */
    private fun onCancelSelection(view: View) {
        binding.closeIcon.visibility = View.GONE
        selectionMode = false
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryVaultFragment) {
                fragment.clearSelection()
            }
        }
    }

    /**
     * Wired to backButton. Selection is cleared before the launch, so the screen leaves selection
     * even if the ad or launch never happens.
     */
    private fun onAddMediaClick(view: View) {
        binding.closeIcon.visibility = View.GONE
        selectionMode = false
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is GalleryVaultFragment) {
                fragment.clearSelection()
            }
        }
        launchWithInterstitial(
            Intent(
                this,
                AddMediaActivity::class.java
            ), addMediaLauncher
        )
    }

    override fun initViews() {
        fromHome = intent.getBooleanExtra("from_home", false)

        setupViewPager()

        // Mapping: selectItem enables selection, closeIcon disables it, moreButton unhides,
        // shareButton dispatches back, deleteButton cancels selection, and backButton opens
        // AddMediaActivity.
        binding.selectItem.setOnClickListener { view ->
            enableSelectionMode(view)
        }

        binding.closeIcon.setOnClickListener { view ->
            disableSelectionMode(view)
        }

        binding.moreButton.setOnClickListener { view ->
            onDeleteClick(view)
        }

        binding.shareButton.setOnClickListener { view ->
            onNavigateBackClick(view)
        }

        binding.deleteButton.setOnClickListener { view ->
            onCancelSelection(view)
        }

        binding.backButton.setOnClickListener { view ->
            onAddMediaClick(view)
        }

        // Back first leaves selection mode; otherwise the vault is closed with a result
        backCallback?.remove()
        // Removing the old callback first matters because initViews runs again after media is
        // added. Otherwise each rebuild would leave one more enabled callback registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d("TAG", "handleOnBackPressed: ")
                // Selection state is inferred from selectItem's visibility, so it follows whatever
                // updateSelectionBar last set. selectionMode itself is left unchanged by this
                // handler.
                val isSelectionMode = binding.selectItem.visibility == View.VISIBLE
                if (isSelectionMode) {
                    binding.deleteButton.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.selectItem.visibility = View.GONE
                    binding.closeIcon.visibility = View.GONE
                    binding.moreButton.visibility = View.GONE
                    binding.shareButton.visibility = View.VISIBLE
                    binding.countText.visibility = View.VISIBLE

                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is GalleryVaultFragment) {
                            fragment.clearSelection()
                        }
                    }
                } else {
                    // Leaving the vault still clears every fragment's selection and hides
                    // closeIcon before returning RESULT_OK with FROM_PRIVATE set to true.
                    val fragments = supportFragmentManager.fragments
                    binding.closeIcon.visibility = View.GONE
                    fragments.forEach { fragment ->
                        if (fragment is GalleryVaultFragment) {
                            fragment.clearSelection()
                        }
                    }
                    Log.d("TAG", "handleOnBackPressed: ")

                    setResult(RESULT_OK, Intent().putExtra("FROM_PRIVATE", true))
                    finish()
                }
            }
        }
        backCallback = callback
        onBackPressedDispatcher.addCallback(this, callback)
        // The banner is requested on every initViews run, including rebuilds after media is added.
        loadBannerAd()
    }
}
