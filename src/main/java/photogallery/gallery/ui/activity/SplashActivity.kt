/*
 * Runs the launch screen. It starts in-app billing and a remote config fetch side by side, then
 * chains config parsing, an ad check and a splash timeout. It opens the next screen only when the
 * billing, remote-config and timeout flags are all set. Each async callback sets one Boolean field
 * and then calls tryNavigate, so these flags are the shared state and the order in which steps
 * finish does not matter. onPause and onResume restart unfinished steps after the user leaves.
 * Navigation goes through language and display-mode setup, then storage permission with a settings
 * fallback, then a premium or main screen, while a background coroutine logs one-time
 * retention-day analytics events.
 */
package photogallery.gallery.ui.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaltanix.customadstimer.AppDataUtils
import com.jaltanix.customadstimer.utils.CustomFirebaseUtils
import com.jaltanix.custominapppurchase.utils.CustomInAppBilling
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import photogallery.gallery.ad.AdManager
import photogallery.gallery.base.BaseDialog
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivitySplashBinding
import photogallery.gallery.databinding.DialogPermissionBinding
import photogallery.gallery.utils.SharePrefUtils
import photogallery.gallery.utils.WindowUtils
import photogallery.gallery.utils.getPrefs
import photogallery.gallery.utils.isAlive
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import photogallery.gallery.R

@SuppressLint
class SplashActivity : AppCompatActivity() {

    /**
     * Set from the checkAppUpdate callback. While true, the splash timeout does nothing and
     * onResume does not restart the pipeline.
     */
    private var adLoaded = false
    /**
     * Set in onPause and cleared only by the restart branch of onResume. While true,
     * onSplashTimeout returns without navigating.
     */
    private var paused = false
    /**
     * One of the three flags tryNavigate requires. It is set once billing has answered through a
     * query result, an error or a disconnect, or when no billing instance exists.
     */
    private var billingChecked = false
    /**
     * Set after the remote config call returns, whether it succeeded or failed, so a failed fetch
     * still lets the splash proceed.
     */
    private var remoteConfigLoaded = false
    /**
     * Set only by onSplashTimeout and the last of the three navigation gates. It stays false when
     * the ad step reports true.
     */
    private var splashTimedOut = false
    /**
     * Set once the app-data JSON has been handled, whether or not it parsed, so onResume goes
     * straight to the ad step instead of fetching again.
     */
    private var configFetched = false

    private lateinit var binding: ActivitySplashBinding
    private var billing: CustomInAppBilling? = null
    /**
     * Delay for every postDelayed hop in the chain. It starts at 0 and is only ever assigned 0, so
     * each hop just defers work to a later main-loop pass.
     */
    private var delayMillis: Long = 0

    /**
     * Today's date as yyyy-MM-dd, set by trackDayEvents and compared against the stored milestone
     * dates.
     */
    private var currentDate: String = ""
    /**
     * Milestone dates loaded from preferences. Each pair of neighbouring dates bounds the window
     * in which one day event may fire.
     */
    private var day1Date: String? = null
    private var day2Date: String? = null
    private var day3Date: String? = null
    private var day7Date: String? = null
    private var day15Date: String? = null
    private var day30Date: String? = null
    private var TAG = "DayEvent"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before the layout is inflated.
        AppDataUtils.updateLanguage(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        // FLAG_SECURE keeps this window out of screenshots and shows it blank in the recent-apps
        // list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(binding.root)

        // Back presses are ignored on the splash screen
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })

        CustomFirebaseUtils.logEvent(this, "Custom_session_start", "msg", "Custom session started")

        // Day tracking reads preferences and parses dates, so it runs off the main thread and does
        // not hold up billing or config setup.
        CoroutineScope(Dispatchers.IO).launch {
            trackDayEvents()
        }

        // Billing and remote config start together, and their callbacks meet in tryNavigate.
        setupBilling()
        fetchConfig()
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onDestroy() {
        billing?.endConnection()
        billing = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.instance.enterFullscreen(this)
        // The rate-app case reruns only the ad step. Otherwise, when a pause interrupted the
        // splash before it timed out or loaded an ad, each unfinished stage is resumed.
        when {
            AppDataUtils.isRateAppClicked -> {
                AppDataUtils.isRateAppClicked = false
                loadInterstitialAd()
            }
            paused && !splashTimedOut && !adLoaded -> {
                paused = false
                // A ready client goes straight to the purchase query. An unanswered one is
                // rebuilt, and a finished check is left alone.
                if (billing?.isReady() == true) checkPurchases()
                else if (!billingChecked) setupBilling()
                if (!remoteConfigLoaded) fetchConfig()
                // With config already loaded, this either fetches the app data if it is not parsed
                // yet or reruns the ad step.
                if (remoteConfigLoaded) {
                    if (!configFetched) loadRemoteConfig() else loadInterstitialAd()
                }
            }
        }
    }

    // region Config & Ads

    private fun loadRemoteConfig() {
        // Second stage after remote config: fetch the app-data JSON once and hand it to
        // applyConfig. Later calls skip to the ad step.
        if (!isAlive()) return
        if (!configFetched) {
            AppDataUtils.fetchAppDataFromUrl(this) { applyConfig(it) }
        } else {
            loadInterstitialAd()
        }
    }

    private fun applyConfig(it: String) {
        if (!isAlive()) return
        // Posting to the main looper means parsing and the ad step run on the main thread,
        // whichever thread the fetch callback used.
        Handler(Looper.getMainLooper()).postDelayed({ parseConfig(it) }, delayMillis)
    }

    /**
     * Reads only the in_app_purchase object. Each key is optional, and an absent key leaves the
     * stored preference as it was.
     */
    private fun parseConfig(it: String) {
        if (!isAlive()) return
        try {
            val json = JSONObject(it)
            if (json.has("in_app_purchase")) {
                val purchase = json.getJSONObject("in_app_purchase")
                if (purchase.has("after_splash_premium_screen_show_count")) {
                    getPrefs(this).setPremiumScreenShowCount(purchase.getInt("after_splash_premium_screen_show_count"))
                }
                if (purchase.has("subscription_new_weekly")) {
                    getPrefs(this).setWeeklySubscriptionId(purchase.getString("subscription_new_weekly"))
                }
            }
            // configFetched is set for both valid and malformed JSON, so a bad payload never
            // blocks the ad step or causes a second fetch.
            configFetched = true
            loadInterstitialAd()
        } catch (e: JSONException) {
            configFetched = true
            loadInterstitialAd()
        }
    }

    private fun loadInterstitialAd() {
        if (!isAlive()) return
        // The Boolean result of this call is routed to onAdResult.
        AppDataUtils.checkAppUpdate(this, 19, R.layout.d0) { onAdResult(it) }
    }

    private fun onAdResult(it: Boolean) {
        // A true result stops the chain here. A false result leads on to the splash timeout after
        // another delayMillis hop.
        adLoaded = it
        Handler(Looper.getMainLooper()).postDelayed({ onAdTimeoutCheck() }, delayMillis)
    }

    private fun onAdTimeoutCheck() {
        if (!isAlive()) return
        if (!adLoaded) scheduleSplashTimeout()
    }

    private fun onRemoteConfigReady() {
        loadRemoteConfig()
    }

    /**
     * Entry point for the config stage. The first call requests the Custom_App_Data remote config,
     * and later calls continue from whichever stage is still pending.
     */
    private fun fetchConfig() {
        if (!isAlive()) return
        if (!remoteConfigLoaded) {
            AppDataUtils.fetchRemoteConfig(this, "Custom_App_Data", object : AppDataUtils.RemoteConfigCallback {
                // Failure is handled like success so an offline launch is not stuck on the splash.
                override fun onFailed(it: String?) {
                    if (!isAlive()) return
                    remoteConfigLoaded = true
                    onRemoteConfigReady()
                }
                override fun onSuccess(it: String) {
                    remoteConfigLoaded = true
                    onRemoteConfigReady()
                }
            })
        } else {
            // Both config stages are done, so only the navigation gate is left to check.
            if (!configFetched) loadRemoteConfig() else tryNavigate()
        }
    }

    // endregion

    // region Billing & Lifecycle

    private fun setupBilling() {
        // A new client is created on each call. onConnected leads to the purchase query, while an
        // error or disconnect marks billing as checked without a query.
        billing = CustomInAppBilling(this, object : CustomInAppBilling.CustomBillingPurchaseListener {
            override fun onPurchaseSuccess(productId: String, purchase: Purchase) {
            }

            override fun onConnected() {
                // checkPurchases is posted rather than called directly, so it runs on the main
                // thread after the connection.
                Handler(Looper.getMainLooper()).postDelayed({ checkPurchases() }, delayMillis)
            }

            override fun onError() {
                billingChecked = true
                tryProceed()
            }

            override fun onDisconnected() {
                billingChecked = true
                tryProceed()
            }
        })
    }

    /**
     * Queries owned purchases. Every outcome ends with billingChecked set and a navigation
     * attempt, so billing cannot stall the splash.
     */
    private fun checkPurchases() {
        if (!isAlive()) return
        if (billing != null) {
            billing!!.queryInAppPurchases(object : CustomInAppBilling.IPurchasesResponseListener {
                override fun onFailure() {
                    if (!isAlive()) return
                    // A failed query turns ads off through AdManager before proceeding.
                    AdManager.instance.setAdsEnabled(false)
                    billingChecked = true
                    tryProceed()
                }

                override fun onSuccess() {
                    handlePurchaseResult()
                }
            })
        } else {
            // A missing client, for example after onDestroy has nulled it, counts as checked.
            billingChecked = true
            tryNavigate()
        }
    }

    private fun handlePurchaseResult() {
        // Copied to a local first so the null test and both product lookups use the same
        // reference.
        val billingInstance = billing
        if (!isAlive()) return
        if (billingInstance != null) {
            val inAppProducts = billingInstance.getInAppProductIds()
            val subsProducts = billingInstance.getSubsProductIds()
            // Null product lists count as empty. The first branch is taken when either list has an
            // entry.
            if (inAppProducts?.isNotEmpty() == true || subsProducts?.isNotEmpty() == true) {
                AdManager.instance.setAdsEnabled(true)
                delayMillis = 0
            } else {
                AdManager.instance.setAdsEnabled(false)
            }
        }
        // Reached with or without a client, so billing is always marked checked on this path.
        billingChecked = true
        tryNavigate()
    }

    // endregion

    // region Navigation

    private fun scheduleSplashTimeout() {
        if (!isAlive()) return
        Handler(Looper.getMainLooper()).postDelayed({ onSplashTimeout() }, delayMillis)
    }

    private fun onSplashTimeout() {
        if (!isAlive()) return
        // A loaded ad or a pause cancels the timeout. After a pause, onResume restarts the chain.
        if (adLoaded || paused) return
        splashTimedOut = true
        tryNavigate()
    }

    private fun tryProceed() {
        tryNavigate()
    }

    /**
     * Single gate for every path. It navigates only when all three flags are set, so whichever
     * callback finishes last triggers the move and earlier ones return quietly.
     */
    private fun tryNavigate() {
        if (billingChecked && remoteConfigLoaded && splashTimedOut && isAlive()) navigateNext()
    }

    /**
     * Routes first-run setup in a fixed order: language, then display mode, then storage access,
     * then the premium or main screen.
     */
    private fun navigateNext() {
        if (!isAlive()) return
        when {
            SharePrefUtils.getString("SelectedLanguageCode", "").isEmpty() -> {
                startActivity(Intent(this, LanguageActivity::class.java).putExtra("FROM_SPLASH", true))
                finish()
            }
            SharePrefUtils.getString("DisplayModeType", "").isEmpty() -> {
                startActivity(Intent(this, ChooseModeActivity::class.java).putExtra("FROM_SPLASH", true))
                finish()
            }
            else -> {
                // Returning here skips finish(), so on older versions the activity stays alive to
                // receive the permission result and calls navigateNext again. From R on,
                // requestStoragePermissions finishes the activity itself.
                if (!hasStoragePermission()) return requestStoragePermissions()
                else if (getPrefs(this).getLaunchCount() < getPrefs(this).getLaunchLimit() && !AdManager.instance.isAdReady())
                    startActivity(Intent(this, WeeklyPremiumActivity::class.java).putExtra("FROM_SPLASH", true))
                else
                    startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    // endregion

    // region Permissions

    private fun hasStoragePermission(): Boolean {
        // From Android 11 (R), storage access means all-files access. Earlier versions need both
        // the runtime read and write permissions granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val write = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
            val read = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
            read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        } else {
            // Request code 100 ties the answer to onRequestPermissionsResult. Results come back in
            // request order, with write at index 0 and read at index 1.
            ActivityCompat.requestPermissions(this, arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), 100)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An empty result array is ignored, which leaves the splash in place.
            if (grantResults.isNotEmpty()) {
                // 0 is PackageManager.PERMISSION_GRANTED, and both permissions must be granted.
                if (grantResults[1] == 0 && grantResults[0] == 0) {
                    Constants.Gallery.setStoragePermissionGranted(true)
                    navigateNext()
                } else {
                    checkStoragePermissions()
                }
            }
        }
    }

    /**
     * If neither permission needs a rationale after a denial, the system will no longer show the
     * prompt, so the user is sent toward settings. Otherwise the request is repeated.
     */
    private fun checkStoragePermissions() {
        val write = ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)
        val read = ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)
        if (!write && !read) {
            displayNeverAskAgainDialog(this)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), 100)
        }
    }

    private fun displayNeverAskAgainDialog(activity: Activity) {
        // Tapping titleText dismisses the dialog. On R and later it opens PermissionActivity;
        // earlier versions open the app's settings page through settingsLauncher.
        BaseDialog(activity, { b -> DialogPermissionBinding.inflate(b) }) { bind: DialogPermissionBinding, dialog: Dialog ->
            bind.titleText.setOnClickListener {
                dialog.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startActivity(Intent(this, PermissionActivity::class.java))
                    finish()
                } else {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    settingsLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                if (getPrefs(this).getLaunchCount() < getPrefs(this).getLaunchLimit() && !AdManager.instance.isAdReady()) {
                    startActivity(Intent(this, WeeklyPremiumActivity::class.java).putExtra("FROM_SPLASH", true))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            } else {
                displayNeverAskAgainDialog(this)
            }
        } else {
            // On return from settings, both permissions are re-checked. If granted, the premium or
            // main screen opens by the same rule navigateNext uses; otherwise the dialog is
            // offered again.
            val writePermissionGranted = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
            val readPermissionGranted = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
            if (readPermissionGranted == PackageManager.PERMISSION_GRANTED && writePermissionGranted == PackageManager.PERMISSION_GRANTED) {
                if (getPrefs(this).getLaunchCount() < getPrefs(this).getLaunchLimit() && !AdManager.instance.isAdReady()) {
                    startActivity(Intent(this, WeeklyPremiumActivity::class.java).putExtra("FROM_SPLASH", true))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            } else {
                displayNeverAskAgainDialog(this)
            }
        }
    }

    // endregion

    // region Analytics

    // Logs a one-time analytics event once the current date reaches day 1, 2, 3, 7, 15 or 30 after the first launch
    private fun trackDayEvents() {
        // Assigned before the inner launch so the nested coroutine sees the value.
        currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        CoroutineScope(Dispatchers.IO).launch {
            // GETDATE defaults to true, so only the very first run stores the milestone dates.
            // After that they stay fixed relative to the first-launch day.
            val isFirstTime = SharePrefUtils.getBoolean("GETDATE", true)
            if (isFirstTime) {
                SharePrefUtils.putBoolean("GETDATE", false)
                val day1 = formatDateAfterDays(1)
                val day2 = formatDateAfterDays(2)
                val day3 = formatDateAfterDays(3)
                val day7 = formatDateAfterDays(7)
                val day15 = formatDateAfterDays(15)
                val day30 = formatDateAfterDays(30)
                SharePrefUtils.putString("1DAYS", day1)
                SharePrefUtils.putString("2DAYS", day2)
                SharePrefUtils.putString("3DAYS", day3)
                SharePrefUtils.putString("7DAYS", day7)
                SharePrefUtils.putString("15DAYS", day15)
                SharePrefUtils.putString("30DAYS", day30)
            }

            day1Date = SharePrefUtils.getString("1DAYS", null)
            day2Date = SharePrefUtils.getString("2DAYS", null)
            day3Date = SharePrefUtils.getString("3DAYS", null)
            day7Date = SharePrefUtils.getString("7DAYS", null)
            day15Date = SharePrefUtils.getString("15DAYS", null)
            day30Date = SharePrefUtils.getString("30DAYS", null)

            // Example: a first launch on day D stores D+1, D+2, D+3, D+7, D+15 and D+30. A launch
            // on D+5 falls in the window from D+3 up to D+7 and fires Day3 if it has not been sent
            // yet.
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")

            // A ParseException skips the remaining checks for this launch, and they are evaluated
            // again on the next launch.
            try {
                // The Day1 window runs from day1 up to day2, which is only the day after the first
                // launch. If the app is not opened that day, the event is never logged.
                if (day1Date != null && day2Date != null &&
                    (simpleDateFormat.parse(currentDate) == simpleDateFormat.parse(day1Date) ||
                            (simpleDateFormat.parse(currentDate).after(simpleDateFormat.parse(day1Date)) &&
                                    simpleDateFormat.parse(currentDate).before(simpleDateFormat.parse(day2Date))))) {
                    // The flag is written before logging, so each day event is sent at most once
                    // across launches.
                    if (SharePrefUtils.getInt("DAY1FLAG", 0) == 0) {
                        SharePrefUtils.putInt("DAY1FLAG", 1)
                        val bundle = Bundle()
                        bundle.putString("Day1", "Day 1 Event")
                        FirebaseAnalytics.getInstance(this@SplashActivity).logEvent("Day1", bundle)
                        Log.d(TAG, "dayEvent:  Day1 ===> $bundle")
                    }
                }

                if (day2Date != null && day3Date != null &&
                    (simpleDateFormat.parse(currentDate) == simpleDateFormat.parse(day2Date) ||
                            (simpleDateFormat.parse(currentDate).after(simpleDateFormat.parse(day2Date)) &&
                                    simpleDateFormat.parse(currentDate).before(simpleDateFormat.parse(day3Date))))) {
                    if (SharePrefUtils.getInt("DAY2FLAG", 0) == 0) {
                        SharePrefUtils.putInt("DAY2FLAG", 1)
                        val bundle = Bundle()
                        bundle.putString("Day2", "Day 2 Event")
                        FirebaseAnalytics.getInstance(this@SplashActivity).logEvent("Day2", bundle)
                        Log.d(TAG, "dayEvent:  Day2 ===> $bundle")
                    }
                }

                if (day3Date != null && day7Date != null &&
                    (simpleDateFormat.parse(currentDate) == simpleDateFormat.parse(day3Date) ||
                            (simpleDateFormat.parse(currentDate).after(simpleDateFormat.parse(day3Date)) &&
                                    simpleDateFormat.parse(currentDate).before(simpleDateFormat.parse(day7Date))))) {
                    if (SharePrefUtils.getInt("DAY3FLAG", 0) == 0) {
                        SharePrefUtils.putInt("DAY3FLAG", 1)
                        val bundle = Bundle()
                        bundle.putString("Day3", "Day 3 Event")
                        FirebaseAnalytics.getInstance(this@SplashActivity).logEvent("Day3", bundle)
                        Log.d(TAG, "dayEvent:  Day3 ===> $bundle")
                    }
                }

                if (day7Date != null && day15Date != null &&
                    (simpleDateFormat.parse(currentDate) == simpleDateFormat.parse(day7Date) ||
                            (simpleDateFormat.parse(currentDate).after(simpleDateFormat.parse(day7Date)) &&
                                    simpleDateFormat.parse(currentDate).before(simpleDateFormat.parse(day15Date))))) {
                    if (SharePrefUtils.getInt("DAY7FLAG", 0) == 0) {
                        SharePrefUtils.putInt("DAY7FLAG", 1)
                        val bundle = Bundle()
                        bundle.putString("Day7", "Day 7 Event")
                        FirebaseAnalytics.getInstance(this@SplashActivity).logEvent("Day7", bundle)
                        Log.d(TAG, "dayEvent:  Day7 ===> $bundle")
                    }
                }

                if (day15Date != null && day30Date != null &&
                    (simpleDateFormat.parse(currentDate) == simpleDateFormat.parse(day15Date) ||
                            (simpleDateFormat.parse(currentDate).after(simpleDateFormat.parse(day15Date)) &&
                                    simpleDateFormat.parse(currentDate).before(simpleDateFormat.parse(day30Date))))) {
                    if (SharePrefUtils.getInt("DAY15FLAG", 0) == 0) {
                        SharePrefUtils.putInt("DAY15FLAG", 1)
                        val bundle = Bundle()
                        bundle.putString("Day15", "Day 15 Event")
                        FirebaseAnalytics.getInstance(this@SplashActivity).logEvent("Day15", bundle)
                        Log.d(TAG, "dayEvent:  Day15 ===> $bundle")
                    }
                }

                // Day30 has no upper bound and fires on the first launch on or after that date.
                if (day30Date != null &&
                    (simpleDateFormat.parse(currentDate) == simpleDateFormat.parse(day30Date) || simpleDateFormat.parse(currentDate).after(simpleDateFormat.parse(day30Date)))) {
                    if (SharePrefUtils.getInt("DAY30FLAG", 0) == 0) {
                        SharePrefUtils.putInt("DAY30FLAG", 1)
                        val bundle = Bundle()
                        bundle.putString("Day30", "Day 30 Event")
                        FirebaseAnalytics.getInstance(this@SplashActivity).logEvent("Day30", bundle)
                        Log.d(TAG, "dayEvent:  Day30 ===> $bundle")
                    }
                }
            } catch (e: ParseException) {
            }
        }
    }

    /**
     * Adds days to today's DAY_OF_YEAR. Calendar carries across month and year ends, so the result
     * is always a real calendar date in yyyy-MM-dd form.
     */
    fun formatDateAfterDays(days: Int): String {
        val calendar = Calendar.getInstance()
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        calendar.add(Calendar.DAY_OF_YEAR, days)
        val targetDate = Date(calendar.timeInMillis)
        return simpleDateFormat.format(targetDate)
    }

    // endregion
}
