/*
 * Lets the user pick one of two gallery display modes, saves it under "DisplayModeType" as "Album"
 * or "Photos", and makes sure storage access is granted before moving on. From Android R on,
 * access means all-files access and is requested through PermissionActivity; below R it means the
 * READ and WRITE runtime permissions, with the app settings page as a fallback. Forward navigation
 * goes through showInterstitialThen, which shows an interstitial and then finishes this screen.
 * When a mode is already saved, the choice is skipped.
 */
package photogallery.gallery.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityChooseModeBinding
import photogallery.gallery.databinding.DialogPermissionBinding
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.getAppPrefs
import photogallery.gallery.utils.isActivityAlive

class ChooseModeActivity : BaseActivity<ActivityChooseModeBinding>(ActivityChooseModeBinding::inflate) {

    /**
     * Tags the below-R runtime permission request; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private var requestCode = 100
    /**
     * Runs on return from the app details settings page opened by showPermissionDialog and repeats
     * the hasStorageAccess checks, so the user loops between the dialog and settings until access
     * is granted.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                openNextScreen()
            } else {
                showPermissionDialog(this)
            }
        } else {
            val writePermission = ContextCompat.checkSelfPermission(
                this@ChooseModeActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val readPermission = ContextCompat.checkSelfPermission(
                this@ChooseModeActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                openNextScreen()
            } else {
                showPermissionDialog(this)
            }
        }
    }

    override fun initViews() {
        setupClickListeners()
        loadNativeAd()
        registerBackHandler()
    }

    /**
     * With no saved mode, the icons and labels form a two-way toggle and firstIcon acts as the
     * continue button; with a saved mode, the screen does not wait for input and goes straight to
     * the permission check or the next screen.
     */
    fun setupClickListeners() = binding.run {
        val recangle = SharePrefUtils.getString("DisplayModeType", "")
        if (recangle.isEmpty()){
            secondIcon.setOnClickListener { highlightFirstMode() }
            titleText.setOnClickListener { highlightFirstMode() }
            thirdIcon.setOnClickListener { highlightSecondMode() }
            firstButtonText.setOnClickListener { highlightSecondMode() }
            firstIcon.setOnClickListener {
                if (!hasStorageAccess()) {
                    requestStoragePermissions()
                } else {
                    openNextScreen()
                } }
        }
        else {
            if (!hasStorageAccess()) {
                requestStoragePermissions()
            } else {
                openNextScreen()
            }
        }
    }

    /**
     * Back press does not close the screen; it takes the same continue path as firstIcon, so the
     * user can only leave forward.
     */
    fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!hasStorageAccess()) {
                    requestStoragePermissions()
                } else {
                    openNextScreen()
                }
            }
        })
    }

    /**
     * Leaves thirdIcon unselected, which makes openNextScreen save "Album"; the label backgrounds
     * are swapped to match.
     */
    fun highlightFirstMode() = binding.run {
        thirdIcon.isSelected = false
        thirdIcon.setBackgroundResource(0)
        secondIcon.isSelected = true
        secondIcon.setBackgroundResource(R.drawable.bg_mode_selected)
        titleText.setBackgroundResource(R.drawable.bg_mode_label_selected)
        firstButtonText.setBackgroundResource(R.drawable.bg_mode_label_unselected)
    }

    /**
     * Selects thirdIcon, which openNextScreen and requestStoragePermissions read in order to save
     * "Photos".
     */
    fun highlightSecondMode() =  binding.run {
        secondIcon.isSelected = false
        secondIcon.setBackgroundResource(0)
        thirdIcon.isSelected = true
        thirdIcon.setBackgroundResource(R.drawable.bg_mode_selected)
        thirdIcon.setBackgroundResource(R.drawable.bg_mode_selected)
        titleText.setBackgroundResource(R.drawable.bg_mode_label_unselected)
        firstButtonText.setBackgroundResource(R.drawable.bg_mode_label_selected)
    }

    /**
     * Saves the mode, then picks the destination: the weekly premium screen, flagged FROM_SPLASH,
     * while the open count is below the premium limit and no ad is ready, and MainActivity
     * otherwise. For example, a count of 2 against a limit of 3 with no ad ready goes to
     * WeeklyPremiumActivity; the same counts with an ad ready, or a count of 3, go to
     * MainActivity.
     */
    fun openNextScreen() = binding.run {
        SharePrefUtils.putString("DisplayModeType", if (binding.thirdIcon.isSelected) "Photos" else "Album")
        if((getAppPrefs(this@ChooseModeActivity).getOpenCount() < getAppPrefs(this@ChooseModeActivity).getPremiumLimit()
                    && !AdManager.isAdReady)){
            showInterstitialThen(Intent(this@ChooseModeActivity, WeeklyPremiumActivity::class.java).putExtra("FROM_SPLASH",true))
        }
        else
            showInterstitialThen(Intent(this@ChooseModeActivity, MainActivity::class.java))
    }

    /**
     * The mode is saved here too, because from R on this path leaves through PermissionActivity
     * and never reaches openNextScreen. Below R, the system's answer arrives in
     * onRequestPermissionsResult under requestCode.
     */
    fun requestStoragePermissions() {
        SharePrefUtils.putString("DisplayModeType", if (binding.thirdIcon.isSelected) "Photos" else "Album")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showInterstitialThen(Intent(this, PermissionActivity::class.java))
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ), requestCode
            )
        }
    }

    /** Handle Permission **/

    fun checkAndRequestPermissions() {
        // Despite their names, these hold the rationale flags. After a denial, Android returns
        // false for both once the user has chosen not to be asked again, and the system dialog
        // would no longer appear, so the user is sent to settings through showPermissionDialog;
        // otherwise the request is repeated.
        val writeAccepted = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readAccepted = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!writeAccepted && !readAccepted) {
            showPermissionDialog(this)
        } else ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ), requestCode
        )
    }

    /**
     * Same test as resultLauncher: all-files access from R on, and both storage permissions below
     * R, where either one missing means no access.
     */
    fun hasStorageAccess(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val writePermission = ContextCompat.checkSelfPermission(
                this@ChooseModeActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val readPermission = ContextCompat.checkSelfPermission(
                this@ChooseModeActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Only titleText gets an action. From R on, it opens PermissionActivity directly, with no
     * interstitial, and finishes this screen; below R, it opens the app details settings through
     * resultLauncher so that access is rechecked on return.
     */
    fun showPermissionDialog(activity: Activity) {
        BaseDialog<DialogPermissionBinding>(activity, DialogPermissionBinding::inflate) { bind, dialog ->
            bind.titleText.setOnClickListener {
                dialog.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startActivity(Intent(this@ChooseModeActivity, PermissionActivity::class.java))
                    finish()
                } else {
                    resultLauncher.launch(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, is ignored. Indices 0 and 1
        // follow the WRITE, READ order of the array passed to requestPermissions, so the two must
        // stay in step.
        if (requestCode == this.requestCode) if (grantResults.size != 0) {
            val writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
            if (readPermission && writePermission) {
                Constants.Gallery.isStorageGranted = true
                openNextScreen()
            } else {
                checkAndRequestPermissions()
            }
        }
    }

    /**
     * Fills linearAdContainer with a native ad under the "Native_Choose_Activity" placement,
     * passing the shimmer container too, only while isActivityAlive passes.
     */
    private fun loadNativeAd() {
        if (isActivityAlive(this)) {
            AdManager.showNativeAd(
                this,
                binding.linearAdContainer,
                binding.nativeAdShimmer.shimmerContainerMediumNative,
                "Native_Choose_Activity",
                R.layout.layout_native_ad
            )
        }
    }

    /**
     * Liveness is checked again inside the callback because the ad finishes later, possibly after
     * the activity has gone; finishing afterwards keeps this screen off the back stack.
     */
    private fun showInterstitialThen(intent: Intent) {
        if (isActivityAlive(this)) {
            AdManager.showInterstitialAd(this, "Interstitial_Choose_Mode_Activity") {
                if (isActivityAlive(this)) {
                    startActivity(intent)
                    finish()
                }
            }
        }
    }
}
