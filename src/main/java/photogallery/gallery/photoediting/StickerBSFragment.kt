/*
 * Shows five drawable resources in a three-column grid, two rows. The adapter shows each as a 72dp
 * ImageView through setImageResource; only on a tap is the resource decoded into a Bitmap for the
 * listener, after which the sheet closes.
 */
package photogallery.gallery.photoediting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import photogallery.gallery.R

/**
 * Bottom sheet with a grid of sticker images; a tap hands the bitmap to the listener and closes
 * the sheet.
 */
class StickerBSFragment : BottomSheetDialogFragment() {

    interface StickerListener {
        fun onStickerClick(bitmap: Bitmap)
    }

    private var stickerListener: StickerListener? = null

    fun setStickerListener(stickerListener: StickerListener) {
        this.stickerListener = stickerListener
    }

    /**
     * The order here is the grid order; getItemCount reads this array's size, so adding an id here
     * adds a cell.
     */
    private val stickers = intArrayOf(R.drawable.C, R.drawable.D, R.drawable.n, R.drawable.q, R.drawable.x)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = StickerAdapter()
        return recyclerView
    }

    inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.ViewHolder>() {

        inner class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            /**
             * A 72dp square; at density 3.0 that is 216 px.
             */
            val size = (72 * parent.resources.displayMetrics.density).toInt()
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(size, size)
            return ViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.imageView.setImageResource(stickers[position])
            holder.imageView.setOnClickListener {
                // decodeResource returns null when the resource is not a decodable bitmap, such as
                // a vector drawable; then the listener is skipped but the sheet still closes.
                val bitmap = BitmapFactory.decodeResource(resources, stickers[position])
                if (bitmap != null) stickerListener?.onStickerClick(bitmap)
                dismiss()
            }
        }

        override fun getItemCount(): Int = stickers.size
    }
}
