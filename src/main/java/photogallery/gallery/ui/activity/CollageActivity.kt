/*
 * Builds a photo collage screen from a list of image paths passed in the intent, lets the user
 * switch between collage layouts for that photo count, and saves the finished collage as a JPEG.
 * initViews configures the grid view with the first layout for the photo count, then posts
 * loadPhotos, whose Glide callbacks collect bitmaps and hand them to the grid once every expected
 * one has arrived. saveView draws the grid and its sticker layer into one bitmap, writes it under
 * DCIM/Gallery, has it scanned, adds a MediaStoreData entry to the shared media list and sets the
 * activity result. A back press opens a dialog whose buttons save, stay or leave, and both the
 * save and leave paths end in showBackAd, whose interstitial callback finishes the activity. The
 * shared MediaData saving flag is set when a save starts and cleared on the exit, success and
 * IOException paths.
 */
package photogallery.gallery.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.adapter.GridAdapter
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.comman.Constants
import photogallery.gallery.comman.Constants.MediaData
import photogallery.gallery.databinding.ActivityCollageBinding
import photogallery.gallery.event.DeleteIconEvent
import photogallery.gallery.event.FlipHorizontallyEvent
import photogallery.gallery.event.ZoomIconEvent
import photogallery.gallery.listerner.CustomLayout
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.utils.CollageUtils
import photogallery.gallery.utils.formatMonthYear
import photogallery.gallery.utils.formatRelativeDate
import photogallery.gallery.utils.formatYear
import photogallery.gallery.utils.getShortMonthFromDate
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.view.AspectRatio
import photogallery.gallery.view.CustomGridView
import photogallery.gallery.view.LayoutParser
import photogallery.gallery.view.StickerIcons
import photogallery.gallery.view.grid.CustomGrid

/**
 * Receives clicks from the horizontal layout list through GridAdapter.OnItemClickListener and
 * exposes the live instance through the companion object.
 */
class CollageActivity : BaseActivity<ActivityCollageBinding>(ActivityCollageBinding::inflate),
    GridAdapter.OnItemClickListener {

    /**
     * Screen size in pixels, set in initViews and used as the bound Glide decodes each photo to.
     */
    private var screenHeight = 0
    var puzzleLayout: CustomLayout? = null
    lateinit var queShotGridView: CustomGridView
    var aspectRatio: AspectRatio? = null
    private var screenWidth = 0
    private var constraintLayout: ConstraintLayout? = null
    /**
     * Paths read from the KEY_DATA_RESULT intent extra; loadPhotos loads at most as many of them
     * as the layout has areas.
     */
    var photoPaths: List<String>? = null
    val loadedBitmaps: ArrayList<Any> = ArrayList()

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onQueShotSelected(grid: CustomGrid, integer: Int) {

    }

    private fun onQueShotUnselected() {

    }


    private fun loadPhotosDeferred() {
        loadPhotos()
    }

    private fun onSaveClicked(view: View) {
        saveView()
    }


    private fun loadBannerAd() {
        if (isActivityAlive(this)) {
            AdManager.instance.showBannerAd(
                this, binding.footerLayout,
                binding.bannerShimmer.shimmerContainerAdmob, "Banner_College_Activity", null
            )
        }
    }

    private fun finishActivity() {
        if (isActivityAlive(this)) finish()
    }

    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.U))

        // Positive saves the collage, and that path leaves the screen after the save; negative
        // only closes the dialog; neutral leaves without saving.
        builder.setPositiveButton(getString(R.string.m0)) { di: DialogInterface, i: Int -> onSaveConfirmed(di, i) }
        builder.setNegativeButton(getString(R.string.a)) { di: DialogInterface, i: Int -> dismissDialog(di, i) }
        builder.setNeutralButton(getString(R.string.k)) { di: DialogInterface, i: Int ->
            onExitConfirmed(
                di, i
            )
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun onSaveConfirmed(di: DialogInterface, i: Int) {
        saveView()
    }

    private fun dismissDialog(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun onExitConfirmed(di: DialogInterface, i: Int) {
        // Clears the shared saving flag before leaving, because no save will run on this path.
        MediaData.setSaving(false)
        showBackAd()
    }

    /**
     * Called by GridAdapter when a layout thumbnail is tapped.
     */
    override fun onItemClick(puzzleLayout2: CustomLayout, itemPosition: Int) {
        // The layout info is parsed before the grid's current radian and padding are copied onto
        // puzzleLayout2, and camLayout is the object passed to updateLayout.
        val camLayout = LayoutParser.parse(puzzleLayout2.getLayoutInfo())
        puzzleLayout2.setRadian(queShotGridView.getCollageRadian())
        puzzleLayout2.setPadding(queShotGridView.getCollagePadding())
        queShotGridView.updateLayout(camLayout)
    }


private fun saveView() {
    // Marks a save in progress. The launched block clears it.
    MediaData.setSaving(true)
    val scale = 1920
    // Both bitmaps are taken synchronously here, before the coroutine starts, so they reflect the
    // grid as it is at the moment of the tap.
    val bitmap = captureBitmap(queShotGridView, scale)
    val customBitmap: Bitmap = queShotGridView.createBitmap()

    val executor = Executors.newSingleThreadExecutor()

    val calendar = Calendar.getInstance()
    // Today's and yesterday's dates are formatted in the same pattern so formatRelativeDate can
    // compare the file's date against both.
    val currentDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(calendar.timeInMillis)
    val currentYear = formatYear(calendar.timeInMillis)
    calendar.add(Calendar.DATE, -1)
    val previousDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US).format(calendar.timeInMillis)

    val activity = this // Capture activity reference
    lifecycleScope.launch {
        // The output takes the size of the captured grid bitmap, and the sticker bitmap is
        // stretched into the same rectangle, so the two layers line up even when their sizes
        // differ.
        val overlayBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(overlayBitmap)
        // Draw main photo
        canvas.drawBitmap(
            bitmap,
            null,
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            null
        )

        // Draw sticker layer on top
        canvas.drawBitmap(
            customBitmap,
            null,
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            null
        )
        try {
            // Files go to a Gallery folder in the public DCIM directory, and mkdirs creates it on
            // the first save.
            val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Gallery"
            val dir = File(dirPath)
            if (!dir.exists()) dir.mkdirs()

            // The name comes from the current time to the second, for example 20240101_093005.jpg.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            val file = File(dir, "$timeStamp.jpg")
            val bos: OutputStream = FileOutputStream(file)
            try {
                // Quality 100 is the highest JPEG quality; the stream is closed in the inner
                // finally even if compress or flush throws.
                overlayBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
            } finally {
                bos.close()
            }
            // The new file is scanned so it enters MediaStore and the gallery.
            MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), null, null)

            val madeDate = formatYear(file.lastModified())
            val madeMonthYear = formatMonthYear(file.lastModified())
            // The non-null assertions on the formatter results throw a NullPointerException if
            // either is null, and that exception is not caught by the IOException handler below.
            val relativeDate: String = formatRelativeDate(file.lastModified(), currentDate, previousDate, currentYear!!, madeDate!!)

            // id 0 and an empty uri are written because the entry is built from the file itself
            // rather than read back from MediaStore.
            val mediaItem = MediaStoreData(
                id = 0,
                name = file.name,
                path = file.path,
                uri = "",
                size = file.length(),
                dateTaken = file.lastModified(),
                dateModified = file.lastModified(),
                parentPath = file.parentFile?.path.toString(),
                folderName = file.parentFile?.name.toString(),
                0L,
                mediaType = MediaStoreData.MediaStoreType.IMAGE_MEDIA,
                year = madeDate,
                months = madeMonthYear!!,
                day = relativeDate,
                shortMonths = getShortMonthFromDate(file.lastModified()),
            )

            // The item is appended to the shared list held by Constants.MediaData, so code reading
            // that list sees the new collage without a fresh query.
            Constants.MediaData.getMediaList().add(mediaItem)

            Toast.makeText(activity, activity.getString(R.string.C) + file.absolutePath, Toast.LENGTH_SHORT).show()

            val resultIntent = Intent().apply {
                putExtra("FROM_COLLAGE", true)
            }
            // The FROM_COLLAGE extra lets the calling screen tell that a collage was saved when it
            // reads the result.
            activity.setResult(Activity.RESULT_OK, resultIntent)

            // After 500 ms the saving flag is cleared and the interstitial is shown; its callback
            // finishes the activity, so a successful save always leaves this screen.
            Handler(Looper.getMainLooper()).postDelayed({
                MediaData.setSaving(false)
                showBackAd()
            }, 500)
        } catch (e: IOException) {
            e.printStackTrace()
            MediaData.setSaving(false)
            Toast.makeText(activity, "Unable to save the collage", Toast.LENGTH_SHORT).show()
        } finally {
            // This runs on every outcome, also when a null from the date formatters above is not
            // an IOException and passes the catch.
            overlayBitmap.recycle()
        }
    }
}


    /**
     * Renders the view at its current on-screen width and height into a new ARGB_8888 bitmap;
     * prepareForCapture and invalidate run first so the drawing reflects the current state of the
     * view.
     */
    private fun captureBitmap(view: CustomGridView, scale: Int): Bitmap {
        view.prepareForCapture() // Ensure the view is ready for rendering
        view.invalidate()

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * Starts one Glide load per photo up to the area count; for example 5 paths and a 4-area
     * layout start 4 loads, while 2 paths and 4 areas start 2.
     */
    private fun loadPhotos() {
        val bitmaps = ArrayList<Bitmap>()
        val pathCount = photoPaths!!.size
        // maxCount is also the number of callbacks the completion check below waits for.
        val maxCount = minOf(pathCount, puzzleLayout!!.getAreaCount())
        for (i in 0 until maxCount) {
            Glide.with(this)
                .asBitmap()
                .load(photoPaths!![i])
                .override(screenWidth, screenHeight)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(object : CustomTarget<Bitmap>() {

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Shows the progress bar again whenever Glide clears a target's resource.
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The factor is the height-to-width ratio, floored at 1: a 1000x2000 image
                        // gives 2 and is scaled to 500x1000, so its height equals its original
                        // width, while a 2000x1000 image gives 1 and is kept as it is.
                        val density: Float = kotlin.math.max(
                            1.0f,
                            resource.height.toFloat() / resource.width.toFloat()
                        )
                        val bitmap = if (density > 1.0f) Bitmap.createScaledBitmap(
                            resource,
                            (resource.width / density).toInt(),
                            (resource.height / density).toInt(),
                            false
                        ) else resource
                        // Bitmaps are appended in the order the callbacks arrive, which need not
                        // match the order of photoPaths.
                        bitmaps.add(bitmap)
                        // Pieces are added to the grid only once, when the last expected bitmap
                        // arrives, which also swaps the progress bar for the status text.
                        if (bitmaps.size == maxCount) {
                            binding.progressBar.visibility = View.GONE
                            binding.statusText.visibility = View.VISIBLE
                            // With fewer photos than areas, the bitmaps are reused in a cycle: 2
                            // bitmaps for 4 areas give pieces 0, 1, 0, 1.
                            if (photoPaths!!.size < puzzleLayout!!.getAreaCount()) {
                                for (i in 0 until puzzleLayout!!.getAreaCount()) {
                                    queShotGridView.addPiece(bitmaps[i % bitmaps.size])
                                }
                            } else {
                                queShotGridView.addPieces(bitmaps)
                            }
                        }
                        loadedBitmaps.remove(this)
                    }
                })
        }
    }

    /**
     * The interstitial callback finishes the activity, so this is the single exit point used by
     * both the save and leave paths.
     */
    private fun showBackAd() {
        if (isActivityAlive(this)) {
            AdManager.instance
                .showInterstitialAd(this, "Interstitial_Back_College_Activity") { finishActivity() }
        }
    }

    /**
     * Sets or clears FLAG_KEEP_SCREEN_ON on the window; initViews calls it with false.
     */
    private fun setKeepScreenOn(enable: Boolean) {
        if (enable) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initViews() {
        binding.progressBar.visibility = View.VISIBLE
        binding.statusText.visibility = View.GONE

        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels

        // The back control calls onBackPressed instead of finishing the activity directly.
        findViewById<View>(R.id.r1)!!.setOnClickListener { view: View -> this.onBackClicked(view) }

        queShotGridView = findViewById(R.id.n0)!!;

        val stringArrayListExtra = intent.getStringArrayListExtra("KEY_DATA_RESULT")
        photoPaths = stringArrayListExtra
        // Index 0 of the layouts for this photo count is the starting layout, which matches the
        // adapter position selected below.
        puzzleLayout = CollageUtils.getCollageLayouts(
            stringArrayListExtra!!.size
        )[0] as CustomLayout
        queShotGridView.setQueShotLayout(puzzleLayout)
        queShotGridView!!.setTouchEnable(true)
        queShotGridView!!.setNeedDrawLine(false)
        queShotGridView!!.setNeedDrawOuterLine(false)
        queShotGridView!!.setLineSize(4)
        queShotGridView!!.setCollagePadding(6.0f)
        queShotGridView!!.setCollageRadian(15f)
        queShotGridView!!.setLineColor(ContextCompat.getColor(this, R.color.s))
        queShotGridView!!.setSelectedLineColor(ContextCompat.getColor(this, R.color.h))
        queShotGridView!!.setHandleBarColor(ContextCompat.getColor(this, R.color.h))
        queShotGridView!!.setAnimateDuration(300)
        queShotGridView!!.setOnQueShotSelectedListener { queShotGridView: CustomGrid, i: Int ->
            this.onQueShotSelected(
                queShotGridView,
                i
            )
        }
        queShotGridView!!.setOnQueShotUnSelectedListener { this.onQueShotUnselected() }
        // The photo loading is posted to run after initViews returns, rather than inside this
        // setup.
        queShotGridView!!.post { this.loadPhotosDeferred() }

        constraintLayout = findViewById(R.id.w0);

        val gridAdapter = GridAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.f3)!!
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
        )
        recyclerView.setAdapter(gridAdapter)
        (recyclerView.adapter as GridAdapter).setSelectedPosition(0)
        recyclerView.adapter!!.notifyDataSetChanged()


        queShotGridView!!.setBackgroundColor(-1)

        queShotGridView!!.setBackgroundResourceMode(0)


        // The adapter lists every collage layout for the photo count, and clicks on it come back
        // through onItemClick.
        gridAdapter.updateData(CollageUtils.getCollageLayouts(photoPaths!!.size), null)
        gridAdapter.setOnItemClickListener(this)

        findViewById<TextView>(R.id.u4)!!.setOnClickListener { v: View -> this.onSaveClicked(v) }


        // The second constructor argument is 0, 3, 1 and 3 for the four icons; the SCALE and
        // ROTATE icons are both given a ZoomIconEvent.
        val deleteIcon =
            StickerIcons(ContextCompat.getDrawable(this, R.drawable.s), 0, "DELETE")
        deleteIcon.setIconEvent(DeleteIconEvent())

        val zoomIcon =
            StickerIcons(ContextCompat.getDrawable(this, R.drawable.w), 3, "SCALE")
        zoomIcon.setIconEvent(ZoomIconEvent())

        val flipIcon =
            StickerIcons(ContextCompat.getDrawable(this, R.drawable.u), 1, "FLIP")
        flipIcon.setIconEvent(FlipHorizontallyEvent())

        val rotateZoomIcon =
            StickerIcons(ContextCompat.getDrawable(this, R.drawable.v), 3, "ROTATE")
        rotateZoomIcon.setIconEvent(ZoomIconEvent())

        queShotGridView!!.setIcons(
            listOf(deleteIcon, zoomIcon, flipIcon, rotateZoomIcon)
        )

        queShotGridView!!.setIconsVisible(true)



        setKeepScreenOn(false)
        // The grid is made square with the display width as its side, so a 1080 px wide display
        // gives a 1080x1080 grid.
        val windowManager = windowManager.defaultDisplay
        val size = Point()
        windowManager.getSize(size)

        val layoutParams = queShotGridView!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = size.x
        layoutParams.height = size.x

        queShotGridView!!.setLayoutParams(layoutParams)


        aspectRatio = AspectRatio(1, 1)
        queShotGridView!!.setAspectRatio(AspectRatio(1, 1))
        // Published after the grid and its listeners are set up, so code reading instance finds a
        // configured activity.
        instance = this
        loadBannerAd()


        // The enabled callback replaces the default back behaviour with the exit dialog, so a back
        // press never closes the screen directly.
        onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        showExitDialog()
                    }
                })
    }



    /**
     * Holds the most recently initialised CollageActivity; only this class can assign it.
     */
    companion object {
        var instance: CollageActivity? = null
            private set
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when it still points at this activity, so a newer instance that has already
        // replaced it is kept.
        if (instance === this) instance = null
        // The try also covers the case where the activity is destroyed before queShotGridView was
        // assigned, because reading an unassigned lateinit property throws, and that exception is
        // caught here.
        try {
            queShotGridView!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
