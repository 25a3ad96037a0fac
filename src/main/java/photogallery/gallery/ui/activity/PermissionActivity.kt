package photogallery.gallery.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.databinding.ActivityPermissionBinding
import photogallery.gallery.databinding.DialogRequriedPermissionBinding
import photogallery.gallery.utils.getPrefs

/**
 * Asks for all-files access (Android 11 and later), started by the splash and the mode choice
 * when storage access is missing. The grant is checked each time the screen comes back to the
 * front; once it is there, the next screen is chosen as the splash does.
 */
class PermissionActivity : BaseActivity<ActivityPermissionBinding>(ActivityPermissionBinding::inflate) {

    override fun initViews() {
        binding.eighthLabel.setOnClickListener { showRequiredPermissionDialog() }
    }

    override fun onResume() {
        super.onResume()
        if (hasAllFilesAccess()) openNextScreen()
    }

    private fun hasAllFilesAccess(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
    }

    private fun showRequiredPermissionDialog() {
        BaseDialog<DialogRequriedPermissionBinding>(this, DialogRequriedPermissionBinding::inflate) { bind, dialog ->
            bind.closeImage.setOnClickListener { dialog.dismiss() }
            bind.allowButton.setOnClickListener {
                dialog.dismiss()
                requestAllFilesAccess()
            }
        }
    }

    /**
     * Opens the system page of this app's all-files access; the answer is read in onResume.
     */
    private fun requestAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    .setData(Uri.fromParts("package", packageName, null))
            )
        }
    }

    /**
     * The premium screen while the launch count is below the limit and no ad is ready, otherwise
     * the main screen (the rule of SplashActivity.navigateNext).
     */
    private fun openNextScreen() {
        if (getPrefs(this).getLaunchCount() < getPrefs(this).getLaunchLimit() && !AdManager.isAdReady)
            startActivity(Intent(this, WeeklyPremiumActivity::class.java).putExtra("FROM_SPLASH", true))
        else
            startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
