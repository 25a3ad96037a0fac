/*
 * Shows a list of ImageModel thumbnails from the public images list. Each row has an icon that
 * reports a tap to an OnListAlbum and flips the model's isIsselect flag. Callers change images
 * directly and must notify the adapter themselves.
 */
package photogallery.gallery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.databinding.ItemAlbumSelectedBinding
import photogallery.gallery.listerner.OnListAlbum
import photogallery.gallery.model.ImageModel
import photogallery.gallery.view.FrescoImageLoad

class SelectedAdapter : RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder>() {
    val images = ArrayList<ImageModel>()
    /**
     * Set through registerListAlbum; taps before that are ignored by the isInitialized check.
     */
    lateinit var onListAlbum: OnListAlbum

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder {
        return SelectedViewHolder(
            ItemAlbumSelectedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    fun registerListAlbum(onListAlbum: OnListAlbum) {
        this.onListAlbum = onListAlbum
    }

    override fun getItemCount(): Int {
        return images.size
    }


    inner class SelectedViewHolder(private val binding: ItemAlbumSelectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(imageModel: ImageModel) {
            binding.selectedIcon.setOnClickListener(
                View.OnClickListener { view: View? ->
                    if (::onListAlbum.isInitialized) {
                        // The listener is called before the flag flips, so it sees the previous
                        // isIsselect value; the row is not redrawn here.
                        onListAlbum.onListItemLongClick(imageModel, bindingAdapterPosition)
                        imageModel.isIsselect = !imageModel.isIsselect
                    }
                })
            // Loads the thumbnail from pathFile using the image view's own context.
            FrescoImageLoad.loadImage(binding.image, binding.image.context, imageModel.pathFile)

        }
    }
}
