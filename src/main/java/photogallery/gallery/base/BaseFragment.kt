package photogallery.gallery.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import photogallery.gallery.utils.SharePrefUtils

/**
 * BaseFragment: A generic Fragment class using ViewBinding to reduce boilerplate.
 * This class ensures lifecycle-aware setup of views and automatic binding handling.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : Fragment() {

    // ViewBinding instance - initialized inside onCreateView
    protected lateinit var binding: VB

    // Reference to the host activity (safely assigned in onAttach)
    private lateinit var activity: Activity

    /**
     * Shorthand boolean to check if the app is in "Photos" mode.
     * Read once from SharedPreferences under the "DisplayModeType" key.
     */
    val isPhotosType: Boolean = SharePrefUtils.getString(
        "DisplayModeType", "") == "Photos"

    /**
     * Attach the activity context (to update the 'activity' reference).
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        setActivity(context as Activity)
    }

    /**
     * Inflate the layout using the provided ViewBinding inflater.
     *
     * @return The root view of the inflated binding layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate binding using the inflater
        binding = bindingInflater(inflater)
        // A new binding is made on every view creation. It is inflated without the container, so
        // root layout attributes that need a parent are not applied.
        return binding.root
    }

    /**
     * After view creation, call initViews() to setup views and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView has set the binding, so initViews may read binding
        // safely. isPhotosType is read when the fragment is constructed, so a recreated fragment
        // reads the preference again.
        initViews()
    }

    /**
     * Abstract method for initializing view logic.
     * Must be implemented by subclasses to wire up UI components.
     */
    protected abstract fun initViews()

    /**
     * Returns the current host activity.
     */
    protected fun getHostActivity(): Activity = activity

    /**
     * The same host activity as getHostActivity(), for callers that read it as a property.
     */
    protected val hostActivity: Activity
        @JvmName("hostActivityRef") get() = activity

    private var progressDialog: ProgressDialog? = null

    /**
     * Show indeterminate progress dialog with custom message
     */
    protected fun showProgress(message: String) {
        // Each call dismisses any earlier dialog before replacing the stored reference, so
        // dismissProgress reaches the only dialog left showing.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(getHostActivity()).apply {
            setMessage(message)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
        }
        // show() must come before the lookup below; the spinner view does not exist until the
        // dialog is shown.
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
        // Does nothing if showProgress was never called.
        progressDialog?.dismiss()
    }

    /**
     * Allows assigning or updating the activity reference.
     */
    fun setActivity(activity: Activity) {
        // Also called from onAttach, so each new attach replaces the stored activity.
        this.activity = activity
    }

}
