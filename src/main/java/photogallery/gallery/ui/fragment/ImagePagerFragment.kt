/*
 * Shows one medium full screen as a pager page. initViews reads back what newInstance stored,
 * chooses a video or an image layout, and loads the medium's path with Glide. Only the page whose
 * position equals the current position gets the rotation transform. Other pages load with a
 * listener that hides the progress spinner and forward taps on the image and play icon to the
 * stored click action. A favoriteIcon tap reaches VideoPlayActivity only after AdManager's
 * interstitial callback runs.
 */
package photogallery.gallery.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseFragment
import photogallery.gallery.databinding.ItemFullImageBinding
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.activity.VideoPlayActivity
import photogallery.gallery.utils.isFragmentActive
import photogallery.gallery.view.FrescoImageLoad

/**
 * One pager page for a single medium. Position, medium, the corrupted flag, rotation and current
 * position travel in the arguments bundle. The click action is a plain field set only by
 * newInstance.
 */
class ImagePagerFragment : BaseFragment<ItemFullImageBinding>(ItemFullImageBinding::inflate) {

    /**
     * Kept in memory rather than in the bundle. The ?.invoke calls in both tap handlers turn a
     * null action into a no-op.
     */
    private var clickAction: (() -> Unit)? = null
    /**
     * The medium's path goes out as the FILE_PATH extra, and a null medium gives a null extra. The
     * view argument is not read.
     */
    private fun openVideo(medium: MediaStoreData?, view: View?) {
        val intent = Intent(activity, VideoPlayActivity::class.java).apply {
            putExtra("FILE_PATH", medium?.path)
        }
        launchWithAd(intent)
    }

    /**
     * Both tap handlers ignore the view and only run the stored action, if one is set.
     */
    private fun onImageClick(view: View) {
        clickAction?.invoke()
    }

    private fun onPlaceholderClick(view: View) {
        clickAction?.invoke()
    }


    /**
     * Activeness is checked before the ad is requested and again inside the callback, through
     * startActivityIfAttached, because the callback may run later, when the fragment could already
     * be detached.
     */
    private fun launchWithAd(intent: Intent) {
        if (!isFragmentActive()) return
        AdManager.instance.showInterstitialAd(activity, "Interstitial_Image_Pager_Fragment") {
            startActivityIfAttached(intent)
        }
    }

    private fun startActivityIfAttached(intent: Intent) {
        if (isFragmentActive()) {
            startActivity(intent)
        }
    }

    override fun initViews() {
        var corrupted: Boolean?
        val args = arguments
        var medium: MediaStoreData? = null
        // position stays null when there are no arguments. The later comparison with
        // currentPosition, which defaults to 0, is then false, so the page takes the unrotated
        // path.
        val position = args?.getInt("POSITION")
        corrupted = args?.getBoolean("IS_CORRUPTED")
        val rotation = args?.getFloat("ROTATION") ?: 0f
        val currentPosition = args?.getInt("CURRENT_POSITION") ?: 0
        // From API 33 the typed getParcelable overload is used. Older versions use the untyped
        // call plus a safe cast, which yields null for a value of another type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            medium = args?.getParcelable("MEDIUM", MediaStoreData::class.java)
        }
        else{
            medium = args?.getParcelable<Parcelable>("MEDIUM") as? MediaStoreData
        }

        // The cast makes a MediaStoreData under MEDIUM a precondition, because a null value throws
        // here.
        val mediaPath = (medium as MediaStoreData).path
        val isVideo = medium?.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA

        // Videos hide the main image and spinner, and Glide loads the same path into playIcon
        // instead.
        if (isVideo) {
            binding.favoriteIcon.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            binding.playIcon.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
            Glide.with(binding.playIcon.context)
                .load(mediaPath)
                .sizeMultiplier(1f)
                .into(binding.playIcon)
                .let {
                    // This block runs as soon as into() returns, not when loading finishes. A
                    // corrupted video keeps favoriteIcon and hides the info, back and share
                    // controls. Otherwise favoriteIcon is hidden and FrescoImageLoad.getHideStatus
                    // picks share (true) or back (false).
                    if (corrupted!!) {
                        binding.favoriteIcon.visibility = View.VISIBLE
                        binding.infoText.visibility  = View.GONE
                        binding.backButton.visibility = View.GONE
                        binding.shareButton.visibility = View.GONE
                    } else {
                        binding.favoriteIcon.visibility = View.GONE
                        binding.infoText.visibility  = View.GONE

                        if (FrescoImageLoad.getHideStatus(requireContext())) {
                            binding.shareButton.visibility = View.VISIBLE
                            binding.backButton.visibility = View.GONE
                        }else{
                            binding.backButton.visibility = View.VISIBLE
                            binding.shareButton.visibility = View.GONE
                        }
                    }
                }
        } else {
            binding.favoriteIcon.visibility = View.GONE

            binding.playIcon.visibility = View.GONE
            binding.image.visibility = View.VISIBLE
            binding.progress.visibility = View.VISIBLE
        }

        // Registered for both media types, but on images the icon was set to GONE above, so it
        // cannot be tapped.
        binding.favoriteIcon.setOnClickListener { view ->
            openVideo(medium, view)
        }

        // The page at the current position is shown with its rotation applied
        val needsRotate = currentPosition == position

        // No listener is attached on this path, so the spinner is hidden up front. The rotation is
        // applied by a Glide transform on the loaded bitmap, not by rotating the view.
        if (needsRotate) {
            binding.progress.visibility = View.GONE
            Glide.with(binding.image.context)
                .load(mediaPath)
                .apply(RequestOptions().transform(FrescoImageLoad.RotateTransformation(rotation)))
                .dontAnimate()
                .into(binding.image)
        } else {
            // Both listener callbacks return false, so Glide still delivers the drawable or the
            // failure to the target itself. The listener only hides the spinner.
            Glide.with(binding.image.context)
                .load(mediaPath)
                .transition(
                    DrawableTransitionOptions.withCrossFade(300)
                )
                .dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.visibility = View.GONE
                        return false
                    }
                })
                .into(binding.image)


            // Swipe-to-dismiss is disabled and the tap listeners are attached only on this
            // unrotated path. The current page's image and play icon get no tap handler here.
            binding.image.setSwipeToDismissEnabled(false)
            binding.image.setOnClickListener { view ->
                onImageClick(view)
            }

            binding.playIcon.setOnClickListener { view ->
                onPlaceholderClick(view)
            }
        }
    }


    companion object {
        /**
         * The bundle values come back when the fragment is recreated. The click action set after
         * it falls back to null.
         */
        fun newInstance(
            position: Int,
            medium: MediaStoreData,
            clickAction: () -> Unit,
            rotation: Float,
            currentPosition: Int,
            isCorrupted: Boolean
        ): ImagePagerFragment {
            val fragment = ImagePagerFragment()
            val bundle = Bundle()
            bundle.putInt("POSITION", position)
            // These keys must match the reads in initViews exactly. A mismatch silently falls back
            // to the defaults there.
            bundle.putParcelable("MEDIUM", medium)
            bundle.putBoolean("IS_CORRUPTED",isCorrupted)
            bundle.putFloat("ROTATION", rotation)
            bundle.putInt("CURRENT_POSITION", currentPosition)

            fragment.arguments = bundle
            fragment.clickAction = clickAction
            return fragment
        }
    }
}
