/*
 * Collects user feedback and posts it to the server as a multipart request. The feedback is made
 * of chosen reason chips, an optional title, a required message, picked screenshots and a star
 * rating read from the launching intent. initViews fills the reason list and both RecyclerViews,
 * wires the click listeners, then reads the rating. The adapters call back into onItemSelected2 to
 * toggle a reason and onItemSelected to drop an image, while onActivityResult appends images
 * returned by the system picker. selectedImages is the same list object handed to
 * SelectedImageAdapter, so each change here is followed by setImages to redraw it.
 */
package photogallery.gallery.ui.activity

import android.net.Uri
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaltanix.customadstimer.AppDataUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import photogallery.gallery.R
import photogallery.gallery.adapter.FeedbackAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityFeedbackBinding
import photogallery.gallery.model.FeedbackData
import photogallery.gallery.utils.ApiService
import photogallery.gallery.utils.ConnectivityUtils
import photogallery.gallery.utils.ExtraUtils
import photogallery.gallery.utils.FilesUtils
import photogallery.gallery.utils.RetrofitBuilder
import photogallery.gallery.utils.UtilLib
import photogallery.gallery.utils.getPrefs
import photogallery.gallery.utils.hide
import photogallery.gallery.utils.show
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate),
    FeedbackAdapter.RecyclerViewItemInterface, SelectedImageAdapter.RecyclerViewItemInterface {

    /**
     * Filled in setupRecyclerViews. Chip positions from the adapter index into it, so it must be
     * set before any chip callback arrives.
     */
    lateinit var listOfFeedBack: Array<String>
    var selectedImageAdapter: SelectedImageAdapter? = null
    var feedbackAdapter: FeedbackAdapter? = null
    /**
     * Set from the intent extra "rating", defaulting to 0 when absent, and read only when the
     * request is built.
     */
    var rating = 0
    /**
     * Shared by reference with SelectedImageAdapter and grown by onActivityResult; picking the
     * same picture twice adds it twice.
     */
    var selectedImages = ArrayList<Uri>()
    var selectedFeedback = ArrayList<String>()
    /**
     * Toggles the label at position i: one tap adds it and a second tap removes it, so the list
     * keeps tap order. For example, taps on 2, 0, 2 leave only label 0.
     */
    override fun onItemSelected2(i: Int) {
        if (selectedFeedback.contains(listOfFeedBack[i])) {
            selectedFeedback.remove(listOfFeedBack[i])
        } else {
            selectedFeedback.add(listOfFeedBack[i])
        }
    }

    /**
     * Each listener reads selectedFeedback and the text fields at click time, not when the
     * listeners are set up.
     */
    fun setupClickListeners() = with(binding) {
        // Opens a chooser for images with multiple selection allowed; request code 777 matches the
        // check in onActivityResult.
        bottomLayout.setOnClickListener {
            val galleryIntent = Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            // the picked images come back in onActivityResult
            startActivityForResult(
                Intent.createChooser(galleryIntent, "Select Pictures"),
                777
            )
        }

        imageView.setOnClickListener {
            finish()
        }

        button.setOnClickListener {
            // Submitting needs at least one chosen reason and a non-empty message field; the title
            // is optional.
            if (selectedFeedback.isNotEmpty() && binding.secondEditText.text.isNotEmpty()) {
                submitFeedback()
            } else {
                Toast.makeText(this@FeedbackActivity, resources.getString(R.string.N0), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends feedback only when a network is available; otherwise a toast is shown and nothing else
     * changes. The button text is blanked and the progress indicator shown until one of the
     * Retrofit callbacks restores them.
     */
    fun submitFeedback() {
        if (ConnectivityUtils.isNetworkAvailable(this@FeedbackActivity)) {
            ExtraUtils.hideKeyboard(this@FeedbackActivity, binding.secondEditText)
            binding.progress.show()
            binding.button.text = ""
            val selectedfeedbacks = StringBuilder()

            // Joins the reasons with ", " and no trailing separator, so [A, B, C] gives "A, B, C".
            selectedFeedback.indices.forEach { i ->
                if (i != selectedFeedback.size - 1) {
                    selectedfeedbacks.append(selectedFeedback[i] + ", ")
                } else {
                    selectedfeedbacks.append(selectedFeedback[i])
                }
            }

            val title = binding.firstEditText.text.toString().trim()
            val message = binding.secondEditText.text.toString().trim()
            // With title "T" and message "M", the text sent is "T , M"; an empty title sends "M"
            // alone.
            var finalMsg: String = message
            if (title.isNotEmpty()) {
                finalMsg = "$title , $message"
            }


            val eventData = Bundle()
            eventData.putString("REVIEW", message)
            val modelName = "${Build.BRAND}_${Build.MODEL}"
            // Every text field is sent as a text/plain part. The local rating shadows the field
            // and holds its string form.
            val id = RequestBody.create("text/plain".toMediaTypeOrNull(), AppDataUtils.getAppId())
            val rating = RequestBody.create("text/plain".toMediaTypeOrNull(), rating.toString())
            val deviceModel = RequestBody.create("text/plain".toMediaTypeOrNull(), modelName)
            val reviewMsg = RequestBody.create("text/plain".toMediaTypeOrNull(), finalMsg)
            val selectedFeedbackOptions = RequestBody.create("text/plain".toMediaTypeOrNull(),selectedfeedbacks.toString())

            val imgList: MutableList<MultipartBody.Part> = ArrayList()
            // Each picked Uri is resolved to a file path. Uris that yield no path are left out
            // without notice, so the request may carry fewer images than the list shows.
            for(i in selectedImages){
                val path = FilesUtils.getFilePathFromUri(i, this@FeedbackActivity)

                if (path != null) {
                    val file = File(path)
                    val photo = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                    // All images share the part name images[] and keep the file's own name.
                    val imagePart = MultipartBody.Part.createFormData("images[]", file.name, photo)
                    imgList.add(imagePart)
                }
            }


            // If getApiService returns null, the safe calls skip sending, so no request is made
            // and neither callback runs.
            val retro: ApiService? = RetrofitBuilder.getApiService()
            val responseBodyCall: Call<FeedbackData>? = retro?.postAppReview(
                id,
                rating,
                deviceModel,
                reviewMsg,
                selectedFeedbackOptions,
                imgList,
                AppDataUtils.getStoreApiKey()
            )
            responseBodyCall?.enqueue(object:Callback<FeedbackData>{
                override fun onResponse(
                    call: Call<FeedbackData>,
                    response: Response<FeedbackData>
                ) {
                    binding.progress.hide()
                    binding.button.text = (getString(R.string.r0))
                    // The submitted flag is stored for any successful HTTP status, even when the
                    // body is null and the error toast is shown.
                    if (response.isSuccessful) {
                        val responseData: FeedbackData? = response.body()
                        getPrefs().setFeedbackSubmitted(true)
                        if (responseData != null) {
                            UtilLib.getInstance().showToast(this@FeedbackActivity, getString(R.string.T))
                            // Waits 1.5 seconds so the success toast can be seen before the screen
                            // closes.
                            Handler(Looper.getMainLooper()).postDelayed({
                                finish()
                            }, 1500)
                        } else {
                            UtilLib.getInstance().showToast(this@FeedbackActivity, getString(R.string.x0))
                        }
                    } else {
                        UtilLib.getInstance().showToast(this@FeedbackActivity, getString(R.string.x0))

                    }
                }

                // Network or conversion failures restore the button and show the same message as
                // an unsuccessful response.
                override fun onFailure(call: Call<FeedbackData>, t: Throwable) {
                    binding.progress.hide()
                    binding.button.text = (getString(R.string.r0))
                    UtilLib.getInstance().showToast(this@FeedbackActivity, getString(R.string.x0))
                }

            })
        } else {
            UtilLib.getInstance().showToast(
                this@FeedbackActivity,
                getString(R.string.e)
            )
        }
    }

    fun readRatingFromIntent() {
        rating = intent.getIntExtra("rating", 0)
    }

    /**
     * Builds the seven reason labels from resources and lays them out with a Flexbox manager;
     * picked images go in a separate horizontal list.
     */
    fun setupRecyclerViews() {
        listOfFeedBack = arrayOf(
            resources.getString(R.string.J0),
            resources.getString(R.string.P),
            resources.getString(R.string.d),
            resources.getString(R.string.M0),
            resources.getString(R.string.n),
            resources.getString(R.string.B),
            resources.getString(R.string.X)
        )

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(0)
        layoutManager.setJustifyContent(2)
        layoutManager.setAlignItems(2)

        binding.firstRecyclerView.layoutManager = layoutManager

        feedbackAdapter = FeedbackAdapter(this, listOfFeedBack, this)
        binding.firstRecyclerView.adapter = feedbackAdapter

        val layoutManager2 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.secondRecyclerView.layoutManager = layoutManager2
        selectedImageAdapter = SelectedImageAdapter(this, selectedImages, this)
        binding.secondRecyclerView.adapter = selectedImageAdapter
        // Shows the image strip only if images are already present when the lists are set up.
        if (selectedImages.isNotEmpty()) {
            binding.secondRecyclerView.visibility = View.VISIBLE


        }
    }

    /**
     * Removes the image at the tapped adapter position and hides the strip once the list is empty.
     * setImages receives the same list so the adapter redraws.
     */
    override fun onItemSelected(i: Int) {
        selectedImages.removeAt(i)
        if (selectedImages.isEmpty()) {
            binding.secondRecyclerView.visibility = View.GONE

        } else {
            binding.secondRecyclerView.visibility = View.VISIBLE

        }
        selectedImageAdapter?.setImages(selectedImages)
    }

    override fun initViews() {
        initAdapters()
        setupClickListeners()
        readRatingFromIntent()
    }

    fun initAdapters() {
        setupRecyclerViews()
    }

    /**
     * For request code 777 with RESULT_OK, several picks arrive in clipData and a single pick
     * arrives in data; the new Uris are appended to any already chosen. Any result for request
     * code 666 closes the screen, whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777 && resultCode == RESULT_OK) {
            if (data!!.clipData != null) {
                for (i in 0 until data.clipData!!.itemCount) {
                    val clipData = data.clipData
                    val imageUri = clipData!!.getItemAt(i).uri
                    selectedImages.add(imageUri)
                }
            } else if (data.data != null) {
                val imageUri = data.data
                imageUri?.let { selectedImages.add(it) }
            }
            if (selectedImages.isNotEmpty()) {
                binding.secondRecyclerView.visibility = View.VISIBLE
            }
            selectedImageAdapter?.setImages(selectedImages)
        }

        if (requestCode == 666) {
            finish()
        }
    }
}
