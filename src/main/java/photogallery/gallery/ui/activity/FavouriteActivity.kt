/*
 * Shows favourite media in a three-page ViewPager2 with custom tab views, plus a banner ad and an
 * interstitial ad shown when leaving. initViews builds the tab bindings and hands them to
 * setupTabs. It then attaches FavouritePagerAdapter and registers a page callback. That callback
 * highlights the chosen tab and asks each FavouriteFragment to reload with a media filter: no
 * filter for page 0, images for page 1 and videos for page 2. Back presses, including taps on the
 * toolbar image, go through one dispatcher callback that shows the interstitial and finishes in
 * the ad's completion lambda.
 */
package photogallery.gallery.ui.activity

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.FavouritePagerAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityFavouriteBinding
import photogallery.gallery.databinding.ViewLayoutTabBinding
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.fragment.FavouriteFragment
import photogallery.gallery.utils.isOnline

class FavouriteActivity : BaseActivity<ActivityFavouriteBinding>(ActivityFavouriteBinding::inflate) {

    /**
     * Loads the banner into bottomLayout, with the shimmer container passed as forceRefresh.
     * Nothing is requested while offline, and callback is null, so no load result is observed
     * here.
     */
    private fun loadBannerAd() {
        if (this.isOnline()) {
            AdManager.showBannerAd(
                activity = this@FavouriteActivity,
                adContainer = binding.bottomLayout,
                forceRefresh = binding.shimmerBanner.shimmerContainerAdmob,
                adPlacementName = "Banner_Favourite_Activity", callback = null
            )
        }
    }

    /**
     * The screen closes only from the lambda passed to AdManager.showInterstitialAd, once the ad
     * flow invokes it.
     */
    private fun showInterstitialThenFinish() {
        if (this.isOnline()) {
            AdManager.showInterstitialAd(
                activity = this@FavouriteActivity,
                placement = "Interstitial_Back_Favourite_Activity"
            ) {
                finishWithResult()
            }
        }
    }

    override fun initViews() {
        binding.galleryViewTab.removeAllTabs()

        // The three tab views are kept as locals so the page callback below can capture them and
        // switch which one looks active.
        val tabFavLibBinding: ViewLayoutTabBinding = ViewLayoutTabBinding.inflate(layoutInflater)
        val tabPhotosBinding = ViewLayoutTabBinding.inflate(layoutInflater)
        val tabVideosBinding = ViewLayoutTabBinding.inflate(layoutInflater)

        setupTabs(
            binding.galleryViewPager,
            binding.galleryViewTab,
            tabFavLibBinding,
            tabPhotosBinding,
            tabVideosBinding
        )

        binding.galleryViewPager.adapter = FavouritePagerAdapter(supportFragmentManager, lifecycle)
        // Every FavouriteFragment currently held by supportFragmentManager is refreshed, not only
        // the selected page's fragment, so all loaded pages switch to the same filter. For
        // example, selecting page 2 reloads each of them with VIDEO_MEDIA.
        binding.galleryViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val fragList = supportFragmentManager.fragments
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        activateTab(tabFavLibBinding)
                        deactivateTab(tabPhotosBinding)
                        deactivateTab(tabVideosBinding)
                        for (fragment in fragList) {
                            if (fragment is FavouriteFragment) {
                                fragment.refreshFiles(mediaType = null)
                            }
                        }
                    }

                    1 -> {
                        deactivateTab(tabFavLibBinding)
                        activateTab(tabPhotosBinding)
                        deactivateTab(tabVideosBinding)
                        for (fragment in fragList) {
                            if (fragment is FavouriteFragment) {
                                fragment.refreshFiles(mediaType = MediaStoreData.MediaStoreType.IMAGE_MEDIA)
                            }
                        }
                    }

                    2 -> {
                        deactivateTab(tabFavLibBinding)
                        deactivateTab(tabPhotosBinding)
                        activateTab(tabVideosBinding)
                        for (fragment in fragList) {
                            if (fragment is FavouriteFragment) {
                                fragment.refreshFiles(mediaType = MediaStoreData.MediaStoreType.VIDEO_MEDIA)
                            }
                        }
                    }
                }
            }
        })
        binding.galleryViewPager.currentItem = 0

        // Routes the tap through the dispatcher so the toolbar back image follows the same
        // interstitial path as the system back gesture.
        binding.imageView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Enabled from the start and tied to this activity's lifecycle, this callback replaces the
        // default back behaviour, so back never finishes the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showInterstitialThenFinish()
            }
        })
        loadBannerAd()
    }

    /**
     * RESULT_OK is set and the activity is finished only if the device is online at the moment the
     * ad callback runs.
     */
    private fun finishWithResult() {
        if (this.isOnline()) {
            setResult(RESULT_OK)
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.galleryViewPager.unregisterOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {})
    }
}
