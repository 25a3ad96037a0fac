/*
 * Image helpers for the gallery screens. Path-based loading goes through Fresco for a
 * SimpleDraweeView and through Glide for other image views. A second loader fetches a full Glide
 * bitmap, shows a progress bar while loading and passes the result to a callback. There are also
 * checks for night mode and for a stored preference flag, and a Glide transformation that rotates
 * bitmaps.
 */
package photogallery.gallery.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File
import java.security.MessageDigest

/**
 * Stand-in for the missing image helper: thumbnails through Fresco (Glide for plain image views),
 * full bitmaps through Glide, and the rotation used by the full-screen pager.
 */
object FrescoImageLoad {

    fun loadImage(view: ImageView, context: Context?, path: String?) {
        // A null path does nothing, leaving whatever image the view already shows.
        if (path == null) return
        if (view is SimpleDraweeView) {
            // Fresco takes a URI, so the file path is wrapped as a file URI.
            view.setImageURI(Uri.fromFile(File(path)), context)
        } else {
            Glide.with(view).load(path).into(view)
        }
    }

    /**
     * Loads the whole bitmap; the progress bar, if any, is hidden when loading ends.
     */
    fun loadImage(view: ImageView, progressBar: ProgressBar?, context: Context, path: String, onLoaded: (Bitmap) -> Unit) {
        progressBar?.visibility = View.VISIBLE
        // The request is tied to the context's lifecycle. On failure only the bar is hidden and
        // onLoaded is not called.
        Glide.with(context).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                progressBar?.visibility = View.GONE
                onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                progressBar?.visibility = View.GONE
            }

            // Nothing is released on clear; the bitmap belongs to whatever onLoaded stored.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun isNightMode(context: Context): Boolean {
        // Only the night bits of uiMode are compared, so an undefined night mode counts as not
        // night.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    // Stored flag "HideStatus" (default preferences), false when never written.
    fun getHideStatus(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("HideStatus", false)
    }

    /**
     * Rotates the decoded bitmap by the given degrees (display only).
     */
    class RotateTransformation(private val rotation: Float) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(rotation)
            // A rotated copy is returned, so turning a 400x300 bitmap by 90 degrees yields
            // 300x400. The final true enables bitmap filtering.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The cache key, equals and hashCode all derive from the rotation. Glide therefore
            // caches each angle separately and treats equal angles as the same transformation.
            messageDigest.update("rotate$rotation".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is RotateTransformation && other.rotation == rotation

        override fun hashCode(): Int = ("rotate$rotation").hashCode()
    }
}
