/*
 * Settings screen that binds its controls to stored preferences and to other screens: a dark-mode
 * switch, a slideshow duration dialog, a share chooser, and entries for language, privacy policy
 * and rating feedback. Opening another screen and leaving this one both go through
 * launchWithInterstitial, which shows an interstitial from AdManager and acts in its callback only
 * if the activity is still alive. Preferences are read and written through SharePrefUtils, with
 * the slide duration kept in milliseconds and the dark-mode choice saved under two keys.
 */
package photogallery.gallery.ui.activity

import android.content.Intent
import android.os.Environment
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import com.jaltanix.customadstimer.AppDataUtils
import java.io.File
import java.util.concurrent.TimeUnit
import photogallery.gallery.R
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.databinding.ActivitySettingBinding
import photogallery.gallery.databinding.DialogSlideShowTimeBinding
import photogallery.gallery.utils.CustomRateDialogUtils
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.isActivityAlive

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    override fun initViews() {
        // The switch is on for any default night mode other than MODE_NIGHT_NO, so follow-system
        // and unspecified modes also show as on.
        binding.notificationSwitch.isChecked =
            AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO
        // Shows the DCIM path with a Gallery folder appended, joined with the platform file
        // separator.
        binding.itemLabel4.text =
            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    + File.separator + "Gallery")
        binding.apply {
            backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            itemLabel6.setOnClickListener {
                val intentLan = Intent(activity, LanguageActivity::class.java)
                launchWithInterstitial(false, intentLan)
            }
            itemLabel3.setOnClickListener {
                // show dialog for set slide duration time
                BaseDialog(this@SettingActivity, DialogSlideShowTimeBinding::inflate) { bind, dialog ->
                    val duration = SharePrefUtils.getInt("SlideDuration", 0)
                    // Zero is treated as no saved duration and leaves the field empty; a saved
                    // 5000 shows as 5 because the value is stored in milliseconds.
                    if (duration == 0) {
                        bind.timeEditText.setText("")
                    } else {
                        bind.timeEditText.setText(TimeUnit.MILLISECONDS.toSeconds(duration.toLong()).toString())
                    }
                    bind.cancelButton.setOnClickListener { dialog.dismiss() }

                    bind.okButton.setOnClickListener {
                        if (bind.timeEditText.text == null || bind.timeEditText.text?.length == 0) {
                            Toast.makeText(activity, resources.getString(R.string.v), Toast.LENGTH_SHORT).show()
                        } else if (bind.timeEditText.text.toString().toInt() == 0 || bind.timeEditText.text.toString().toInt() > 10) {
                            Toast.makeText(activity, resources.getString(R.string.u), Toast.LENGTH_SHORT).show()
                        } else {
                            // Seconds become milliseconds before saving, so an entry of 7 is
                            // stored as 7000 under SlideDuration.
                            val durationToMil: Long = TimeUnit.SECONDS.toMillis(
                                bind.timeEditText.text.toString().trim().toInt().toLong()
                            )
                            SharePrefUtils.saveInt("SlideDuration", durationToMil.toInt())
                            dialog.dismiss()
                        }
                    }
                }
            }
            // Sends a plain-text share with a store link built from this app's package name, shown
            // through a chooser.
            itemLabel10.setOnClickListener {
                val sharingIntent = Intent()
                sharingIntent.setAction(Intent.ACTION_SEND)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.b))
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Try out this amazing app from play store http://play.google.com/store/apps/details?id=${activity.packageName}"
                )
                sharingIntent.type="text/plain"
                startActivity(
                    Intent.createChooser(sharingIntent, getString(R.string.w0))
                )
            }
            itemLabel2.text = "1.19"
            itemLabel8.setOnClickListener {
                val intent = Intent(activity, WebPageActivity::class.java)
                intent.putExtra(
                    "WEB_PAGE_URL",
                    AppDataUtils.getPrivacyPolicy()
                )
                launchWithInterstitial(false, intent)
            }
            itemLabel9.setOnClickListener {
                val ratingDialog = CustomRateDialogUtils(this@SettingActivity)
                // The rating from the dialog is converted to an Int and passed to FeedbackActivity
                // as the rating extra.
                ratingDialog.showRateDialog { openFeedback(it.toInt()) }
            }
            // Each toggle applies the night mode right away and saves the same value under both
            // IS_DARK_MODE and IS_DARK_MODE_ON.
            notificationSwitch.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                SharePrefUtils.saveBoolean("IS_DARK_MODE", checked)
                SharePrefUtils.saveBoolean("IS_DARK_MODE_ON", checked)
            }
        }
        // Back, including the back button click above, shows an interstitial first and finishes
        // only in the ad callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                launchWithInterstitial(true, null)
            }
        })
    }

    /**
     * Runs only while the screen is alive, online or not. It is checked again after the ad, and only
     * then does the activity finish (finish = true) or start the given intent.
     */
    private fun launchWithInterstitial(finish: Boolean, intent: Intent?) {
        if (isActivityAlive())
            AdManager.showInterstitialAd(this, if (finish)"Interstitial_Settings_Activity" else "Interstitial_Back_Settings_Activity") {
                if (isActivityAlive()){
                    if (finish) finish()
                    else if (intent != null) startActivity(intent)
                }
            }
    }

    /**
     * Feedback opens behind an interstitial like the other screens reached from here.
     */
    private fun openFeedback(rating: Int) {
        val i = Intent(this, FeedbackActivity::class.java)
        i.putExtra("rating", rating)
        launchWithInterstitial(false, i)
    }
}
