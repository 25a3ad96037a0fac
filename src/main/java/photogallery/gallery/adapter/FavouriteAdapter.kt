/*
 * Shows favourite media as a grid of thumbnails, with a secondary overlay image marking each
 * video. replaceItems copies the given entries into the adapter's own list and redraws every row.
 * Items are held as Any, but every bind and click casts them to MediaStoreData, so only that type
 * may be passed. Taps reach the OnItemClickListener only after setItemClickListener has been
 * called.
 */
package photogallery.gallery.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.databinding.ItemSingleImageGalleryBinding
import photogallery.gallery.listerner.OnItemClickListener
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.view.FrescoImageLoad

class FavouriteAdapter(
    private val activity: Activity,
    count: Int) : RecyclerView.Adapter<FavouriteAdapter.ViewHolder>() {

    private lateinit var clickListener: OnItemClickListener
    private val items = ArrayList<Any>()

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: List<Any>) {
        this.items.clear();
        this.items.addAll(items);
        // The whole list is redrawn because the new entries are not diffed against the old ones.
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSingleImageGalleryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ));
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = (items[position] as MediaStoreData).path
        val mediaType = (items[position] as MediaStoreData).mediaType
        holder.binding.secondaryImage.visibility =
            if (mediaType == MediaStoreData.MediaStoreType.VIDEO_MEDIA) View.VISIBLE else View.GONE

        // position is captured at bind time, and the click reads items[position] when the tap
        // happens.
        holder.itemView.setOnClickListener { view ->
            onItemClick(position, view)
        }
        val simpleDraweeView = holder.binding.simpleDrawView
        FrescoImageLoad.loadImage(simpleDraweeView, activity, path)
    }

    private fun onItemClick(position: Int, view: View?) {
        // Checking isInitialized keeps the lateinit listener from throwing when no listener has
        // been set.
        if (::clickListener.isInitialized) {
            clickListener.onItemClick(items[position] as MediaStoreData, position)
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setItemClickListener.
     */
    fun getClickListener(): OnItemClickListener {
        return clickListener
    }

    /**
     * Returns the adapter's backing list itself, so changes made through it trigger no notify
     * call.
     */
    fun getItems(): ArrayList<Any> {
        return items
    }

    fun setItemClickListener(clickListener: OnItemClickListener) {
        this.clickListener = clickListener
    }

    inner class ViewHolder(val binding: ItemSingleImageGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
