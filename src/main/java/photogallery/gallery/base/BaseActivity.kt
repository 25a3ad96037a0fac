package photogallery.gallery.base

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.jaltanix.customadstimer.AppDataUtils

import java.util.Vector

import photogallery.gallery.R
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.DialogAlertResponceBinding
import photogallery.gallery.databinding.ViewLayoutTabBinding
import photogallery.gallery.listerner.OnNewMedia
import photogallery.gallery.utils.LocaleHelper
import photogallery.gallery.utils.SharePrefUtils

/**
 * BaseActivity: A common superclass for all activities that uses ViewBinding.
 * It handles global UI configuration (Fullscreen) and shared behaviors like new media observation.
 *
 * @param VB The type of ViewBinding used by the activity.
 * @property bindingFactory A lambda function to inflate the binding.
 */
abstract class BaseActivity<VB : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    // Holds the inflated binding instance
    private lateinit var _binding: VB

    // Reference to the current active activity
    private lateinit var baseContext: Activity

    // Used to apply locale-based context wrapper
    private var attachedContext: Context? = null

    /**
     * Used to track which permission was just requested.
     * This variable holds the permission string (for example, READ_MEDIA_IMAGES) until the app receives a response.
     */
    private var pendingPermission: String? = null

    private var mediaListener: OnNewMedia? = null
    val pendingItems = Vector<Any>()

    // --- Registers a listener to handle the result of a permission request ---
    protected val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onPermissionResult(granted, pendingPermission)
    }

    /**
     * Read once when the activity object is constructed, before onCreate runs, so a later change
     * to the stored mode is not seen by this instance.
     */
    private val isAlbumType: Boolean = SharePrefUtils.getString(
        "DisplayModeType",
        "DisplayModeType"
    ) == "Album"

    // whether the app is showing “Album” or “All/Photos” view.

    /**
     * Returns the current ViewBinding instance.
     *
     * @return Inflated ViewBinding object for the activity layout.
     */
    val binding: VB get() = _binding

    /**
     * Returns the current active activity context.
     *
     * @return Activity instance.
     */
    fun getActivity() = baseContext

    /**
     * The same activity as getActivity(), for callers that read it as a property.
     */
    val activity: Activity
        @JvmName("activityRef") get() = baseContext

    /**
     * Returns the attached context, usually wrapped with language settings.
     *
     * @return Context with applied base configuration.
     */
    fun getAttachedContext() = attachedContext

    /**
     * Sets the current activity context.
     *
     * @param activity The active Activity instance.
     */
    fun setBaseContext(activity: Activity) {
        this.baseContext = activity
    }

    override fun attachBaseContext(newBase: Context?) {
        // Keeps the context exactly as passed in, without the locale wrapper applied below.
        attachedContext = newBase

        // A null newBase skips the locale lookup, and null is passed straight to super.
        val updatedContext = newBase?.let {
            val lang = SharePrefUtils.getString(
                "SelectedLanguageCode",
                ""
            )
            LocaleHelper.setLocale(it, lang) // custom language helper
        }

        super.attachBaseContext(updatedContext)
    }

    /**
     * Initializes view references and UI components.
     * Subclasses must implement this.
     */
    protected abstract fun initViews()

    /**
     * Lifecycle method when activity is created. Sets up layout, fullscreen mode and preferences.
     *
     * @param savedInstanceState Bundle with saved state, if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout using provided factory
        _binding = bindingFactory(layoutInflater)
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(_binding.root)

        Log.d("TAG", "onCreate: ${javaClass.simpleName}")

        setupFullscreen()
        // Must be set before initViews, since getActivity() backs the tab helpers and
        // showAlertDialog, and reading the lateinit field earlier throws.
        setBaseContext(this)

        AppDataUtils.updateLanguage(this)
        // Runs before initViews so subclass setup can read preferences.
        SharePrefUtils.init(this) // initialize shared preferences
        initViews()
    }

    /**
     * Reapplies fullscreen UI flags when the system bars become visible again.
     */
    private fun applySystemUiFlags(decorView: View, flags: Int, visibility: Int) {
        // The fullscreen bit is cleared when the system bars come back, for example after a swipe,
        // so a visibility of 0 puts the full flag set back.
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.systemUiVisibility = flags
        }
    }

    /**
     * Configures fullscreen window settings.
     */
    private fun setupFullscreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // layoutInDisplayCutoutMode only exists from API 28; short edges lets content draw into
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        val flags =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN

        window.decorView.systemUiVisibility = flags

        val decorView = window.decorView
        // Setting the listener replaces any earlier one, so repeated calls from
        // onConfigurationChanged do not stack listeners.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            applySystemUiFlags(decorView, flags, visibility)
        }
    }

    /**
     * Reapplies fullscreen flags after configuration change (e.g., rotation).
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only reached for configuration changes the activity handles itself; otherwise the
        // activity is recreated and onCreate sets fullscreen again.
        setupFullscreen()
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(mediaObserver)
        super.onDestroy()
    }

    /**
     * Define a variable to hold progress dialog
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Show indeterminate progress dialog with custom message
     */
    protected fun showProgress(message: String) {
        // Each call dismisses any earlier dialog before replacing the stored reference, so
        // dismissProgress reaches the only dialog left showing.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
        }
        // show() must come before the lookup below, because the dialog builds its views on show;
        // before that findViewById returns null and the cast fails.
        progressDialog?.show()

        // Tint the spinner of the shown dialog
        val progressBar = progressDialog!!.findViewById<View>(android.R.id.progress) as ProgressBar
        progressBar.indeterminateDrawable.setColorFilter(
            Color.parseColor("#026FF0"), // spinner color
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Dismiss progress dialog safely
     */
    protected fun dismissProgress() {
        // Does nothing if showProgress was never called; the reference is kept after dismissing.
        progressDialog?.dismiss()
    }


    /**
     * Observer that listens for new media (images or videos) added to the device.
     */
    private val mediaObserver = object : ContentObserver(null) {
        // With a null handler, onChange is delivered on a binder thread, so the listener must move
        // to the main thread before touching views.
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            // Notifications without a uri are dropped.
            uri?.let {
                mediaListener?.onNewMedia(true, it)
            }
        }
    }


    /**
     * Requests a permission only if it hasn't been granted yet.
     * Launches the permission dialog if required.
     *
     * @param permission The specific read permission to check and request
     * @return Boolean True if already granted; false if a request was launched
     */
    fun checkOrRequestPermission(permission: String): Boolean {
        // Only one request is tracked: a second call before the result arrives overwrites
        // pendingPermission, and the result is reported under the last one.
        val granted = ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED

        // If not granted, ask the user
        if (!granted) {
            // Save it to check result later
            pendingPermission = permission

            // Launch the system permission dialog
            permissionLauncher.launch(permission)
        }

        // Return whether permission is already granted or not
        return granted
    }

    /**
     * Called when the user responds to a permission dialog.
     *
     * @param granted True if permission was granted
     * @param permission The permission that was requested
     */
    protected open fun onPermissionResult(granted: Boolean, permission: String?) {
        // Do nothing by default
    }

    fun resetState() {
    }

    /**
     * Registers observer to detect new images/videos added to the device.
     */
    protected fun registerMediaObservers() {
        try {
            // Descendants are included, so changes to single item uris under each collection also
            // reach the observer.
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver
            )
            // Both collections share one observer; only the uri tells images and videos apart.
            contentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver
            )
        } catch (e: Exception) {
            // Registration failures are ignored
        }
    }

    /**
     * showSnackbar function is for showing messages on the screen to the user.
     */
    fun showSnackbar(message: String) {
        val rootView = findViewById<View>(android.R.id.content)
        // android.R.id.content exists once setContentView has run; the toast covers calls made
        // earlier.
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show()
        } else {
            // fallback if no view found
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun selectTab(tabView: ViewLayoutTabBinding) = with(tabView) {
        tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_selected_text))
        // VISIBLE/INVISIBLE keeps the icon's space, so tab text does not shift when selection
        // changes.
        tabIcon.visibility = View.VISIBLE
    }

    fun deselectTab(tabView: ViewLayoutTabBinding) = with(tabView) {
        tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.tab_unselected_text))
        tabIcon.visibility = View.INVISIBLE
    }

    fun activateTab(tabView: ViewLayoutTabBinding) = selectTab(tabView)

    fun deactivateTab(tabView: ViewLayoutTabBinding) = deselectTab(tabView)

    fun setMediaListener(receiver: OnNewMedia) {
        mediaListener = receiver
    }

    /**
     * BaseDialog cannot be cancelled, so these two buttons are the only way out. The yes button
     * does not dismiss; buttonYes receives the dialog and must close it.
     */
    fun showAlertDialog(title: String, icon: Int, buttonYes: (Dialog) -> Unit) {
        BaseDialog(getActivity(), DialogAlertResponceBinding::inflate) { binding, dialog ->
            binding.titleText.setText(title)
            binding.iconImage.setImageResource(icon)
            binding.cancelButton.setOnClickListener { dialog.dismiss() }
            binding.okButton.setOnClickListener {
                // The flag is set before buttonYes runs, so the callback already sees the action
                // as confirmed.
                Constants.MediaData.setActionConfirmed(true)
                buttonYes.invoke(dialog)
            }
        }
    }

    fun setupTabs(
        viewPager: ViewPager2,
        tabLayout: TabLayout,
        allTabView: ViewLayoutTabBinding,
        imageTabView: ViewLayoutTabBinding,
        videoTabView: ViewLayoutTabBinding,
    ) = with(viewPager) {
        // Tabs are added in the same order as the page indices 0, 1, 2, so tab positions and pager
        // pages line up; the pager needs at least three pages.
        allTabView.tab.text = resources.getString(R.string.all)
        allTabView.tab.setOnClickListener {
            setCurrentItem(0)
        }
        tabLayout.addTab(tabLayout.newTab().setCustomView(allTabView.root))

        imageTabView.tab.text = resources.getString(R.string.images)
        imageTabView.tab.setOnClickListener {
            setCurrentItem(1)
        }
        tabLayout.addTab(tabLayout.newTab().setCustomView(imageTabView.root))

        videoTabView.tab.text = resources.getString(R.string.videos)
        videoTabView.tab.setOnClickListener {
            setCurrentItem(2)
        }
        tabLayout.addTab(tabLayout.newTab().setCustomView(videoTabView.root))
    }
}
