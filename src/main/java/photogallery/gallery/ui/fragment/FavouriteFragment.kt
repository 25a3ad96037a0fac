/*
 * Shows favourite media in a three-column grid fed by FileViewModel's favourites LiveData, and
 * opens FullScreenActivity for a tapped item after an interstitial. The full-screen result comes
 * back through launcher. Its extras say which item was dropped, moved to secure or deleted, and
 * the callback edits the adapter's list in place and notifies the removed index. Three of the four
 * cases also reload favourites so the observer replaces the list. mediaType is derived from the
 * TYPE argument only in that callback, so refreshFiles callers pass their own type.
 */
package photogallery.gallery.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.FavouriteAdapter
import photogallery.gallery.base.BaseFragment
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.FragmentGalleryFilesBinding
import photogallery.gallery.listerner.OnItemClickListener
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.activity.FullScreenActivity
import photogallery.gallery.utils.canShowInterstitial
import photogallery.gallery.viewmodel.FileViewModel

class FavouriteFragment : BaseFragment<FragmentGalleryFilesBinding>(FragmentGalleryFilesBinding::inflate) {

    lateinit var adapter: FavouriteAdapter
    private lateinit var viewModel: FileViewModel
    /**
     * Null means all media; set only when a result arrives, then passed to loadFavourites.
     */
    private var mediaType: MediaStoreData.MediaStoreType? = null
    private var selectedPosition = -1


    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // "ALL" gives null and "IMAGE" gives image media. Any other value, including the
            // "TYPE" default or missing arguments, gives video media.
            mediaType = when (arguments?.getString("TYPE", "TYPE")) {
                "ALL" -> null
                "IMAGE" -> MediaStoreData.MediaStoreType.IMAGE_MEDIA
                else -> MediaStoreData.MediaStoreType.VIDEO_MEDIA
            }
            val data = result.data

            // The extras are checked in this order against one list, so when several are present
            // an earlier removal shifts the positions the later ones use.
            if (data != null && data.hasExtra("POSITION")) {
                val position = data.getIntExtra("POSITION", 0)
                adapter.getItems().removeAt(position)
                adapter.notifyItemRemoved(position)
                // POSITION drops the item and reports RESULT_OK upward without reloading
                // favourites.
                activity?.setResult(Activity.RESULT_OK)
            }

            if (data != null && data.hasExtra("MOVE_TO_SECURE")) {
                val position = data.getIntExtra("MOVE_TO_SECURE", 0)
                (adapter.getItems()[position] as MediaStoreData).apply {
                    isFavorite = false
                }
                adapter.getItems().removeAt(position)
                adapter.notifyItemRemoved(position)
                viewModel.loadFavourites(mediaType)
                activity?.setResult(Activity.RESULT_OK)
            }

            // Handled like MOVE_TO_SECURE, except that no result is set on the host activity.
            if (data != null && data.hasExtra("FAV_POSITION")) {
                val position = data.getIntExtra("FAV_POSITION", 0)
                (adapter.getItems()[position] as MediaStoreData).apply {
                    isFavorite = false
                }
                adapter.getItems().removeAt(position)
                adapter.notifyItemRemoved(position)
                viewModel.loadFavourites(mediaType)
            }

            if (data != null && data.hasExtra("DELETE_DATA")) {
                @Suppress("DEPRECATION")
                val pushedData =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The safe cast turns anything that is not a MediaStoreData into null.
                        data.getParcelableExtra<Parcelable>("DELETE_DATA") as? MediaStoreData
                    } else {
                        data.getParcelableExtra<Parcelable>("DELETE_DATA") as? MediaStoreData
                    }
                (adapter.getItems() as ArrayList<Any?>).apply {
                    // Look up the index before removing, otherwise it is always -1
                    val index = indexOf(pushedData)
                    remove(pushedData)
                    adapter.notifyItemRemoved(index)
                }
                // Also removed from the shared Constants.MediaData.mediaList before favourites
                // reload.
                Constants.MediaData.mediaList.remove(pushedData)
                viewModel.loadFavourites(mediaType)
            }
        }
    }

    /**
     * The intent is launched only from the ad callback, and only when canShowInterstitial holds
     * both before the ad and after it; otherwise nothing opens.
     */
    private fun showAdThenLaunch(intent: Intent, launcher: ActivityResultLauncher<Intent>) {
        if (!canShowInterstitial()) return
        AdManager.showInterstitialAd(
            requireActivity(),
            "Interstitial_Favourite_Fragment"
        ) {
            if (canShowInterstitial()) {
                launcher.launch(intent)
            }
        }
    }

    /**
     * Null asks for all media, matching the "ALL" case in the result callback.
     */
    fun refreshFiles(mediaType: MediaStoreData.MediaStoreType?) {
        viewModel.loadFavourites(mediaType)
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[FileViewModel::class.java]
        adapter = FavouriteAdapter(hostActivity, selectedPosition)
        binding.recyclerView.layoutManager = GridLayoutManager(hostActivity, 3)
        binding.recyclerView.adapter = adapter

        // A null or empty result clears the adapter and shows the empty label.
        viewModel.getFavouriteLiveData().observe(this) { items ->
            if (items.isNullOrEmpty()) {
                adapter.getItems().clear()
                adapter.notifyDataSetChanged()
                binding.emptyText.visibility = View.VISIBLE
            } else {
                adapter.replaceItems(items)
                binding.emptyText.visibility = View.GONE
            }
        }

        val galleryType = arguments?.getString("TYPE", "TYPE")
        adapter.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(mediaData: MediaStoreData, position: Int) {
                // The tapped position goes out as both POSITION and POSI, with the media type as
                // FAVOURITE and the TYPE argument as GALLERY_TYPE.
                val intent =
                    Intent(activity, FullScreenActivity::class.java)
                        .putExtra("FAVOURITE", mediaData.mediaType)
                        .putExtra("POSITION", position)
                        .putExtra("POSI", position)
                        .putExtra("GALLERY_TYPE", galleryType)

                showAdThenLaunch(intent, launcher)
            }
        })
    }
}
