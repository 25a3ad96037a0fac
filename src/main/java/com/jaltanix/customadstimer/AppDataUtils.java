/*
 * Static entry point of the ad library. initAds starts preferences, the ATSDK ad SDK,
 * install-referrer tracking, app-open ads and the retention label. fetchAppDataFromUrl runs the
 * configuration chain: it decrypts an address held in the native library, downloads it on a worker
 * thread (or falls back to stored or native default data), copies selected keys into
 * SharePrefManager in parseAppData, then calls AdManager.loadAdIds and fetchCustomAdsData.
 * Separate helpers read Remote Config flags, the advertising id and the update dialog data.
 * Results return through the nested callback interfaces and are mostly posted to mainHandler.
 * Shared state lives in public static fields and in preferences rather than in instances.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jaltanix.customadstimer.models.ServerModel;
import com.jaltanix.customadstimer.utils.InternetUtils;
import com.jaltanix.customadstimer.utils.LogUtils;
import com.jaltanix.customadstimer.utils.VolleyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataUtils extends AdManager{
    public static int maxAdRetryCount;
    /**
     * Both values are copied from initAds arguments. appOpenAdType is also passed on to
     * AdManager.registerAppOpenManager.
     */
    public static int appOpenAdType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvironmentDef {
    }

    /**
     * Set by initAds. The value "develop" routes SDK start-up through the debugger path, which
     * waits for the advertising id.
     */
    public static String environment;
    /**
     * Bound to the main looper in the static block, so callbacks posted through it run on the UI
     * thread even when the work started on a worker thread.
     */
    public static Handler mainHandler;
    public static boolean enableAdsDebug;
    /**
     * Set to true by openRedirectLink and never reset in this class.
     */
    public static boolean isRateAppClicked = false;
    /**
     * Passed as the key to ATSDK.init in both the normal and the develop start-up path.
     */
    public static String toponSdkKey = "YOUR_TOPON_APP_KEY";
    /**
     * Read by loadAdIds only when environment is "develop": failAllAds skips every ad id, and
     * developInterstitialTimer replaces the server's interstitial interval (seconds).
     */
    public static boolean failAllAds;
    public static int developInterstitialTimer;

    static {
        try {
            // The native methods defaultData, securityKey and appURL come from this library. If
            // loading fails, the error is only logged and those methods throw UnsatisfiedLinkError
            // when called. loadAppDataFromUrl and loadDefaultAppData catch that error.
            System.loadLibrary("AppData");
        } catch (UnsatisfiedLinkError e) {
            LogUtils.log("", "");
        }
        // Runs after the guarded library load, so a missing library doesn't stop the handler from
        // being created.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Hex-encoded encrypted data that loadDefaultAppData decrypts and stores as "app_data" when
     * nothing is stored yet.
     */
    public static native String defaultData();

    /**
     * Its bytes become the Blowfish key for both native payloads, appURL and defaultData.
     */
    public static native String securityKey();

    /**
     * Hex-encoded encrypted address that loadAppDataFromUrl decrypts and then downloads.
     */
    public static native String appURL();

    /**
     * Last step of the app-data chain. It can be reached off the main thread, so it moves
     * finishAppDataLoad, which shows ads, onto the UI thread.
     */
    public static void postAppDataResult(Activity context, DataCallback callback, String data) {
        if (mainHandler != null) {
            mainHandler.post(() -> finishAppDataLoad(context, callback, data));
        }
    }

    /**
     * Runs on the worker thread started by fetchInstallReferrer. The listener is given the client
     * so it can read from and close the same connection.
     */
    public static void requestInstallReferrer(Context context) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new AppDataUtils$1(referrerClient, context));
    }

    /**
     * checkAppUpdate posts this call to the main thread, where the dialog can be built.
     */
    public static void showUpdateDialog(Activity activity, String titleText, String redirectLink, int layoutID, UpdateCallBack callBack) {
        AppDataUtils.displayUpdateDialog(activity, titleText, redirectLink, layoutID, callBack);
    }

    /**
     * Shows a full-screen dialog from the caller's layout, which must contain tvUpdateMessage,
     * ivClose and btnUpdate. A missing view makes findViewById return null, and the next call on
     * it throws. The callback gets true once the dialog is set up, just before it is shown, and
     * false when the activity is null or finishing.
     */
    public static void displayUpdateDialog(Activity activity, String titleText, final String redirectLink,
                                            final int layoutID, final UpdateCallBack callBack) {
        if (activity != null && !activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(layoutID);

            if (dialog.getWindow() != null) {
                // These window changes are skipped when the dialog has no window, and the dialog
                // is still shown without them.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                );

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            // Back presses and outside taps can't dismiss it. The only ways out are the close
            // icon, which quits the app, and the update button.
            dialog.setCancelable(false);

            TextView textView = dialog.findViewById(R.id.tvUpdateMessage);
            textView.setText(titleText);

            ImageView imageView = dialog.findViewById(R.id.ivClose);
            imageView.setOnClickListener(v -> exitApp(dialog, activity, v));

            if (callBack != null) {
                callBack.onResult(true);
            }

            View button = dialog.findViewById(R.id.btnUpdate);
            button.setOnClickListener(view -> openRedirectLink(dialog, redirectLink, activity, view));

            dialog.show();
        } else {
            if (callBack != null) {
                callBack.onResult(false);
            }
        }
    }

    /**
     * Dismisses the dialog, finishes every activity in the task unless this one is already
     * finishing, then ends the process with System.exit(0).
     */
    public static void exitApp(Dialog dialog, Activity activity, View view) {
        dialog.dismiss();
        if (!activity.isFinishing()) {
            activity.finishAffinity();
        }
        System.exit(0);
    }

    /**
     * Sets isRateAppClicked and AdManager.appOpenAdDisabled before handing off to the store or
     * browser.
     */
    public static void openRedirectLink(Dialog dialog, String redirectLink, Activity activity, View view) {
        isRateAppClicked = true;
        dialog.dismiss();
        AdManager.appOpenAdDisabled = true;

        // A link equal to the app's own package name opens that app's Play Store page. Anything
        // else is treated as a web address.
        if (redirectLink.equals(activity.getPackageName())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } else {
            Uri uri = Uri.parse(redirectLink);

            if (!redirectLink.startsWith("http://") && !redirectLink.startsWith("https://")) {
                uri = Uri.parse("http://" + redirectLink);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    /**
     * Reads the "update_app" JSON that parseAppData stored, using the keys version, update_message
     * and redirect_link. The dialog appears only when the installed versionCode is lower. For
     * example, versionCode 5 with a stored version of 7 posts the dialog, while 7 or 8 answers
     * false.
     */
    public static void checkAppUpdate(Activity activity, int versionCode, int layoutID, UpdateCallBack callBack) {
        try {
            String appData = SharePrefManager.getString("update_app", "");

            // When nothing is stored, the value here is "". That fails to parse and lands in the
            // catch, so the callback gets false.
            JSONObject jsonObject = new JSONObject(appData);
            int currentVersion = jsonObject.getInt("version");
            String titleText = jsonObject.getString("update_message");
            String redirectLink = jsonObject.getString("redirect_link");

            // When the dialog is posted, the method returns early and displayUpdateDialog answers
            // the callback later.
            if (versionCode < currentVersion) {
                if (mainHandler != null) {
                    mainHandler.post(() -> AppDataUtils.showUpdateDialog(activity, titleText, redirectLink, layoutID, callBack));
                    return;
                }
            }
            if (callBack != null) {
                callBack.onResult(false);
            }
        } catch (JSONException e) {
            if (callBack != null) {
                callBack.onResult(false);
            }
        }
    }

    /**
     * This and the next two show methods pass their arguments unchanged to AdManager.
     */
    public static void showBannerAd(Activity activity, ViewGroup viewGroup, View is_custom_ad_visible, String placement, CustomBannerAdSize bannerSize, BannerAdCallback callback) {
        AdManager.showBannerAd(activity, viewGroup, is_custom_ad_visible, placement, bannerSize, callback);
    }

    public static void showNativeAd(Activity activity, ViewGroup viewGroup, View is_custom_ad_visible, String placement, int layoutResId, NativeAdCallback callback) {
        AdManager.showNativeAd(activity, viewGroup, is_custom_ad_visible, placement, layoutResId, callback);
    }

    public static void showInterstitialAdWithPlacement(Activity activity, String placement, InterstitialCallback callback) {
        AdManager.showInterstitialAdWithPlacement(activity, placement, callback);
    }

    /**
     * SharePrefManager.init runs first. The referrer check and the retention update further down
     * both read and write preferences.
     */
    public static void initAds(Application application, String accountId, String appId, int topOnDebuggerLevel, int appOpenAdType, boolean enableAppOpenAd, boolean enableAdsDebug, int maxAdRetryCount, ArrayList<String> appOpenStripAdActivities, @EnvironmentDef String environment) {
        if (application != null) {
            SharePrefManager.init(application, accountId);
            AppDataUtils.appOpenAdType = appOpenAdType;
            AppDataUtils.environment = environment;
            AppDataUtils.enableAdsDebug = enableAdsDebug;
            AppDataUtils.maxAdRetryCount = maxAdRetryCount;

            LogUtils.log("CustomAds", "Ads from TopOn");

            // In develop mode, SDK start-up waits for the advertising id. The id is read on a
            // worker thread and delivered on the main thread, so ATSDK.init runs later and not
            // inside this call. Otherwise the SDK starts right away.
            if (environment != null && environment.equals("develop")) {
                AppDataUtils.fetchAdvertisingId(application, (adId) -> initTopOnDebugger(application, appId, topOnDebuggerLevel, adId));
            } else {
                ATSDK.init(application, appId, toponSdkKey);
            }

            // Does nothing once "success_referrer" is true.
            AppDataUtils.fetchInstallReferrer(application);

            if (enableAppOpenAd) {
                AdManager.registerAppOpenManager(application, "App_Open", AppDataUtils.appOpenAdType, appOpenStripAdActivities);
            } else {
                LogUtils.log("CustomAds", "App Open not set. enableAppOpenAd is false");
            }

            application.registerActivityLifecycleCallbacks(new AdClassTopOn.ActivityLifecycleHandler());

            updateAdRetention();
        } else {
            LogUtils.log("CustomAds", "Context is null");
        }
    }

    /**
     * Stores the install time on first run, then writes "ad_retention" as "New" on the install day
     * or "Day N" after it. Days are whole 24-hour spans, not calendar days. An install at 23:00
     * checked at 01:00 the next day gives 0, which is still "New", and 50 hours after install
     * gives "Day 2".
     */
    public static void updateAdRetention() {
        long todayMillis = getTodayMillis();

        // A separate flag records that installed_date is set, so the first timestamp is never
        // overwritten on later launches.
        if (!SharePrefManager.getBoolean("is_installed_date_setted", false)) {
            SharePrefManager.putBoolean("is_installed_date_setted", true);
            SharePrefManager.putLong("installed_date", todayMillis);
        }

        int days = daysBetween(SharePrefManager.getLong("installed_date"), todayMillis);
        LogUtils.log("DATE_CHECK", "Day " + days);

        if (days == 0) {
            SharePrefManager.putString("ad_retention", "New");
        } else {
            SharePrefManager.putString("ad_retention", "Day " + days);
        }
    }

    /**
     * Returns the current time. Adding 0 days leaves the calendar unchanged, so the value is not
     * rounded to midnight.
     */
    public static long getTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * toDays truncates toward zero, so 47h59m gives 1. A start later than the end, as with a clock
     * moved back, gives a negative count.
     */
    public static int daysBetween(long startMillis, long endMillis) {
        long diffMillis = endMillis - startMillis;

        return (int) TimeUnit.MILLISECONDS.toDays(diffMillis);
    }

    /**
     * Develop-only path. It starts the SDK, attaches a debugger config at the given level for this
     * device's advertising id, then turns on network logging and the integration check. adId is ""
     * when the id lookup failed.
     */
    public static void initTopOnDebugger(Application application, String appId, int topOnDebuggerLevel, String adId) {
        ATSDK.init(application, appId, AppDataUtils.toponSdkKey);

        ATDebuggerConfig.Builder builder = new ATDebuggerConfig.Builder(topOnDebuggerLevel);
        ATDebuggerConfig debuggerConfig = builder
                .build();

        ATSDK.setDebuggerConfig(application, adId, debuggerConfig);
        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(application);
    }

    /**
     * Each call made while the flag is still false starts a one-shot executor. shutdown lets the
     * queued request run and then releases the thread.
     */
    public static void fetchInstallReferrer(Context context) {
        if (context != null) {
            if (!SharePrefManager.getBoolean("success_referrer", false)) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(() -> requestInstallReferrer(context));
                executorService.shutdown();
            }
        }
    }

    public static String getTermsAndConditions() {
        return AdManager.getTermsAndConditions();
    }

    public static String getPrivacyPolicy() {
        return AdManager.getPrivacyPolicy();
    }

    public static String getStoreDomain() {
        return AdManager.getStoreDomain();
    }

    public static String getStoreApiKey() {
        return AdManager.getStoreApiKey();
    }

    public static String getAppId() {
        return AdManager.getAppId();
    }

    public static void updateLanguage(Context context) {
        LanguageManager.updateLanguage(context);
    }

    public static void setLanguage(Context context, String language) {
        LanguageManager.setLanguage(context, language);
    }

    public static void setPremiumUser(boolean premiumUser) {
        AdManager.setPremiumUser(premiumUser);
    }

    /**
     * Returns the width in density-independent pixels. For example, 1080 px at density 2.75 gives
     * 392.7, truncated to 392. A null activity returns 700.
     */
    public static int getScreenWidthDp(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            return (int) (widthPixels / density);
        } else {
            return 700;
        }
    }

    /**
     * Starting point of the app-data chain. With no connection or no activity it goes straight to
     * loadDefaultAppData on the calling thread. Otherwise the download runs on a new worker
     * thread.
     */
    public static void fetchAppDataFromUrl(Activity context, DataCallback appDataCallback) {
        if (context != null) {
            if (InternetUtils.isInternetAvailable(context)) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> loadAppDataFromUrl(context, appDataCallback));
                executor.shutdown();
            } else {
                LogUtils.log("CustomAds", "App data not get From APP URL : No Internet Connection.");
                loadDefaultAppData(context, appDataCallback);
            }
        } else {
            LogUtils.log("CustomAds", "App data not get From APP URL : Activity is null.");
            loadDefaultAppData(null, appDataCallback);
        }
    }

    /**
     * Runs off the main thread because downloadUrlContent blocks on the network. Only a response
     * that parses as a JSON object replaces the stored "app_data". A failed decryption, a failed
     * download, a status other than 200, or a body that isn't JSON all fall back to
     * loadDefaultAppData.
     */
    public static void loadAppDataFromUrl(Activity context, DataCallback appDataCallback) {
        String decryptedData = "";
        try {
            // If the native call or the decryption throws, decryptedData stays "". new URL("")
            // then throws, downloadUrlContent returns null, and the fallback branch runs.
            decryptedData = decryptBlowfish(securityKey(), hexToBytes(appURL()));
        } catch (GeneralSecurityException | UnsatisfiedLinkError e) {
            LogUtils.log("", "");
        }

        String urlContent = downloadUrlContent(decryptedData);
        if (urlContent != null) {
            if (isValidJson(urlContent)) {
                LogUtils.log("CustomAds", "App data get successfully : set app data.");
                SharePrefManager.putString("app_data", urlContent);
                processAppData(context, urlContent, appDataCallback);
            } else {
                LogUtils.log("CustomAds", "App data get From APP URL : data is not in JSON format.");
                loadDefaultAppData(context, appDataCallback);
            }
        } else {
            LogUtils.log("CustomAds", "App data not get From APP URL : data is null.");
            loadDefaultAppData(context, appDataCallback);
        }
    }

    // Decrypts the data with Blowfish, using the raw bytes of the key.
    public static String decryptBlowfish(String key, byte[] encryptedData) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Blowfish is requested by name only, so the provider's default mode and padding for that
        // name apply. Both the key bytes and the result use the platform default charset.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] decryptedBytes = cipher.doFinal(encryptedData);
        return new String(decryptedBytes);
    }

    // Returns null for a null or odd-length hex string.
    public static byte[] hexToBytes(String hex) {
        // Each pair of digits makes one byte: "7f" gives 7*16+15 = 127, and "ff" gives 255, which
        // is stored as -1. For a non-hex character Character.digit returns -1, and that value goes
        // into the byte instead of causing an error.
        if (hex != null && hex.length() % 2 == 0) {
            int length = hex.length();
            byte[] bytes = new byte[length / 2];
            for (int i = 0; i < length; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
            }
            return bytes;
        }
        return null;
    }

    // Returns the response body on HTTP 200, otherwise null.
    public static String downloadUrlContent(String urlString) {
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(urlString).openConnection();
            // Connecting waits up to 10 s and each read up to 5 s. A timeout is an IOException, so
            // the method returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                // Lines are joined again with "\n", so the result always ends with a newline even
                // when the body did not. The reader uses the default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    builder.append("\n");
                }
                reader.close();
                return builder.toString();
            }
            return null;
        } catch (IOException e) {
            LogUtils.log("", "");
            return null;
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtils.log("", "");
                }
            }
        }
    }

    /**
     * Accepts only a JSON object. An array body such as "[1]", or plain text, returns false.
     */
    public static boolean isValidJson(String data) {
        try {
            new JSONObject(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parsing always runs on a fresh worker thread, whichever thread calls this.
     */
    public static void processAppData(Activity context, String appData, DataCallback appDataCallback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> parseAppData(appData, context, appDataCallback));
        executor.shutdown();
    }

    /**
     * Prefers the last stored "app_data", whether it came from an earlier download or the default.
     * Only when nothing is stored does it decrypt the native default, store it and parse it. If
     * that decryption fails, "" is stored and parsed: no keys change, the chain still ends in the
     * callback, and the next call tries the default again.
     */
    public static void loadDefaultAppData(Activity context, DataCallback appDataCallback) {

        String defaultData = SharePrefManager.getString("app_data", "");
        if (defaultData.isEmpty()) {
            String decryptedData = "";
            try {
                decryptedData = decryptBlowfish(securityKey(), hexToBytes(defaultData()));
            } catch (GeneralSecurityException | UnsatisfiedLinkError e) {
                LogUtils.log("", "");
            }

            LogUtils.log("CustomAds", "Set default app data.");

            SharePrefManager.putString("app_data", decryptedData);
            processAppData(context, decryptedData, appDataCallback);
        } else {
            LogUtils.log("CustomAds", "Set already stored data.");
            processAppData(context, SharePrefManager.getString("app_data", ""), appDataCallback);
        }
    }

    /**
     * Copies only the keys that are present, so missing ones keep their earlier stored values.
     * ads_all_data is read with getString and then parsed again, so it works whether the value is
     * a nested object or a string that holds one. The custom-ads step and the final callback run
     * even when parsing fails.
     */
    public static void parseAppData(String appData, Activity context, DataCallback appDataCallback) {
        try {
            JSONObject jsonObject = new JSONObject(appData);
            if (jsonObject.has("app_id")) {
                SharePrefManager.putString("app_id", String.valueOf(jsonObject.getInt("app_id")));
            }

            if (jsonObject.has("store_id")) {
                SharePrefManager.putString("store_id", String.valueOf(jsonObject.getInt("store_id")));
            }

            if (jsonObject.has("store_domain")) {
                SharePrefManager.putString("store_domain", jsonObject.getString("store_domain"));
            }

            if (jsonObject.has("store_api_key")) {
                SharePrefManager.putString("store_api_key", jsonObject.getString("store_api_key"));
            }

            if (jsonObject.has("store_family_apps")) {
                SharePrefManager.putString("store_family_apps", jsonObject.getString("store_family_apps"));
            }

            if (jsonObject.has("privacy_policy")) {
                SharePrefManager.putString("privacy_policy", jsonObject.getString("privacy_policy"));
            }

            if (jsonObject.has("terms_and_conditions")) {
                SharePrefManager.putString("terms_and_conditions", jsonObject.getString("terms_and_conditions"));
            }

            if (jsonObject.has("update_app")) {
                SharePrefManager.putString("update_app", jsonObject.getString("update_app"));
            }

            if (jsonObject.has("ads_all_data")) {
                JSONObject objAds = new JSONObject(jsonObject.getString("ads_all_data"));

                if (objAds.has("show_loader_before_inter_ad")) {
                    SharePrefManager.putBoolean("show_loader_before_inter_ad", objAds.getBoolean("show_loader_before_inter_ad"));
                }

                if (objAds.has("loading_time_in_milliseconds_before_inter_ad")) {
                    SharePrefManager.putInt("loading_time_in_milliseconds_before_inter_ad", objAds.getInt("loading_time_in_milliseconds_before_inter_ad"));
                }

                if (objAds.has("ad_data_ids")) {
                    SharePrefManager.putString("ad_data_ids", objAds.getString("ad_data_ids"));
                }

                if (objAds.has("show_key_of_ads")) {
                    SharePrefManager.putString("show_key_of_ads", objAds.getString("show_key_of_ads"));
                }
            }
        } catch (JSONException e) {
            // A parse error stops copying at the failing key. Values written before it stay, and
            // the ad-id load and custom-ads request below still run.
            LogUtils.log("", "");
        }

        // Runs after the copy so ad ids come from the data just stored. The app-data callback
        // fires only after the custom-ads step reports back through notifyApiResult.
        AdManager.loadAdIds();
        AppDataUtils.fetchCustomAdsData(context, () -> AppDataUtils.postAppDataResult(context, appDataCallback, appData));
    }

    /**
     * Runs on the main thread. When direct custom ads are off, the app-open and interstitial ads
     * are shown before the caller receives the data string.
     */
    public static void finishAppDataLoad(Activity context, DataCallback appDataCallback, String data) {
        if (!isShowDirectCustomAds()) {
            showAppOpenAd(context);
            showInterstitialAd(context);
        }

        if (appDataCallback != null) {
            appDataCallback.onDataReceived(data);
        }
    }

    /**
     * The id lookup blocks, so it runs on a worker thread. With a null context the callback gets
     * "" on the main thread instead.
     */
    public static void fetchAdvertisingId(Context context, AdIdCallback adIdCallback) {
        if (context != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> loadAdvertisingId(context, adIdCallback));
            executor.shutdown();
        } else {
            if (mainHandler != null) {
                mainHandler.post(() -> notifyAdIdUnavailable(adIdCallback));
            }
        }
    }

    /**
     * Posted so that failures, like the success path in AppDataUtils$2, reach the video-code
     * callback on the main thread.
     */
    public static void notifyVideoCodeFailure(VideoDataCallBack callBack) {
        if (mainHandler != null) {
            mainHandler.post(() -> notifyEmptyVideoCode(callBack));
        }
    }

    public static void notifyEmptyVideoCode(VideoDataCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess("");
        }
    }

    /**
     * Any exception from the lookup is reported as "" instead of an id, so callers can't tell a
     * failure from an empty id.
     */
    public static void loadAdvertisingId(Context context, AdIdCallback adIdCallback) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String gaid = adInfo.getId();

            if (mainHandler != null) {
                mainHandler.post(() -> notifyAdIdSuccess(adIdCallback, gaid));
            }
        } catch (Exception e) {
            if (mainHandler != null) {
                mainHandler.post(() -> notifyAdIdEmpty(adIdCallback));
            }
        }
    }

    public static void notifyAdIdSuccess(AdIdCallback adIdCallback, String gaid) {
        if (adIdCallback != null) {
            adIdCallback.onAdIdReceived(gaid);
        }
    }

    /**
     * This and notifyAdIdUnavailable behave the same way. They differ only in which failure path
     * posts them.
     */
    public static void notifyAdIdEmpty(AdIdCallback adIdCallback) {
        if (adIdCallback != null) {
            adIdCallback.onAdIdReceived("");
        }
    }

    public static void notifyAdIdUnavailable(AdIdCallback adIdCallback) {
        if (adIdCallback != null) {
            adIdCallback.onAdIdReceived("");
        }
    }

    public static boolean isPremiumUser() {
        return AdManager.isPremiumUser();
    }

    /**
     * Fetches on a worker thread when there is a connection. A null context or a missing
     * connection is reported on the main thread through onFailed with a fixed message.
     */
    public static void fetchRemoteConfig(Context context, String remoteConfigKey, RemoteConfigCallback remoteConfigCallback) {
        if (context != null) {
            if (InternetUtils.isInternetAvailable(context)) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> fetchRemoteConfigValues(remoteConfigKey, remoteConfigCallback));
                executor.shutdown();
            } else {
                LogUtils.log("CustomAds", "Failed to get data from remote config. No Internet Connection");
                if (mainHandler != null) {
                    mainHandler.post(() -> notifyNoInternet(remoteConfigCallback));
                }
            }
        } else {
            LogUtils.log("CustomAds", "Failed to get data from remote config. Context is null");
            if (mainHandler != null) {
                mainHandler.post(() -> notifyContextNull(remoteConfigCallback));
            }
        }
    }

    /**
     * Calls the API only for a non-premium user when at least one delivery mode (direct or
     * backfill) is on and at least one custom format flag is on. For example, backfill with only
     * banner enabled qualifies, but direct with every format off doesn't. Each skip path still
     * calls notifyApiResult, so the app-data chain moves on.
     */
    public static void fetchCustomAdsData(Context context, APICallback apiCallback) {
        if (context != null) {
            if (!isPremiumUser()) {
                boolean supportedAds = isShowDirectCustomAds() || isShowCustomAdsOnBackFill();
                boolean supportedFormats = isShowCustomInterstitialAd() || isShowCustomBannerAd() || isShowCustomNativeAd() || isShowCustomAppOpenAd();

                if (supportedAds && supportedFormats) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> requestCustomAdsFromApi(context, apiCallback));
                    executor.shutdown();
                } else {
                    notifyApiResult(apiCallback, "Failed to get custom ads data (API not call) : show_direct_custom_ads or show_custom_ads_on_back_fill or (show_custom_interstitial_ad or show_custom_banner_ad or show_custom_native_ad or show_custom_app_open_ad) flag is false");
                }
            } else {
                notifyApiResult(apiCallback, "Failed to get custom ads (API not call) : Premium User");
            }
        } else {
            notifyApiResult(apiCallback, "Failed to get custom ads (API not call) : Context is null");
        }
    }

    /**
     * Sends store_id with is_cache_enable "0" to "api/v3/app-adds" on the stored store domain.
     * AppDataUtils$5 then caches the body and reports back.
     */
    public static void requestCustomAdsFromApi(Context context, APICallback apiCallback) {
        String storeId = getStoreId();

        if (storeId == null || storeId.isEmpty()) {
            notifyApiResult(apiCallback, "Failed to get custom ads data (API not call) : Store id is empty.");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("store_id", storeId);
        params.put("is_cache_enable", "0");

        LogUtils.log("CustomAds", "Getting custom ads data from API...");

        VolleyUtils.getInstance().sendRequest(context, 1, getStoreDomain(), "api/v3/app-adds", params, new AppDataUtils$5(apiCallback));
    }

    /**
     * Logs the message and always calls onSuccess, whether the message describes success or
     * failure, because APICallback has no failure method.
     */
    public static void notifyApiResult(APICallback apiCallback, String message) {
        LogUtils.log("CustomAds", message);

        if (apiCallback != null) {
            apiCallback.onSuccess();
        }
    }

    /**
     * Runs on a worker thread, but Task listeners added without an executor run on the main
     * thread. So onSuccess is called directly there, while the failure callbacks are posted.
     */
    public static void fetchRemoteConfigValues(String remoteConfigKey, RemoteConfigCallback remoteConfigCallback) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Each call adds another update listener to the shared instance, so repeated calls leave
        // several listeners registered.
        remoteConfig.addOnConfigUpdateListener(new AppDataUtils$3(remoteConfig));

        remoteConfig.fetchAndActivate().addOnSuccessListener(activate -> {
            // When this fetch activated new values, another fetch-and-activate starts without
            // waiting. The reads below use whatever values are active at this moment.
            if (activate) {
                remoteConfig.fetchAndActivate();
            }

            // A null or empty key is reported through onFailed. Otherwise onSuccess always
            // receives the raw string, even when it is empty or fails to parse as JSON.
            if (remoteConfigKey != null && !remoteConfigKey.isEmpty()) {
                LogUtils.log("CustomAds", "Get data from Remote Config successfully.");

                String jsonString = remoteConfig.getString(remoteConfigKey);
                if (!jsonString.isEmpty()) {

                    try {
                        JSONObject configJsonObject = new JSONObject(jsonString);

                        // Per-user flags are applied only when both sections exist. Only the
                        // section matching AdManager.isOrganicUser() is copied, and only the keys
                        // present in it overwrite stored values.
                        if (configJsonObject.has("organic_user") && configJsonObject.has("non_organic_user")) {
                            JSONObject config_data;

                            if (AdManager.isOrganicUser()) {
                                config_data = configJsonObject.getJSONObject("organic_user");
                            } else {
                                config_data = configJsonObject.getJSONObject("non_organic_user");
                            }

                            if (config_data.has("show_custom_interstitial_ad")) {
                                SharePrefManager.putBoolean("show_custom_interstitial_ad", config_data.getBoolean("show_custom_interstitial_ad"));
                            }

                            if (config_data.has("show_custom_native_ad")) {
                                SharePrefManager.putBoolean("show_custom_native_ad", config_data.getBoolean("show_custom_native_ad"));
                            }

                            if (config_data.has("show_custom_banner_ad")) {
                                SharePrefManager.putBoolean("show_custom_banner_ad", config_data.getBoolean("show_custom_banner_ad"));
                            }

                            if (config_data.has("show_custom_app_open_ad")) {
                                SharePrefManager.putBoolean("show_custom_app_open_ad", config_data.getBoolean("show_custom_app_open_ad"));
                            }

                            if (config_data.has("show_custom_ads_on_back_fill")) {
                                SharePrefManager.putBoolean("show_custom_ads_on_back_fill", config_data.getBoolean("show_custom_ads_on_back_fill"));
                            }

                            if (config_data.has("show_direct_custom_ads")) {
                                SharePrefManager.putBoolean("show_direct_custom_ads", config_data.getBoolean("show_direct_custom_ads"));
                            }

                            if (config_data.has("show_custom_webview")) {
                                SharePrefManager.putBoolean("show_custom_webview", config_data.getBoolean("show_custom_webview"));
                            }

                            if (config_data.has("custom_webview_show_count")) {
                                SharePrefManager.putInt("custom_webview_show_count", config_data.getInt("custom_webview_show_count"));
                            }

                            if (config_data.has("close_button_show_delay_of_inter_ad_in_second")) {
                                SharePrefManager.putInt("close_button_show_delay_of_inter_ad_in_second", config_data.getInt("close_button_show_delay_of_inter_ad_in_second"));
                            }

                            if (config_data.has("custom_webview_title")) {
                                SharePrefManager.putString("custom_webview_title", config_data.getString("custom_webview_title"));
                            }

                        }

                        // These top-level keys are copied whether or not the per-user sections
                        // exist.
                        if (configJsonObject.has("button_url")) {
                            SharePrefManager.putString("button_url", configJsonObject.getString("button_url"));
                        }

                        if (configJsonObject.has("show_game_button")) {
                            SharePrefManager.putBoolean("show_game_button", configJsonObject.getBoolean("show_game_button"));
                        }

                        if (configJsonObject.has("server_data_v1")) {
                            String jsonArray = configJsonObject.getString("server_data_v1");

                            // server_data_v1 is handed over as a string. A null result from
                            // getRandomServer leaves the stored user_name, password and server_url
                            // unchanged.
                            ServerModel data = getRandomServer(jsonArray);

                            if (data != null) {
                                SharePrefManager.putString("user_name", data.getUserName());
                                SharePrefManager.putString("password", data.getPassword());
                                SharePrefManager.putString("server_url", data.getServerUrl());
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed value stops copying at that key. Keys written before it
                        // stay, and onSuccess still runs below.
                        LogUtils.log("", "");
                    }
                }

                if (remoteConfigCallback != null) {
                    remoteConfigCallback.onSuccess(jsonString);
                }
            } else {
                LogUtils.log("CustomAds", "Failed to get data from remote config. Either key is null or empty");
                if (mainHandler != null) {
                    mainHandler.post(() -> notifyEmptyKey(remoteConfigCallback));
                }
            }
        }).addOnFailureListener(e -> {
            LogUtils.log("CustomAds", "Failed to get data from remote config");
            if (mainHandler != null) {
                mainHandler.post(() -> notifyRemoteConfigError(remoteConfigCallback, e));
            }
        });
    }

    /**
     * Serves as the failure path for AppDataUtils$8: it logs under "NewApps" and calls onFailure,
     * whatever the message says.
     */
    public static void notifyNewAppsResult(NewAppsCallback newAppsCallback, String message) {
        LogUtils.log("NewApps", message);

        if (newAppsCallback != null) {
            newAppsCallback.onFailure();
        }
    }

    /**
     * Serves as the failure path for AppDataUtils$7, with the same logging-then-onFailure pattern.
     */
    public static void notifyTrendingApps(TrendingAppsCallback trendingAppsCallback, String message) {
        LogUtils.log("TrendingApps", message);

        if (trendingAppsCallback != null) {
            trendingAppsCallback.onFailure();
        }
    }

    /**
     * Serves as the failure path for AppDataUtils$6. Its success path calls onSuccess directly.
     */
    public static void notifyFeedbackResult(UserFeedBackCallback feedBackCallback, String message) {
        LogUtils.log("UserFeedback", message);

        if (feedBackCallback != null) {
            feedBackCallback.onFailure();
        }
    }

    public static void notifyContextNull(RemoteConfigCallback remoteConfigCallback) {
        if (remoteConfigCallback != null) {
            remoteConfigCallback.onFailed("Context is null");
        }
    }

    public static void notifyNoInternet(RemoteConfigCallback remoteConfigCallback) {
        if (remoteConfigCallback != null) {
            remoteConfigCallback.onFailed("No Internet Connection");
        }
    }

    public static void notifyEmptyKey(RemoteConfigCallback remoteConfigCallback) {
        if (remoteConfigCallback != null) {
            remoteConfigCallback.onFailed("Either key is null or empty");
        }
    }

    /**
     * e.getMessage() can be null, and that null is passed on to onFailed unchanged.
     */
    public static void notifyRemoteConfigError(RemoteConfigCallback remoteConfigCallback, Exception e) {
        if (remoteConfigCallback != null) {
            remoteConfigCallback.onFailed(e.getMessage());
        }
    }

    /**
     * A single completion signal used for both outcomes. The message passed to notifyApiResult is
     * only logged.
     */
    public interface APICallback {
        void onSuccess();
    }

    public interface RemoteConfigCallback {
        /**
         * Receives the raw Remote Config string for the requested key, not the key itself.
         */
        void onSuccess(String remoteConfigKey);

        void onFailed(String exception);
    }

    public interface DataCallback {
        void onDataReceived(String data);
    }

    public interface AdIdCallback {
        void onAdIdReceived(String adId);
    }

    public interface NewAppsCallback {
        void onSuccess(String data);

        void onFailure();
    }

    public interface TrendingAppsCallback {
        void onSuccess(String data);

        void onFailure();
    }

    public interface VideoDataCallBack {
        void onSuccess(String videoCode);
    }

    public interface UserFeedBackCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * The argument is true when the update dialog was set up to show, and false when no update was
     * needed, the data was missing, or the activity couldn't show it.
     */
    public interface UpdateCallBack {
        void onResult(boolean isShowDialog);
    }

    public interface RemoteConfigCallbackNew {
    }

    public interface RemoteConfigCallbackExtraKeys {
    }

    public interface ConsentFormCallBack {
    }

    public enum AdsProvider {
        GOOGLE, TOPON;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static AdsProvider[] getAll() {
            return new AdsProvider[]{GOOGLE, TOPON};
        }
    }

    /**
     * Enum class representing different sizes for custom banner ads.
     * Provides a set of predefined banner ad sizes.
     */
    public enum CustomBannerAdSize {
        /**
         * Standard banner ad size.
         */
        BANNER,

        /**
         * Large banner ad size.
         */
        LARGE_BANNER,

        /**
         * Medium rectangle ad size.
         */
        MEDIUM_RECTANGLE,

        /**
         * Inline banner ad size.
         */
        INLINE,

        /**
         * Collapsible banner ad size.
         */
        COLLAPSIBLE;

        /**
         * Returns an array of all available CustomBannerAdSize values.
         *
         * @return An array of all CustomBannerAdSize enum values.
         */
        public static CustomBannerAdSize[] getAll() {
            return new CustomBannerAdSize[]{BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, INLINE, COLLAPSIBLE};
        }
    }

    public interface InterstitialAdCloseCallbackWithPosition {
    }

    public interface InterstitialAdCloseCallback {
        void onAdClose();

        void onAdShow2();

        void onAdFailed();
    }

    public interface RewardedInterstitialCallback {
        void onAdRewarded();

        void onAdClose();

        void onAdFailed();
    }

    public interface NativeAdCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    public interface NativeAdCallbackPreLoaded {
        void onAdShow();

        void onAdFailed();
    }

    public interface BannerAdCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    public interface RewardAdCallback {
        void onAdLoaded();

        void onAdFailed();

        void onRewardResult(boolean isSuccess);
    }

    public interface RewardAdCallbackWithPosition {
    }

    public interface AppOpenAdCallback {
        void onAdClose();

        void onAdFailed();
    }

    public interface InterstitialCallback {
        void onResult(boolean isShown);
    }

    public interface InterstitialAdCallback {
        void onAdClose();
    }

    public interface CustomInterstitialAdCallback {
        void onAdShow();

        void onAdClose();
    }

    public interface PageCloseCallback {
    }
}
