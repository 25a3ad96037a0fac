/*
 * Backs an AdapterView of album thumbnails. Each row reuses a RecordHolder stored in the view tag,
 * loads its ImageModel's file path through FrescoImageLoad and shows a check mark for selected
 * models. Taps go to an optional OnListAlbum listener with the model and its index.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import photogallery.gallery.R
import photogallery.gallery.listerner.OnListAlbum
import photogallery.gallery.model.ImageModel
import photogallery.gallery.view.FrescoImageLoad

class ListAlbumAdapter(context: Activity, private val layoutResource: Int, val data: ArrayList<ImageModel>, val selectedItems: ArrayList<ImageModel>) : ArrayAdapter<ImageModel>(context, layoutResource, data) {
    private var listener: OnListAlbum? = null
    private val imageWidth: Int

    class RecordHolder {
        var checkView: ImageView? = null
        var imageView: SimpleDraweeView? = null
    }

    fun setListener(listener: OnListAlbum?) {
        this.listener = listener
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
        var row = convertView
        val holder: RecordHolder
        // A new row is inflated and its holder cached in the tag only when no recycled view is
        // passed; recycled rows reuse the cached views.
        if (row == null) {
            row = (context as Activity).layoutInflater.inflate(layoutResource, viewGroup, false)
            holder = RecordHolder()
            holder.imageView = row!!.findViewById(R.id.albumImage)
            holder.checkView = row.findViewById(R.id.albumCheck)
            row.setTag(holder)
        } else {
            val tag = row.getTag()
            holder = tag as RecordHolder
        }
        val imageModel = data.get(i)
        // The check mark is only updated while fewer than nine items are selected; at nine or
        // more, a recycled row keeps whatever visibility it already had.
        if (selectedItems.size < 9) {
            if (imageModel.isIsselect()) {
                holder.checkView!!.setVisibility(View.VISIBLE)
            } else {
                holder.checkView!!.setVisibility(View.GONE)
            }
        }
        row.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onListItemClick(imageModel, i)
            }
        })
        if (holder.imageView != null) FrescoImageLoad.loadImage(
            holder.imageView!!,
            holder.imageView!!.getContext(),
            imageModel.getPathFile()
        )
        return row
    }

    companion object {
        /**
         * Reads the metrics of the display the activity's window is on, which init uses to work
         * out imageWidth.
         */
        fun getDisplayMetrics(activity: Activity): DisplayMetrics {
            val displayMetrics = DisplayMetrics()
            activity.window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            return displayMetrics
        }
    }

    init {
        // One third of the screen width in pixels, e.g. 1080 / 3 = 360.
        imageWidth = getDisplayMetrics(context).widthPixels / 3
    }
}
