/*
 * Sets an image file as the device wallpaper without blocking the main thread. setWallpaperAsync
 * reports onStart, then a one-shot worker thread loads the path through Glide at the real screen
 * size. scaleBitmapToFill crops that image to fill the screen, and WallpaperManager applies it to
 * the home screen, the lock screen or both. Results go back to the UI thread through
 * runOnUiThread: success calls onSuccess, and IO, execution and interruption failures call
 * onError, whose default forwards to onFailure.
 */
package photogallery.gallery.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.RectF
import android.view.Display
import android.view.WindowManager
import com.bumptech.glide.Glide
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

object WallpaperUtils {

    /**
     * onStart runs on the thread that calls setWallpaperAsync; the other callbacks run on the
     * activity's UI thread.
     */
    interface SetWallpaperCallback {
        fun onStart()
        fun onSuccess()
        fun onFailure()
        // Failures are reported through onError, which callers get as onFailure.
        fun onError() = onFailure()
    }

    fun setWallpaperAsync(activity: Activity, path: String?, type: Int, callback: SetWallpaperCallback?) {
        callback?.onStart()
        // Each call makes its own single-thread executor; calling shutdown right after execute
        // still lets the queued task finish, but the executor takes no further work and its thread
        // ends afterwards.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { applyWallpaper(activity, path, type, callback) }
        executor.shutdown()
    }

    private fun applyWallpaper(activity: Activity, path: String?, type: Int, callback: SetWallpaperCallback?) {
        val manager = WallpaperManager.getInstance(activity.applicationContext)
        try {
            val targetWidth = getScreenWidth(activity)
            val targetHeight = getScreenHeight(activity)
            // submit(...).get() blocks the worker thread until Glide has decoded the image at
            // about screen size; a failed load reaches the caller as ExecutionException.
            val original = Glide.with(activity)
                .asBitmap()
                .load(path)
                .submit(targetWidth, targetHeight)
                .get()
            // Height is passed first to match the parameter order of scaleBitmapToFill.
            val scaled = scaleBitmapToFill(original, targetHeight, targetWidth)

            // Type 1 sets only the home screen, 2 only the lock screen, and any other value both.
            // The null crop hint uses the whole bitmap, and false turns off backup.
            when (type) {
                1 -> manager.setBitmap(scaled, null, false, WallpaperManager.FLAG_SYSTEM)
                2 -> manager.setBitmap(scaled, null, false, WallpaperManager.FLAG_LOCK)
                else -> manager.setBitmap(scaled, null, false, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
            }

            activity.runOnUiThread { notifySuccess(callback) }
        } catch (e: IOException) {
            activity.runOnUiThread { notifyIoError(callback) }
        } catch (e: ExecutionException) {
            activity.runOnUiThread { notifyExecutionError(callback) }
        } catch (e: InterruptedException) {
            activity.runOnUiThread { notifyInterrupted(callback) }
        }
    }

    private fun notifySuccess(callback: SetWallpaperCallback?) {
        callback?.onSuccess()
    }

    private fun notifyIoError(callback: SetWallpaperCallback?) {
        callback?.onError()
    }

    private fun notifyExecutionError(callback: SetWallpaperCallback?) {
        callback?.onError()
    }

    private fun notifyInterrupted(callback: SetWallpaperCallback?) {
        callback?.onError()
    }

    /**
     * getRealSize gives the full display size in pixels, including the areas used by system bars.
     */
    fun getScreenHeight(activity: Context): Int {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return size.y
    }

    fun getScreenWidth(activity: Context): Int {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return size.x
    }

    /**
     * Scales like a centre crop: the larger of the two scale factors makes the image cover the
     * target on both axes, and negative offsets centre the overflow. For example, a 1000x500 image
     * on a 1080x2400 screen gives scales 1.08 and 4.8. The image is scaled by 4.8 to 4800x2400 and
     * drawn at dx -1860, dy 0, so its sides are cut off.
     */
    private fun scaleBitmapToFill(bitmap: Bitmap, desiredHeight: Int, desiredWidth: Int): Bitmap {
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height

        val widthScale = desiredWidth / imageWidth.toFloat()
        val heightScale = desiredHeight / imageHeight.toFloat()
        val scaleFactor = maxOf(widthScale, heightScale)

        val scaledWidth = imageWidth * scaleFactor
        val scaledHeight = imageHeight * scaleFactor

        val dx = (desiredWidth - scaledWidth) / 2f
        val dy = (desiredHeight - scaledHeight) / 2f

        val scaledBitmap = RectF(dx, dy, dx + scaledWidth, dy + scaledHeight)

        // The output uses the source bitmap's config. With a null source rect, drawBitmap
        // stretches the whole source into the destination rect, and the canvas clips whatever
        // falls outside its bounds.
        val scaledBitmapResult = bitmap.config?.let { Bitmap.createBitmap(desiredWidth, desiredHeight, it) }
        val canvas = scaledBitmapResult?.let { Canvas(it) }
        canvas?.drawBitmap(bitmap, null, scaledBitmap, null)

        return scaledBitmapResult!!
    }
}
