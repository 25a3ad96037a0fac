/*
 * Builds each tool cell in code: a vertical LinearLayout with a 28 dp icon above its label.
 * toolList is public, mutable and starts empty, so nothing shows until the caller adds tools and
 * notifies the adapter. A tap passes only the tool's ToolType to OnItemSelected.
 */
package com.burhanrashid52.photoediting.tools

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.model.ToolModel
import photogallery.gallery.photoediting.tools.ToolType

/**
 * The editor's tool bar: one icon with its label per tool in toolList, which the caller fills.
 */
class EditingToolsAdapter(
    private val context: Context,
    private val onItemSelected: OnItemSelected
) : RecyclerView.Adapter<EditingToolsAdapter.ViewHolder>() {

    val toolList = ArrayList<ToolModel>()

    interface OnItemSelected {
        fun onToolSelected(toolType: ToolType)
    }

    inner class ViewHolder(itemView: LinearLayout, val imgToolIcon: ImageView, val txtTool: TextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        /**
         * Padding is 12 dp at the sides and 8 dp at the top and bottom. At density 3 that is 36 px
         * and 24 px.
         */
        layout.setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        val icon = ImageView(context)
        icon.layoutParams = LinearLayout.LayoutParams((28 * density).toInt(), (28 * density).toInt())
        val label = TextView(context)
        label.gravity = Gravity.CENTER
        layout.addView(icon)
        layout.addView(label)
        return ViewHolder(layout, icon, label)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = toolList[position]
        holder.txtTool.text = item.toolName
        // toolIcon must be a drawable resource id, which is looked up again on every bind.
        holder.imgToolIcon.setImageResource(item.toolIcon)
        holder.itemView.setOnClickListener {
            // The position is read when tapped, so the reported tool follows the item's current
            // place in toolList.
            onItemSelected.onToolSelected(toolList[holder.bindingAdapterPosition].toolType)
        }
    }

    override fun getItemCount(): Int = toolList.size
}
