/*
 * Binds a list of image models to an ArrayAdapter-backed list, showing each item's name and a
 * Fresco-loaded thumbnail of its file path. Rows reuse their views through a holder stored in the
 * view tag. A tap on a row is passed by position to the OnAlbum listener if one has been set. The
 * context must be an Activity, because both the inflater and the display metrics are taken from
 * it.
 */
package photogallery.gallery.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import photogallery.gallery.R
import photogallery.gallery.listerner.OnAlbum
import photogallery.gallery.model.ImageModel
import photogallery.gallery.view.FrescoImageLoad

class AlbumAdapter(context: Context, private val layoutResource: Int, private val items: ArrayList<ImageModel>) : ArrayAdapter<ImageModel>(context, layoutResource, items) {
    private val itemWidth: Int
    private var onAlbum: OnAlbum? = null

    init {
        // One sixth of the screen width, e.g. 1080 px wide gives 180 px.
        itemWidth = getDisplayMetrics(context as Activity).widthPixels / 6
    }

    fun setOnAlbum(onAlbum: OnAlbum) {
        this.onAlbum = onAlbum
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        var holder: RecordHolder
        // A new view has its title, image and container looked up once and stored in a holder on
        // its tag. A recycled convertView reuses that holder instead of calling findViewById
        // again.
        if (v == null) {
            v = (context as Activity).layoutInflater.inflate(layoutResource, parent, false)
            holder = RecordHolder()
            holder.setTitle(v.findViewById<View>(R.id.t4) as TextView)
            holder.setImage(v.findViewById<View>(R.id.q1) as SimpleDraweeView)
            holder.setContainer(v.findViewById<View>(R.id.j3) as RelativeLayout)
            v.tag = holder
        } else {
            holder = v.tag as RecordHolder
        }
        val item = items[position]
        holder.getTitle()!!.text = item.name
        // The listener is replaced on every bind so a recycled view reports its current position,
        // not the one it was created for.
        v!!.setOnClickListener { view: View -> onItemClick(this,position, view) }
        holder.getImage()?.let {
            FrescoImageLoad.loadImage(
                it,
                holder.getImage()!!.context,
                item.pathFile)
        }
        return v
    }

    class RecordHolder {
        private var title: TextView? = null
        private var image: SimpleDraweeView? = null
        private var mContainer: RelativeLayout? = null

        fun getTitle(): TextView? {
            return title
        }

        fun setTitle(title: TextView?) {
            this.title = title
        }

        fun getImage(): SimpleDraweeView? {
            return image
        }

        fun setImage(image: SimpleDraweeView?) {
            this.image = image
        }

        fun setContainer(container: RelativeLayout?) {
            mContainer = container
        }
    }

    companion object {
        /**
         * Fills the metrics from the window's default display; widthPixels is the display width in
         * pixels.
         */
        fun getDisplayMetrics(activity: Activity): DisplayMetrics {
            val displayMetrics = DisplayMetrics()
            activity.window.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics
        }

        /**
         * Taps made before setOnAlbum has been called are ignored.
         */
        private fun onItemClick(albumAdapter: AlbumAdapter, position: Int, view: View) {
            if (albumAdapter.onAlbum != null) {
                albumAdapter.onAlbum!!.onAlbumSelected(position)
            }
        }
    }
}
