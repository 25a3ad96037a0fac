/*
 * Shows an array of feedback option strings as toggleable text chips in a RecyclerView. A tap
 * flips the chip's selected state and swaps its text color and background between two resource
 * pairs. The listener receives the position on both select and deselect, so it must track the
 * toggle itself. Selection is stored only on the view, not in adapter data.
 */
package photogallery.gallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import photogallery.gallery.R

class FeedbackAdapter(
    private val context: Context,
    private val feedbackOptions: Array<String>,
    private val listener: RecyclerViewItemInterface // Pass the reference to the interface
) :
    RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

    interface RecyclerViewItemInterface {
        fun onItemSelected2(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.i4)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.M, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Items are read by position, so getItemCount must stay equal to feedbackOptions.size.
        holder.textView.text = feedbackOptions[position]
        holder.textView.setOnClickListener{
            onItemClick(holder , position , it)
        }
        
    }

    override fun getItemCount(): Int = feedbackOptions.size

    /**
     * Both branches call the listener with the same position, so the call alone does not tell
     * select from deselect.
     */
    private fun onItemClick(holder: FeedbackAdapter.ViewHolder, position: Int, it: View?) {
        if (holder.textView.isSelected) {
            // If the view is already selected, revert its state
            listener.onItemSelected2(position)
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.p))
            holder.textView.background = ContextCompat.getDrawable(holder.textView.context, R.drawable.e)
            holder.textView.isSelected = false
        } else {
            // If the view is not selected, apply selection changes
            listener.onItemSelected2(position)
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.t))
            holder.textView.background = ContextCompat.getDrawable(holder.textView.context, R.drawable.d)
            holder.textView.isSelected = true
        }
    }

}
