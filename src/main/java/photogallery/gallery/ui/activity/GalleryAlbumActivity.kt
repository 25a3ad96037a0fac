/*
 * Lists the device's image albums, opens a folder viewer when the adapter reports a group through
 * its RefreshDelete callback, and passes any URI the viewer returns back to this activity's
 * caller. onCreate builds the adapter before it starts observing, because the observer hands each
 * update to that adapter. Each folder update replaces the list with the image groups from
 * Constants.MediaData.mediaStoreBy. The back button and a RESULT_OK from the viewer both finish
 * the activity through the interstitial-ad callback.
 */
package photogallery.gallery.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.MediaStoreAdapter
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityGalleryAlbumBinding
import photogallery.gallery.listerner.RefreshDelete
import photogallery.gallery.model.MediaStoreBy
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.viewmodel.FileViewModel

class GalleryAlbumActivity : AppCompatActivity() {

    lateinit var binding: ActivityGalleryAlbumBinding

    private val viewModel = FileViewModel()
    private lateinit var storeAdapter: MediaStoreAdapter
    /**
     * The launcher is registered during field initialisation, so the registration happens before
     * the activity is started, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResultReceived)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        observeMediaData()
        binding.backButton.setOnClickListener(::onBackButtonClick)
        loadBannerAd()
    }

    fun setupRecyclerView() {
        // storeAdapter must be assigned here before observeMediaData runs, since the observer
        // calls submitList on it.
        storeAdapter = MediaStoreAdapter(this, ::onGroupClick, ::onSelectionChanged)
        viewModel.loadFolders(this, Constants.GalleyHolderType.IMAGE_FOLDER)

        binding.albumList.adapter = storeAdapter
        storeAdapter.attachRefreshDelete(object : RefreshDelete {
            override fun onDeleted(adapterPosition: Int, groupItem: Any?, groupName: String) {
                val item = groupItem as MediaStoreBy
                val intent = Intent(this@GalleryAlbumActivity, GalleryViewActivity::class.java)
                    .putExtra("FOLDER_NAME", groupName)
                    .putExtra("MEDIA_TYPE", if (item.groupList[0].mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA) 0 else 1)
                    .putExtra("FROM_ALBUM", true)

                resultLauncher.launch(intent)
            }
        })
    }

    private fun observeMediaData() {
        viewModel.getFolderData().observe(this) { media ->
            updateAdapterList(media)
        }

    }

    // Shows only the image albums from the shared media data.
    private fun updateAdapterList(media: ArrayList<MediaStoreBy>) {
        storeAdapter.submitList(Constants.MediaData.mediaStoreBy.filter { data -> data.groupList[0].mediaType == MediaStoreData.MediaStoreType.IMAGE_MEDIA })
    }

    /**
     * When the base context is not a MainActivity, the safe cast yields null and the click is
     * ignored.
     */
    private fun onGroupClick(position: Int, isGroup: Boolean, isEdit: Boolean) {
        (baseContext as? MainActivity)?.updateSelectionUi(position, isGroup, isEdit)
    }

    private fun onSelectionChanged(isSelected: Boolean) {

    }

    private fun onBackButtonClick(view: View) {
        showInterstitialAndFinish()
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // Only RESULT_OK is forwarded. Any other result leaves this activity open.
        if (result.resultCode == RESULT_OK) {
            // The URI is copied into a fresh Intent. A missing data intent gives a null URI extra.
            showInterstitialAndFinish(Intent().putExtra("URI", result.data?.getStringExtra("URI")))
        }
    }

    private fun loadBannerAd() {
        // Skips the banner request when the activity is no longer alive.
        if (!this.isActivityAlive()) return
        AdManager.showBannerAd(
            this,
            binding.bottomBar,
            binding.bannerAd.bannerContainer,
            "Banner_Gallery_Album_Activity",
            null,
        )
    }

    private fun showInterstitialAndFinish(intent: Intent? = null) {
        // When the activity is not alive, neither the ad nor the finish runs.
        if (this.isActivityAlive()) {
            AdManager.showInterstitialAd(this, "Interstitial_Back_Gallery_Album_Activity") { finishWithResult(this, intent) }
        }
    }

    private fun finishWithResult(context: Activity, intent: Intent?) {
        if (context.isActivityAlive()) {
            // With a null intent, the activity finishes without calling setResult, so the caller
            // gets the default result.
            intent?.let { setResult(RESULT_OK, it) }
            finish()
        }
    }
}
