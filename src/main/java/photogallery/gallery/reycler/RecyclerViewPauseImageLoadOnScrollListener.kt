package photogallery.gallery.reycler

import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Stand-in for the missing class, written from its one caller (GalleryViewActivity): pauses
 * Fresco image requests while the list is flung and resumes them when it settles, then hands
 * every event on to the wrapped listener.
 */
class RecyclerViewPauseImageLoadOnScrollListener private constructor(
    private val listener: RecyclerView.OnScrollListener
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Nothing to pause before Fresco is initialized, for example in a process without
        // MyApplication.
        if (Fresco.hasBeenInitialized()) {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                Fresco.getImagePipeline().pause()
            } else {
                Fresco.getImagePipeline().resume()
            }
        }
        listener.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener.onScrolled(recyclerView, dx, dy)
    }

    companion object {
        fun wrap(listener: RecyclerView.OnScrollListener): RecyclerView.OnScrollListener {
            return RecyclerViewPauseImageLoadOnScrollListener(listener)
        }
    }
}
