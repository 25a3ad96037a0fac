/*
 * Hosts an image editing screen that loads a picture into a PhotoEditorView and edits it through a
 * PhotoEditor built over that view. The picture comes from a file path extra, an edit intent or a
 * shared image URI. A horizontal tool strip sends each choice to onToolSelected, which turns on
 * drawing, opens a bottom sheet or dialog, or slides in the filter strip. Those sheets and the
 * filter list call back into this activity, which keeps one ShapeBuilder and pushes every changed
 * property back to the editor. Saving writes a PNG under DCIM/Gallery, records it in a shared
 * media list and the system media index, and sets it as the activity result. A camera or album
 * picture replaces the source, clears overlays and marks the image modified, so going back asks
 * before leaving.
 */
package photogallery.gallery.photoediting

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.burhanrashid52.photoediting.filters.FilterViewAdapter
import com.burhanrashid52.photoediting.tools.EditingToolsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveFileResult
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityEditImageBinding
import photogallery.gallery.model.MediaStoreData
import photogallery.gallery.model.ToolModel
import photogallery.gallery.photoediting.filters.FilterListener
import photogallery.gallery.photoediting.tools.ToolType
import photogallery.gallery.ui.activity.GalleryAlbumActivity
import photogallery.gallery.utils.FilesUtils
import photogallery.gallery.utils.formatDayMonth
import photogallery.gallery.utils.formatMonthYear
import photogallery.gallery.utils.formatRelativeDate
import photogallery.gallery.utils.formatYear
import photogallery.gallery.utils.isActivityAlive
import photogallery.gallery.view.FrescoImageLoad

/**
 * Activity that allows user to edit an image
 * This activity features with
 * - Drawing shapes on the image
 * - Adding Text over the image
 * - Add emoji over the image
 * - Change the shape type, size, color, opacity
 * - Apply Filters
 * - Undo, Redo
 * - After all changes done save as new Image which will be in
 * DCIM/Gallery/ path
 *
 * @see FilterListener
 * @see EditingToolsAdapter.OnItemSelected
 * @see PropertiesBSFragment.Properties
 * @see ShapeBSFragment.Properties
 * @see EmojiBSFragment.EmojiListener
 * @see StickerBSFragment.StickerListener
 * @see OnPhotoEditorListener
 */
class EditImageActivity : BaseActivity<ActivityEditImageBinding>(ActivityEditImageBinding::inflate), OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    ShapeBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    StickerBSFragment.StickerListener,
    EditingToolsAdapter.OnItemSelected,
    FilterListener {

    /**
     * ConstraintLayout whose constraints animateFilterPanel clones and rewrites to slide the
     * filter strip.
     */
    private lateinit var rootView: ConstraintLayout
    private lateinit var photoEditorView: PhotoEditorView
    /**
     * Built in initViews only after bindViews has assigned photoEditorView; any use before that
     * throws for an uninitialized lateinit.
     */
    lateinit var photoEditor: PhotoEditor
    /**
     * True while the filter strip is on screen; back press closes the strip first, and the
     * transition end listener reads it to decide whether to hide the strip.
     */
    private var filtersVisible = false

    //region Fragments
    private lateinit var propertiesBSFragment: PropertiesBSFragment
    private lateinit var shapeBSFragment: ShapeBSFragment
    /**
     * Created only when the SHAPE tool is picked, so onShapePicked, onWidthChanged,
     * onOpacityChange and onShapeColorChanged need that tool chosen first, or they throw for an
     * uninitialized lateinit.
     */
    private lateinit var shapeBuilder: ShapeBuilder
    private lateinit var emojiBSFragment: EmojiBSFragment
    private lateinit var stickerBSFragment: StickerBSFragment
    //endregion

    private lateinit var txtCurrentTool: TextView

    private var typeface: Typeface? = null

    private lateinit var rvTools: RecyclerView
    private lateinit var rvFilters: RecyclerView
    private lateinit var editingToolsAdapter: EditingToolsAdapter
    lateinit var filterViewAdapter: FilterViewAdapter

    /**
     * Passed to the image loader so it can show progress while a FILE_PATH image loads.
     */
    private lateinit var progressBar:ProgressBar
    //region Uri
    // Save To Gallery
    private var savedImageUri: Uri? = null
    /**
     * Set when a filter is applied or the source picture is replaced, cleared after a successful
     * save; while true, back press asks before leaving even if the editor holds no overlays.
     */
    private var isImageModified: Boolean = false
    //endregion
    private val filterItems = ArrayList<Pair<String, PhotoFilter>>()

    /**
     * Collects a record for each successful save made in this activity.
     */
    private val mediaStoreList = arrayListOf<MediaStoreData>()

    /**
     * Order matters here: the filter list is filled before its adapter is created, bindViews
     * assigns the lateinit views before loadSourceImage and the RecyclerView setup use them, and
     * the editor is built only after its view exists.
     */
    override fun initViews() {

        // The strip offers these five tools in this order, and each ToolType is routed through
        // onToolSelected.
        editingToolsAdapter = EditingToolsAdapter(this, this)
        editingToolsAdapter.toolList.add(ToolModel(getString(R.string.v0), R.drawable.C, ToolType.SHAPE))
        editingToolsAdapter.toolList.add(ToolModel(getString(R.string.O), R.drawable.D, ToolType.TEXT))
        editingToolsAdapter.toolList.add(ToolModel(getString(R.string.H), R.drawable.n, ToolType.ERASER))
        editingToolsAdapter.toolList.add(ToolModel(getString(R.string.J), R.drawable.x, ToolType.FILTER))
        editingToolsAdapter.toolList.add(ToolModel(getString(R.string.G), R.drawable.q, ToolType.EMOJI))
        // Back press is decided in steps: an open filter strip is closed first, then unsaved
        // overlays or a modified source open the exit dialog, and only an unchanged image leaves
        // directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (filtersVisible) {
                    animateFilterPanel(false)
                    txtCurrentTool.setText(R.string.b)
                }else{
                    if (!photoEditor.isCacheEmpty) {
                        // The editor holds changes, ask before leaving
                        showExitDialog()
                    } else if (isImageModified) {
                        // The source image was replaced or filtered, ask before leaving
                        showExitDialog()
                    } else {
                        // If there are no changes in the image, proceed directly to finish
                        Constants.MediaData.isMediaChanged = false
                        // No intent or launcher is passed, and isBackPressed is true, so the ad
                        // callback finishes the activity instead of launching anything.
                        showInterstitialAdThenLaunch(null, null,true)
                    }
                }
            }
        })
        addFilterItems(intent.getStringExtra("FILE_PATH"))

        filterViewAdapter = FilterViewAdapter(this,filterItems, this)
        /**
         * Buttons for performing operations like
         * - Undo
         * - Redo
         * - Close
         * - Save
         * - Share
         * - Camera
         * - Gallery
         */
        bindViews()

        // Runs after bindViews because photoEditorView is assigned there.
        loadSourceImage(photoEditorView.source)
        typeface = ResourcesCompat.getFont(this, R.font.a)

        /**
         * In case we want to access any BottomSheetFragment
         * - Properties
         * - ShapeBuilder
         * - Emoji
         * - StickerView
         */
        propertiesBSFragment = PropertiesBSFragment()
        emojiBSFragment = EmojiBSFragment()
        stickerBSFragment = StickerBSFragment()
        shapeBSFragment = ShapeBSFragment()

        /**
         * Giving our Bottom sheet Fragments an instance to edit the properties and apply them accordingly
         */
        stickerBSFragment.setStickerListener(this)
        emojiBSFragment.setEmojiListener(this)
        propertiesBSFragment.setPropertiesChangeListener(this)
        shapeBSFragment.setPropertiesChangeListener(this)

        val linearLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        rvTools.setLayoutManager(linearLayoutManager)
        rvTools.setAdapter(editingToolsAdapter)
        val filterLayoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        rvFilters.setLayoutManager(filterLayoutManager)
        rvFilters.setAdapter(filterViewAdapter)
        // Keeps no recycled holders for view type 0, so filter items scrolled off screen are
        // dropped instead of reused, and each item that comes back is bound into a fresh holder.
        rvFilters.recycledViewPool.setMaxRecycledViews(0, 0)

        /**
         * A flag to check whether TextView is Scalable or not
         */
        val pinchTextScalable = intent.getBooleanExtra("PINCH_TEXT_SCALABLE", true)

        /**
         * Creating PhotoEditor instance and attaching it to imageView
         */
        photoEditor = PhotoEditor.Builder(this, photoEditorView)
            .setPinchTextScalable(pinchTextScalable)
            .build()

        /**
         * Giving PhotoEditor an instance of our implemented listener to listen the changes
         */
        photoEditor.setOnPhotoEditorListener(this)

        loadBannerAd()
    }

    /**
     * Pairs each thumbnail asset path with the filter it applies; the order here is the order in
     * the strip, starting with the original image mapped to PhotoFilter.NONE.
     */
    private fun addFilterItems(filePath: String?) {
        filterItems.add(Pair("filters/original.jpg", PhotoFilter.NONE))
        filterItems.add(Pair("filters/auto_fix.png", PhotoFilter.AUTO_FIX))
        filterItems.add(Pair("filters/brightness.png", PhotoFilter.BRIGHTNESS))
        filterItems.add(Pair("filters/contrast.png", PhotoFilter.CONTRAST))
        filterItems.add(Pair("filters/documentary.png", PhotoFilter.DOCUMENTARY))
        filterItems.add(Pair("filters/dual_tone.png", PhotoFilter.DUE_TONE))
        filterItems.add(Pair("filters/fill_light.png", PhotoFilter.FILL_LIGHT))
        filterItems.add(Pair("filters/fish_eye.png", PhotoFilter.FISH_EYE))
        filterItems.add(Pair("filters/grain.png", PhotoFilter.GRAIN))
        filterItems.add(Pair("filters/gray_scale.png", PhotoFilter.GRAY_SCALE))
        filterItems.add(Pair("filters/lomish.png", PhotoFilter.LOMISH))
        filterItems.add(Pair("filters/negative.png", PhotoFilter.NEGATIVE))
        filterItems.add(Pair("filters/posterize.png", PhotoFilter.POSTERIZE))
        filterItems.add(Pair("filters/saturate.png", PhotoFilter.SATURATE))
        filterItems.add(Pair("filters/sepia.png", PhotoFilter.SEPIA))
        filterItems.add(Pair("filters/sharpen.png", PhotoFilter.SHARPEN))
        filterItems.add(Pair("filters/temprature.png", PhotoFilter.TEMPERATURE))
        filterItems.add(Pair("filters/tint.png", PhotoFilter.TINT))
        filterItems.add(Pair("filters/vignette.png", PhotoFilter.VIGNETTE))
        filterItems.add(Pair("filters/cross_process.png", PhotoFilter.CROSS_PROCESS))
        filterItems.add(Pair("filters/b_n_w.png", PhotoFilter.BLACK_WHITE))
        filterItems.add(Pair("filters/flip_horizental.png", PhotoFilter.FLIP_HORIZONTAL))
        filterItems.add(Pair("filters/flip_vertical.png", PhotoFilter.FLIP_VERTICAL))
        filterItems.add(Pair("filters/rotate.png", PhotoFilter.ROTATE))
    }

    private fun loadSourceImage(view: ImageView) {
        intent?.let { intent ->
            if (intent.extras?.getString("FILE_PATH") != null) {
                FrescoImageLoad.loadImage(
                    view,
                    progressBar,
                    this@EditImageActivity,
                    intent.extras?.getString("FILE_PATH").toString(),
                ) { bitmap ->
                    view.setImageBitmap(bitmap)
                }
            } else {
                when (intent.action) {
                    // Decodes the full-size bitmap from the content URI; an IOException is only
                    // printed, leaving the view as it was.
                    Intent.ACTION_EDIT, "action_nextgen_edit" -> try {
                        val uriData = intent.data
                        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uriData)
                        view.setImageBitmap(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    else -> {
                        val type = intent.type
                        // A missing type or a non-image type leaves the view untouched.
                        if (type != null && type.startsWith("image/")) {
                            intent.data?.let { view.setImageURI(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each lookup is forced non-null, so an id missing from the layout throws at startup. Every
     * button is routed to onClick. The source ImageView is made to fill its parent with center
     * crop, so a picture whose aspect ratio differs from the view's is cropped at the edges.
     */
    private fun bindViews() {
        photoEditorView = findViewById(R.id.P2)!!
        txtCurrentTool = findViewById(R.id.G5)!!
        rvTools = findViewById(R.id.w3)!!
        rvFilters = findViewById(R.id.y3)!!
        rootView = findViewById(R.id.r3)!!
        progressBar = findViewById(R.id.U2)!!
        val imgUndo: ImageView = findViewById(R.id.I1)!!
        imgUndo.setOnClickListener(this)

        val imgRedo: ImageView = findViewById(R.id.C1)!!
        imgRedo.setOnClickListener(this)

        val imgCamera: ImageView = findViewById(R.id.w1)!!
        imgCamera.setOnClickListener(this)

        val imgGallery: ImageView = findViewById(R.id.A1)!!
        imgGallery.setOnClickListener(this)

        val imgSave: ImageView = findViewById(R.id.D1)!!
        imgSave.setOnClickListener(this)
        val imgBack: ImageView = findViewById(R.id.x1)!!
        imgBack.setOnClickListener(this)

        val imgShareCurr: ImageView = findViewById(R.id.F1)!!
        imgShareCurr.setOnClickListener(this)
        val imageView = photoEditorView.source
        imageView.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * This and the next four callbacks only log; no editing state depends on them.
     */
    override fun onAddViewListener(viewType: ViewType, i: Int) {
        Log.d(LOG_TAG, "onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$i]")
    }

    override fun onRemoveViewListener(viewType: ViewType, i: Int) {
        Log.d(LOG_TAG, "onRemoveViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$i]")
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(LOG_TAG, "onStartViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(LOG_TAG, "onStopViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onTouchSourceImage(event: MotionEvent) {
        Log.d(LOG_TAG, "onTouchView() called with: event = [$event]")
    }

    /**
     * Reopens the text dialog with the tapped text and color. On done, that same view's text is
     * replaced, and the style carries only the chosen color.
     */
    override fun onEditTextChangeListener(view: View, text: String, i: Int) {
        TextEditorDialogFragment.show(this, text, i).setOnTextEditorListener(object : TextEditorDialogFragment.TextEditorListener {
            override fun onDone(inputText: String, i: Int) {
                var styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(i)
                photoEditor.editText(view, inputText, styleBuilder)
                txtCurrentTool.setText(R.string.O)
            }
        })
    }

    /**
     * Skipped when the activity is finishing or gone, so no ad is attached to a dead window.
     */
    private fun loadBannerAd() {
        if (isActivityAlive(this)) {
            AdManager.showBannerAd(
                this,
                binding.adContainer,
                binding.bannerShimmer.shimmerContainerAdmob,
                "Banner_Edit_Image_Activity",
                null
            )
        }
    }

    /**
     * The placement name depends on isBackPressed. Because the ad callback can run later, the
     * activity is checked again before acting: a back press finishes, otherwise the launch happens
     * only when both intent and launcher are given. If the activity is not alive at the call,
     * nothing happens.
     */
    private fun showInterstitialAdThenLaunch(
        intent: Intent?,
        launcher: ActivityResultLauncher<Intent>?,
        isBackPressed: Boolean = false
    ) {
        if (isActivityAlive(this)) {
            AdManager.showInterstitialAd(
                this,
                if (isBackPressed) "Interstitial_Back_Edit_Image_Activity" else "Interstitial_Edit_Image_Activity",
            ) {
                if (isActivityAlive(this@EditImageActivity)) {
                    if (isBackPressed) {
                        finish()
                    } else if (intent != null && launcher != null) {
                        launcher.launch(intent)
                    }
                }
            }
        }
    }

    override fun onToolSelected(toolType: ToolType) {
        when (toolType) {
            // A new ShapeBuilder is created on every selection, so size, color, opacity and type
            // set earlier are dropped and the sheet's callbacks then work on this builder.
            ToolType.SHAPE -> {
                photoEditor.setBrushDrawingMode(true)
                shapeBuilder = ShapeBuilder()
                photoEditor.setShape(shapeBuilder)
                showBottomSheet(shapeBSFragment)
            }

            ToolType.TEXT -> {
                // Each selection opens a new dialog and adds a new text view; existing text is
                // edited through onEditTextChangeListener instead.
                val textEditorDialogFragment = TextEditorDialogFragment.show(this)
                textEditorDialogFragment.setOnTextEditorListener(object : TextEditorDialogFragment.TextEditorListener {
                    override fun onDone(inputText: String, i: Int) {
                        val styleBuilder = TextStyleBuilder()
                        styleBuilder.withTextColor(i)
                        photoEditor.addText(inputText, styleBuilder)
                        txtCurrentTool.setText(R.string.O)
                    }
                })
            }

            ToolType.ERASER -> {
                photoEditor.brushEraser()
                txtCurrentTool.setText(R.string.I)
            }

            ToolType.FILTER -> {
                txtCurrentTool.setText(R.string.J)
                animateFilterPanel(true)
            }

            ToolType.EMOJI -> {
                txtCurrentTool.setText(R.string.G)
                showBottomSheet(emojiBSFragment)
            }

            ToolType.STICKER -> {
                showBottomSheet(stickerBSFragment)
            }
        }
    }

    /**
     * The sheets are single instances made in initViews, so the isAdded check stops a second show
     * of a fragment that is already added, for example on a quick double tap. A null fragment is
     * ignored.
     */
    fun showBottomSheet(fragment: BottomSheetDialogFragment?) {
        if (fragment != null && !fragment.isAdded) {
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Sets the type on the shared builder and re-applies it. The label is picked per type, and any
     * type other than Line, Brush, Oval or Rectangle gets the fallback label.
     */
    override fun onShapePicked(shapeType: ShapeType) {
        photoEditor.setShape(shapeBuilder.withShapeType(shapeType))
        if (shapeType == ShapeType.Line) {
            txtCurrentTool.setText(R.string.K)
        } else if (shapeType == ShapeType.Brush) {
            txtCurrentTool.setText(R.string.c)
        } else if (shapeType == ShapeType.Oval) {
            txtCurrentTool.setText(R.string.L)
        } else if (shapeType == ShapeType.Rectangle) {
            txtCurrentTool.setText(R.string.M)
        } else {
            txtCurrentTool.setText(R.string.F)
        }
    }

    override fun onEmojiSelected(emojiUnicode: String) {
        photoEditor.addEmoji(emojiUnicode)
        txtCurrentTool.setText(R.string.G)
    }

    override fun onStickerClick(bitmap: Bitmap) {
        photoEditor.addImage(bitmap)
        txtCurrentTool.setText(R.string.N)
    }

    /**
     * Reached after saveImage asked for write permission; a grant runs saveImage again, and a
     * denial does nothing.
     */
    override fun onPermissionResult(isGranted: Boolean, permission: String?) {
        if (isGranted) {
            saveImage()
        }
    }

    /**
     * Marks the image modified, so back press asks before leaving.
     */
    override fun onFilterSelected(photoFilter: PhotoFilter) {
        photoEditor.setFilterEffect(photoFilter)
        isImageModified = true
    }

    // largest power-of-two sample size that keeps both dimensions at or above the requested size
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Example: a 4000x3000 image asked for at 500x500 has halves of 2000x1500; the loop
        // doubles 1 to 2 (1000x750) and to 4 (500x375), then stops because 375 < 500, giving 4 and
        // a 1000x750 decode. An image no larger than the request keeps 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Decodes twice: the first pass only fills outWidth and outHeight without allocating pixels,
     * and the second decodes at the computed sample size. It returns null when the file cannot be
     * decoded.
     */
    fun decodeSampledBitmap(file: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file, options)
    }

    override fun onWidthChanged(i: Int) {
        // The slider's integer value becomes the shape size as a float.
        photoEditor.setShape(shapeBuilder.withShapeSize(i.toFloat()))
    }

    override fun onOpacityChange(i: Int) {
        photoEditor.setShape(shapeBuilder.withShapeOpacity(i))
    }

    override fun onShapeColorChanged(i: Int) {
        photoEditor.setShape(shapeBuilder.withShapeColor(i))
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * created, which the Activity Result API requires before it is started.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAlbumResult(result)
        }

    /**
     * Save Image
     */
    private fun saveImage() {
        // The shared media-changed flag is raised at once, before the permission check.
        Constants.MediaData.isMediaChanged = true
        val calendar = Calendar.getInstance()
        // Today's date and year are formatted before the calendar is moved back one day for
        // yesterday; the three strings are later passed to formatRelativeDate.
        val mCurrentDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US)
            .format(calendar.timeInMillis)
        val mCurrentYear = formatYear(calendar.timeInMillis)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val mYesterDate = SimpleDateFormat("EEEE,dd MMM yyyy", Locale.US)
            .format(calendar.timeInMillis)

        // Saving proceeds when write permission is held or storage is scoped. Otherwise permission
        // is requested, and onPermissionResult() calls saveImage() again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            || FileSaveHelper.isScopedStorage()
        ) {
            // The file is named by the current epoch milliseconds, so two saves in the same
            // millisecond would use the same name.
            val file = System.currentTimeMillis().toString() + ".png"

            // Progress is shown before the coroutine starts and dismissed in both the success and
            // failure branches.
            showProgress(getString(R.string.n0))
            // Asks the editor to keep transparency in the PNG and to clear added views once the
            // file is saved.
            val saveSettings = SaveSettings.Builder()
                .setTransparencyEnabled(true)
                .setClearViewsEnabled(true)
                .build()

            // Runs on the main dispatcher of the lifecycle scope, so it is cancelled if the
            // activity is destroyed; saveAsFile suspends while writing.
            lifecycleScope.launch {
                // Builds DCIM/Gallery under public external storage and creates it when it is
                // missing.
                val fullPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getAbsolutePath() + File.separator + "Gallery"
                if (!(File(fullPath).exists())) {
                    File(fullPath).mkdirs()
                }
                val result = photoEditor.saveAsFile("$fullPath${File.separator}$file", saveSettings)

                if (result is SaveFileResult.Success) {
                    val fileMedia = File(fullPath, file)
                    // The record gets a zero id and the current time for both dates; its folder
                    // fields come from the saved file's parent directory.
                    val media = MediaStoreData(
                        0L,
                        fileMedia.name,
                        fileMedia.path,
                        "",
                        fileMedia.length(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        fileMedia.parentFile?.path.toString(),
                        fileMedia.parentFile?.name.toString(),
                        0L,
                        MediaStoreData.MediaStoreType.IMAGE_MEDIA,
                        formatYear(System.currentTimeMillis()),
                        formatMonthYear(System.currentTimeMillis()),
                        formatRelativeDate(
                            System.currentTimeMillis(),
                            mCurrentDate,
                            mYesterDate,
                            mCurrentYear,
                            formatYear(System.currentTimeMillis())
                        ),
                        formatDayMonth(System.currentTimeMillis()),
                    )
                    // Kept in three places in turn: the local list, the head of the shared list so
                    // the newest item comes first, and the system media index.
                    mediaStoreList.add(media)
                    Constants.MediaData.mediaList.add(0,media)
                    insertMediaStore(this@EditImageActivity,media)
                    dismissProgress()
                    showSnackbar(getString(R.string.D))
                    // Storing the URI makes sharing possible, and clearing the modified flag lets
                    // back press leave without asking.
                    savedImageUri = Uri.fromFile(File("$fullPath${File.separator}$file"))
                    isImageModified = false

                    // The saved file is decoded back into the source view so the editor shows the
                    // flattened result; a failed decode throws here.
                    val savedBitmap = BitmapFactory.decodeFile(
                        "$fullPath${File.separator}$file",
                        BitmapFactory.Options()
                    )!!
                    photoEditorView.source.setImageBitmap(
                        Bitmap.createScaledBitmap(savedBitmap, savedBitmap.width, savedBitmap.height, true)
                    )
                    // The activity is not finished here; the result with the EDIT_IMAGE record is
                    // delivered when the user later leaves.
                    val intent = Intent()
                    intent.putExtra("EDIT_IMAGE", media)
                    setResult(RESULT_OK, intent)

                } else {
                    dismissProgress()
                    showSnackbar("Failed to save Image")
                }
            }
        } else {
            // Write permission is requested, and the save runs again from onPermissionResult once
            // it is granted.
            checkOrRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun insertMediaStore(context: Context, data: MediaStoreData) {
        // From Android 10 the provider refuses a DATA path, so the scanner adds the row for the
        // file that was just written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(context, arrayOf(data.path), null, null)
            return
        }
        // Before Android 10 a row is inserted by hand, with a display name generated here and not
        // taken from the saved file.
        val name = "IMG_" + System.currentTimeMillis() + ".jpg"
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.DATA, data.path)
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, data.folderName)
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, data.folderName)
        values.put(MediaStore.Images.Media.SIZE, data.size)
        // Both date columns take the caller's dateModified: DATE_TAKEN in ms, DATE_MODIFIED in seconds.
        values.put(MediaStore.Images.Media.DATE_TAKEN, data.dateModified)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, data.dateModified / 1000)
        val resolver = context.contentResolver
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    @SuppressLint("IntentReset")
    override fun onClick(view: View) {
        // Dispatches by view id. The back button goes through the dispatcher so the same back
        // logic runs, the camera uses request code 52 handled in onActivityResult, and the album
        // opens only after the interstitial ad.
        val id = view.id
        if (id == R.id.I1) {
            photoEditor.undo()
        } else if (id == R.id.C1) {
            photoEditor.redo()
        } else if (id == R.id.D1) {
            saveImage()
        } else if (id == R.id.x1) {
            onBackPressedDispatcher.onBackPressed()
        } else if (id == R.id.F1) {
            shareCurrentImage()
        } else if (id == R.id.w1) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, 52)
        } else if (id == R.id.A1) {
            val intent = Intent(this, GalleryAlbumActivity::class.java)
            showInterstitialAdThenLaunch(intent, galleryLauncher)
        }
    }

    /**
     * Sharing needs an image saved in this session; otherwise only a message is shown.
     */
    private fun shareCurrentImage() {
        val uri = savedImageUri ?: run {
            showSnackbar(getString(R.string.V))
            return
        }

        // savedImageUri is always built with Uri.fromFile, so its path is the absolute file path.
        FilesUtils.shareFile(this, File(uri.path!!), MediaStoreData.MediaStoreType.IMAGE_MEDIA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without an output URI the camera returns a small bitmap in the data extra; overlays are
        // cleared first, and a missing bitmap clears the source.
        if (requestCode == 52 && resultCode == RESULT_OK) {
            photoEditor.clearAllViews()
            val bitmap = data?.extras?.get("data") as Bitmap?
            photoEditorView.source.setImageBitmap(bitmap)
            isImageModified = true
        } else if (requestCode == 53 && resultCode == RESULT_OK) {
            try {
                photoEditor.clearAllViews()
                val imageUri = data?.data
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                // Both sides are scaled by 1.5, so 800x600 becomes 1200x900; a null bitmap gives a
                // null result and clears the source.
                val width = ((bitmap?.width ?: 0) * 1.5).toFloat()
                val height = ((bitmap?.height ?: 0) * 1.5).toFloat()
                val bp = bitmap?.let { Bitmap.createScaledBitmap(it, width.toInt(), height.toInt(), true) }
                photoEditorView.source.setImageBitmap(bp)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One ConstraintSet is reused; each clone overwrites it with the layout's current constraints.
     */
    private val constraintSet = ConstraintSet()

    /**
     * On show, START and END are tied to the parent's edges so the strip spans the screen. On
     * hide, START is tied to the parent's END with END cleared, so the strip sits just past the
     * right edge. ChangeBounds animates the move over 350 ms with overshoot tension 1.0.
     */
    fun animateFilterPanel(show: Boolean) {
        filtersVisible = show

        // Parked off screen the panel is invisible; it shows before the set is cloned (the set
        // keeps each view's visibility), and hides again when its exit has run.
        if (show) rvFilters.visibility = View.VISIBLE
        constraintSet.clone(rootView)

        val targetId = rvFilters.id

        if (show) {
            // Show panel (enter)
            constraintSet.clear(targetId, ConstraintSet.START)
            constraintSet.connect(
                targetId,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.connect(
                targetId,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
        } else {
            // Hide panel (exit)
            constraintSet.connect(
                targetId,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.clear(targetId, ConstraintSet.END)
        }

        val transition: Transition = ChangeBounds().apply {
            duration = 350
            interpolator = AnticipateOvershootInterpolator(1.0f)
            addListener(object : androidx.transition.TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    // Reads filtersVisible at the end, so a strip reopened during its exit
                    // animation is not hidden.
                    if (!filtersVisible) rvFilters.visibility = View.INVISIBLE
                }
            })
        }

        // Must come before applyTo so the constraint change is captured and animated instead of
        // jumping.
        TransitionManager.beginDelayedTransition(rootView, transition)
        constraintSet.applyTo(rootView)
    }

    /**
     * Positive saves and stays on the screen, negative only closes the dialog, and neutral
     * finishes without saving.
     */
    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.U))
        builder.setPositiveButton(getString(R.string.m0)) { _, _ -> saveImage() }
        builder.setNegativeButton(getString(R.string.a)) { dialog, _ -> dialog.dismiss() }
        builder.setNeutralButton(getString(R.string.k)) { _, _ -> finish() }
        builder.create().show()
    }

    /**
     * Expects a file path in the URI extra. The scope adds the IO dispatcher to the lifecycle
     * context, so the work shares the lifecycle job and stops when the activity is destroyed.
     */
    private fun handleAlbumResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            photoEditor.clearAllViews()
            binding.progressLayout.visibility = View.VISIBLE
            binding.editorLayout.visibility = View.GONE
            // Decoding runs off the main thread, so the progress layout replaces the editor until
            // the bitmap is ready. The views are only touched again on the main dispatcher.
            val scope = CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO)

            scope.launch {
                val data: Intent? = result.data
                val filePath = data?.getStringExtra("URI")

                val file = filePath?.let { File(it) }

                BitmapFactory.decodeFile(file?.absolutePath)

                // Example: a 4000x3000 file decodes at sample 4 to 1000x750, and scaling by 1.5
                // gives 1500x1125. With no path, decoding yields null and the source view is
                // cleared.
                val bp = decodeSampledBitmap(filePath.toString(), 500, 500)
                val newBp = bp?.let {
                    val width = (it.width * 1.5).toFloat()
                    val height = (it.height * 1.5).toFloat()
                    Bitmap.createScaledBitmap(bp, width.toInt(), height.toInt(), true)
                }

                // Show the final bitmap on the main thread
                withContext(Dispatchers.Main) {
                    binding.editorLayout.visibility = View.VISIBLE
                    binding.progressLayout.visibility = View.GONE
                    photoEditorView.source.setImageBitmap(newBp)
                    isImageModified = true
                }
            }
        }
    }

    /**
     * LOG_TAG tags the listener logs above.
     */
    companion object {
        private const val LOG_TAG = "EditImageActivity"
    }
}
