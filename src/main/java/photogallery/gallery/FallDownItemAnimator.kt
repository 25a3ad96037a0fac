/*
 * Replaces RecyclerView's default add and remove animations with vertical slides. A removed item
 * rises by its own height while fading out, and an added item starts one height above its slot and
 * drops into place while fading in. Both use a decelerating curve and the animator's configured
 * add or remove duration. Each reports completion through the matching dispatch call so
 * RecyclerView can recycle or settle the holder.
 */
package photogallery.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class FallDownItemAnimator : DefaultItemAnimator() {
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        val animation = view.animate()
        animation.translationY((-view.height).toFloat()).alpha(0f)
            .setInterpolator(DecelerateInterpolator()).setDuration(removeDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    // Finishing the removal lets RecyclerView reuse the holder, and translationY
                    // and alpha are reset so the reused view does not start offset or invisible.
                    dispatchRemoveFinished(holder)
                    view.translationY = 0f
                    view.alpha = 1f
                }
            }).start()
        // Returning true reports that this animator took on the removal and will dispatch its
        // finish itself.
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        // The start state is set before animate() so the item slides down from one view height
        // above, e.g. a 300 px item begins at translationY -300 and ends at 0.
        view.translationY = (-view.height).toFloat()
        view.alpha = 0f
        val animation = view.animate()
        animation.translationY(0f).alpha(1f).setInterpolator(DecelerateInterpolator())
            .setDuration(addDuration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    // Without this dispatch RecyclerView would keep treating the holder as still
                    // animating.
                    dispatchAddFinished(holder)
                }
            }).start()
        return true
    }
}
