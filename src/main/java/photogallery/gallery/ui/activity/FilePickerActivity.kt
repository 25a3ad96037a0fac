/*
 * Lets the user pick images from device folders and hands their file paths to CollageActivity.
 * FileViewModel supplies the folder list for the first grid; tapping a folder opens the second
 * grid, whose images the observer appends into loadedImages. Tapping an image toggles it in
 * SelectedAdapter's images list, which feeds the bottom strip, the count text and a JSON copy in
 * shared preferences. Back closes an open folder before it leaves the screen. Both leaving and
 * opening the collage go through deliverResult, which first requests an interstitial ad.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import java.io.File
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.AlbumAdapter
import photogallery.gallery.adapter.ListAlbumAdapter
import photogallery.gallery.adapter.SelectedAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityFilePickerBinding
import photogallery.gallery.listerner.OnAlbum
import photogallery.gallery.listerner.OnListAlbum
import photogallery.gallery.model.ImageModel
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.isActivityValid
import photogallery.gallery.viewmodel.FileViewModel

class FilePickerActivity : BaseActivity<ActivityFilePickerBinding>(ActivityFilePickerBinding::inflate),
    OnListAlbum, OnAlbum {
    private lateinit var viewModel: FileViewModel
    private var albumAdapter: AlbumAdapter? = null
    private var listAlbumAdapter: ListAlbumAdapter? = null
    private var selectedAdapter: SelectedAdapter? = null
    /**
     * Folders from viewModel.imageFolderList, and the list that onAlbumSelected indexes into,
     * because the same list is handed to AlbumAdapter.
     */
    private var mediaList: ArrayList<ImageModel> = arrayListOf()
    /**
     * Shared by reference with ListAlbumAdapter; the albumImages observer only appends to it, so
     * it must be cleared before another folder is shown.
     */
    private var loadedImages: ArrayList<ImageModel> = arrayListOf()
    /**
     * Defaults that the KEY_LIMIT_MAX_IMAGE and KEY_LIMIT_MIN_IMAGE extras replace in initViews.
     */
    private var maxImages = 9
    private var minImages = 2
    /**
     * Passed to every ListAlbumAdapter; each toggle appends the adapter's selectedItems, and this
     * class never clears it.
     */
    private var pendingImages: ArrayList<ImageModel> = ArrayList()
    private var extraImages: ArrayList<ImageModel> = ArrayList()

    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPickResult(it)
    }

    /**
     * A RESULT_OK from the collage screen closes this picker with FROM_SPLASH set to true. Any
     * other result keeps the picker open.
     */
    private fun onPickResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            deliverResult(true, Intent().putExtra("FROM_SPLASH", true))
        }
    }

    override fun onAlbumSelected(i: Int) {
        showAlbum(mediaList[i].pathFolder)
    }

    companion object {
    }

    override fun initViews() {
        setContentView(binding.root)

        // With a folder open, back only empties and hides the image grid and resets the title;
        // otherwise it leaves with null data, so no result is set.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.secondGridView.visibility == View.VISIBLE) {
                    loadedImages.clear()
                    listAlbumAdapter!!.notifyDataSetChanged()
                    binding.secondGridView.visibility = View.GONE
                    binding.thirdTextView.setText(R.string.D0)
                } else {
                    deliverResult(true, null)
                }
            }
        })


        viewModel = ViewModelProvider(this)[FileViewModel::class.java]
        // Each emission replaces mediaList and builds a new AlbumAdapter over it.
        viewModel.imageFolderList.observe(this) {
            mediaList = it
            albumAdapter = AlbumAdapter(this@FilePickerActivity, R.layout.T, mediaList).apply {
                setOnAlbum(this@FilePickerActivity)
            }
            binding.firstGridView.adapter = albumAdapter
        }

        // Limits that cannot be met, such as min 3 with max 2, or min 0, trigger the back exit
        // path.
        intent.extras?.apply {
            maxImages = getInt("KEY_LIMIT_MAX_IMAGE", 9)
            minImages = getInt("KEY_LIMIT_MIN_IMAGE", 2)
            if (minImages > maxImages) {
                deliverResult(true, null)
            }
            if (minImages < 1) {
                deliverResult(true, null)
            }
        }

        binding.thirdTextView.setText(R.string.D0)
        binding.imageView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        selectedAdapter = SelectedAdapter()
        binding.recyclerView.adapter = selectedAdapter

        viewModel.loadImageFolders(this)

        binding.fourthTextView.text = selectedAdapter?.images?.size.toString()


        // A long press on a strip item first clears the mark on matching grid entries, then
        // removes the item. The comparison must come before removeAt, because afterwards index i
        // would point at a different image.
        selectedAdapter?.registerListAlbum(object : OnListAlbum {
            override fun onListItemClick(model: ImageModel, i: Int) {}

            override fun onListItemLongClick(model: ImageModel, i: Int) {

                listAlbumAdapter?.data?.forEachIndexed { index, imageModel ->
                    if (imageModel == selectedAdapter!!.images?.get(i)) {
                        listAlbumAdapter?.data?.get(index)?.isIsselect = false
                        listAlbumAdapter?.notifyDataSetChanged()
                    }
                }

                selectedAdapter?.images?.removeAt(i)
                selectedAdapter?.notifyItemRemoved(i)
                binding.fourthTextView.text = selectedAdapter?.images?.size.toString()

            }
        })


        binding.firstTextView.setOnClickListener {
            val paths = extractPaths(selectedAdapter!!.images)
            // The lower bound is checked only here. Adding a new image stops at maxImages selected images.
            if (paths.size >= minImages) {
                openCollage(paths)
            } else {
                Toast.makeText(this, getString(R.string.a0), Toast.LENGTH_SHORT).show()
            }
        }

        // Relies on listAlbumAdapter being set, which showAlbum does before it calls
        // loadAlbumImages.
        viewModel.albumImages.observe(this) { paths ->
            loadedImages.addAll(paths!!)
            listAlbumAdapter!!.notifyDataSetChanged()
        }
        loadBanner()
    }

    private fun loadBanner() {
        if (!isActivityValid(this)) return
        AdManager.instance.showBannerAd(
            activity = this@FilePickerActivity,
            adContainer = binding.bottomLayout,
            forceRefresh = binding.shimmerBanner.shimmerContainerAdmob,
            adPlacementName = "Banner_File_Picker_Activity",
            callback = null
        )
    }


    /**
     * The collage is started through activityResultLauncher, via deliverResult with isBack false,
     * so its result returns to onPickResult.
     */
    private fun openCollage(list: ArrayList<String>) {
        val intent = Intent(this, CollageActivity::class.java)
        intent.putStringArrayListExtra("KEY_DATA_RESULT", list)
        deliverResult(false, intent)
    }

    private fun extractPaths(arrayList: ArrayList<ImageModel>): ArrayList<String> {
        val list = arrayListOf<String>()
        for (i in 0 until arrayList.size) {
            list.add(arrayList[i].pathFile)
        }
        return list
    }

    /**
     * isBack true sets RESULT_OK only when data is given, then finishes. False launches the intent
     * and keeps this screen open. Validity is checked again inside the ad block because the
     * activity may be gone by the time that block runs.
     */
    private fun deliverResult(isBack: Boolean, intentData: Intent?) {
        if (!isActivityValid(this)) return

        val key = if (isBack) "Interstitial_Back_File_Picker_Activity" else "Interstitial_File_Picker_Activity"
        AdManager.instance.showInterstitialAd(
            activity = this@FilePickerActivity,
            placement = key
        ) {
            if (!isActivityValid(this)) return@showInterstitialAd
            if (isBack) {
                intentData?.let { setResult(RESULT_OK, it) }
                finish()
            } else {
                intentData?.let {
                    activityResultLauncher.launch(it)
                }
            }
        }
    }

    /**
     * The title is the folder's last path segment, for example "Camera" for
     * /storage/emulated/0/DCIM/Camera. The adapter is built before loading starts so the
     * albumImages observer can notify it.
     */
    private fun showAlbum(s: String?) {
        binding.thirdTextView.text = s?.let { File(it).name }
        listAlbumAdapter = ListAlbumAdapter(this, R.layout.b0, loadedImages, pendingImages).apply {
            this.setListener(this@FilePickerActivity)
        }
        binding.secondGridView.adapter = listAlbumAdapter
        binding.secondGridView.visibility = View.VISIBLE
        viewModel.loadAlbumImages(s!!)
    }

    override fun onListItemClick(model: ImageModel, i: Int) {
        toggleImageSelection(model, i)
    }

    override fun onListItemLongClick(model: ImageModel, i: Int) {}

    /**
     * Tapping a selected image removes every equal entry from the selection. Tapping an unselected
     * one adds it, unless maxImages are already selected.
     */
    private fun toggleImageSelection(imageModel: ImageModel, i: Int) {
        val listAlbumHolder = listAlbumAdapter
        val currentModel = listAlbumHolder?.data?.get(i)
        // A missing adapter or item falls into the removal branch.
        if (listAlbumHolder == null || currentModel == null || currentModel.isIsselect) {
            // The loop runs over a copy in reverse, so removeAt does not break the iteration or shift later indices.
            selectedAdapter?.images?.toList()?.withIndex()?.reversed()?.forEach { (index, imageModel) ->
                if (imageModel == listAlbumAdapter!!.data?.get(i)) {
                    selectedAdapter?.images?.removeAt(index)
                    selectedAdapter?.notifyItemRemoved(index)
                }
            }
            listAlbumAdapter?.data?.get(i)?.isIsselect = false
            listAlbumAdapter?.notifyDataSetChanged()
        } else {
            // With maxImages 9 and 9 already selected, the tap only shows a toast.
            if (selectedAdapter?.images!!.size >= maxImages) {
                Toast.makeText(this, getString(R.string.O0), Toast.LENGTH_SHORT).show()
            } else {
                selectedAdapter?.images?.add(imageModel)
                selectedAdapter?.notifyItemInserted(selectedAdapter?.images!!.indexOf(imageModel))
                listAlbumAdapter?.data?.get(i)?.isIsselect = true
                listAlbumAdapter?.notifyDataSetChanged()
            }
        }
        pendingImages.addAll(listAlbumAdapter?.selectedItems ?: arrayListOf())
        val json = Gson()
        // The whole selection is serialized again after every toggle, under the key SelectedList.
        SharePrefUtils.putString("SelectedList", json.toJson(selectedAdapter?.images))
        binding.fourthTextView.text = selectedAdapter?.images?.size.toString()
    }
}
