package photogallery.gallery.adapter.vault

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    // Never instantiated; the adapter has no implementation yet.
    class QuestionViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
}
