/*
 * Shows a list of image Uris as thumbnails in a RecyclerView and reports taps on a row's item
 * image to the supplied callback as the row position. Glide loads each thumbnail with both disk
 * and memory caching turned off, so every bind reads the Uri again. setImages swaps in a new list
 * and redraws every row.
 */
package photogallery.gallery.ui.activity

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import photogallery.gallery.R

class SelectedImageAdapter(
    var context: Context,
    private var listOfImages: ArrayList<Uri>,
    private var recyclerViewItemInterface: RecyclerViewItemInterface
) : RecyclerView.Adapter<SelectedImageAdapter.ViewHolder>() {

    interface RecyclerViewItemInterface {
        fun onItemSelected(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView = itemView.findViewById(R.id.t1)!!
        val thumbnail: ImageView = itemView.findViewById(R.id.s1)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(listOfImages[position])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(holder.thumbnail)
        // The position is captured at bind time; setImages refreshes all rows, so the listeners
        // are rebound with current positions.
        holder.itemImage.setOnClickListener { recyclerViewItemInterface.onItemSelected(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.U, parent, false)
        return ViewHolder(view)
    }

    fun setImages(listOfImages: ArrayList<Uri>) {
        this.listOfImages = listOfImages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listOfImages.size
    }

}
