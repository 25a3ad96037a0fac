/*
 * Binds full-screen pager pages for a list of MediaStoreData, diffed by
 * DiffDateByCallbackMediaStore. Videos show a Glide thumbnail with either a play icon or a
 * day/night can't-play image. Images load through Glide with a progress indicator. Callers set
 * rotation and add positions to selectedItems before rebinding, and those positions are redrawn
 * with RotateTransformation at that angle. Taps on an image or thumbnail pass the holder's current
 * position to onClick, while the play icon goes through an interstitial ad before opening
 * VideoPlayActivity.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.callback.DiffDateByCallbackMediaStore
import photogallery.gallery.databinding.ItemFullImageBinding
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.ui.activity.VideoPlayActivity
import photogallery.gallery.utils.hide
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.utils.isPathValid
import photogallery.gallery.utils.show
import photogallery.gallery.view.FrescoImageLoad

class FullScreenImageAdapter(private val activity: Activity, private val onClick: (Int) -> Unit) : ListAdapter<MediaStoreData, FullScreenImageAdapter.ViewHolder>(
    DiffDateByCallbackMediaStore()
) {
    // Positions whose image is drawn with the current rotation applied
    val selectedItems = ArrayList<Int>()

    @JvmField
    var rotation = 0f

    fun getRotation(): Float = rotation

    fun setRotation(rotation: Float) {
        this.rotation = rotation
    }

    /**
     * Returns the live list itself, so callers that add or remove positions change what
     * onBindViewHolder rotates.
     */
    fun getRotatedPositions(): ArrayList<Int> = selectedItems

    class ViewHolder(val binding: ItemFullImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only used as the ad callback: the ad can outlast the activity, so liveness is checked again
     * before starting.
     */
    private fun startIntentIfAlive(intent: Intent) {
        if (activity.isActivityAlive()) {
            activity.startActivity(intent)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position) ?: return

        // Video rows hide the image view and show the thumbnail view. The play icon is shown first
        // and hidden again if the path fails isPathValid, and then the can't-play image matching
        // night mode is shown instead.
        if (item.mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) {
            binding.playIcon.show()
            binding.progress.hide()
            binding.fullVideo.show()
            binding.image.hide()

            Glide.with(binding.fullVideo.context).load(item.path).into(binding.fullVideo)

            if (!item.path.isPathValid()) {
                binding.playIcon.hide()
                binding.cantPlay.hide()
                if (FrescoImageLoad.isNightMode(activity)) {
                    binding.cantPlayImageNight.show()
                    binding.cantPlayImage.hide()
                } else {
                    binding.cantPlayImage.show()
                    binding.cantPlayImageNight.hide()
                }
            } else {
                binding.playIcon.show()
                binding.cantPlay.hide()
                binding.cantPlayImage.hide()
                binding.cantPlayImageNight.hide()
            }

        } else {
            binding.playIcon.hide()
            binding.fullVideo.hide()
            binding.cantPlay.hide()
            binding.cantPlayImage.hide()
            binding.cantPlayImageNight.hide()
            binding.image.show()
            binding.progress.show()

            // Rotated positions skip the crossfade and the listener, so the progress is hidden
            // before the load starts rather than when it finishes.
            if (selectedItems.contains(position)) {
                binding.progress.visibility = View.GONE
                Glide.with(binding.image.context)
                    .load(item.path)
                    .apply(RequestOptions().transform(FrescoImageLoad.RotateTransformation(rotation)))
                    .dontAnimate()
                    .into(binding.image)
            } else {
                Glide.with(binding.image.context)
                    .load(item.path)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .dontAnimate()
                    .listener(object : RequestListener<Drawable> {
                        // Both callbacks return false so Glide still puts the resource or error
                        // drawable into the target itself; they only hide the progress.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            binding.progress.visibility = View.GONE
                            return false
                        }
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            binding.progress.visibility = View.GONE
                            return false
                        }
                    }).into(binding.image)
                binding.image.setSwipeToDismissEnabled(false)
            }
        }

        // adapterPosition is read at click time, so a tap reports where the row sits now even if
        // items shifted since binding.
        binding.image.setOnClickListener { onFullImageClick(holder) }
        binding.fullVideo.setOnClickListener { onFullVideoClick(holder) }

        binding.playIcon.setOnClickListener {
            val intent = Intent(activity, VideoPlayActivity::class.java).putExtra("FILE_PATH", item.path)
            startActivityWithAd(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFullImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private fun onFullImageClick(holder: ViewHolder) {
        onClick(holder.adapterPosition)
    }

    private fun onFullVideoClick(holder: ViewHolder) {
        onClick(holder.adapterPosition)
    }

    /**
     * Nothing happens if the activity is no longer alive; otherwise the interstitial for the image
     * pager placement is requested, and the intent starts from its completion callback.
     */
    fun startActivityWithAd(intent: Intent) {
        if (activity.isActivityAlive()) {
            AdManager.showInterstitialAd(activity, "Interstitial_Image_Pager_Fragment") {
                startIntentIfAlive(intent)
            }
        }
    }
}
