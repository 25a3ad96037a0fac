/*
 * Builds each filter cell in code rather than from a layout: a vertical LinearLayout holding a
 * square thumbnail above the filter's name, with all sizes scaled by screen density.
 * onBindViewHolder loads the thumbnail from assets on every bind and turns the filter's enum name
 * into a label. The click handler looks up the holder's position when tapped, so a shifted list
 * still reports the tapped filter. filterItems is read live, so any change to it must be announced
 * to the adapter by its owner.
 */
package com.burhanrashid52.photoediting.filters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Pair
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ja.burhanrashid52.photoeditor.PhotoFilter
import java.io.IOException
import photogallery.gallery.photoediting.filters.FilterListener

/**
 * The filter strip: each entry pairs a preview image in assets with its PhotoFilter. A tap hands
 * the filter to the listener.
 */
class FilterViewAdapter(
    private val context: Context,
    private val filterItems: List<Pair<String, PhotoFilter>>,
    private val filterListener: FilterListener
) : RecyclerView.Adapter<FilterViewAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: LinearLayout, val imageFilterView: ImageView, val txtFilterName: TextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Sizes in dp become pixels by multiplying by density and truncating. At a density of
         * 2.625, 64 dp gives 168 px and 4 dp gives 10 px.
         */
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding((4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt())
        val image = ImageView(context)
        image.layoutParams = LinearLayout.LayoutParams((64 * density).toInt(), (64 * density).toInt())
        /**
         * CENTER_CROP fills the whole square and crops the preview's overflow instead of leaving
         * bars.
         */
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val name = TextView(context)
        name.gravity = Gravity.CENTER
        // As wide as its text, so that long filter names are not cut at the thumbnail's width.
        name.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.addView(image)
        layout.addView(name)
        return ViewHolder(layout, image, name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filterPair = filterItems[position]
        // Decoding runs on each bind with no cache. When the asset fails to load, null clears the
        // image.
        holder.imageFilterView.setImageBitmap(getBitmapFromAsset(filterPair.first))
        // Only underscores change and the case stays, so a filter named FOO_BAR would read "FOO
        // BAR".
        holder.txtFilterName.text = filterPair.second.name.replace("_", " ")
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind, so the index matches the
            // item's current place.
            filterListener.onFilterSelected(filterItems[holder.bindingAdapterPosition].second)
        }
    }

    override fun getItemCount(): Int = filterItems.size

    private fun getBitmapFromAsset(strName: String): Bitmap? {
        return try {
            // use closes the asset stream even if decoding throws. decodeStream returns null for
            // data it cannot decode.
            context.assets.open(strName).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            // An unopenable asset, such as a wrong name, is printed and gives null instead of a
            // crash.
            e.printStackTrace()
            null
        }
    }
}
