/*
 * Loads and shows TopOn banner, interstitial, native, app-open, rewarded-video and
 * rewarded-interstitial ads, plus AdMob banners, with each request walking up to three placement
 * ids before reporting failure to an AppDataUtils callback. All state is static: per-format AD_ID
 * cursors choose the id for the next request, boolean flags gate reloading and record what is on
 * screen, and the held ad objects are shared between load and show methods. An interstitial or
 * app-open ad must be left ready by its load method before the matching show method can display
 * it. Listeners log through EventUtils, and banner retry timers run on the main looper.
 */
package com.jaltanix.customadstimer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.ATSplashExListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.jaltanix.customadstimer.utils.InternetUtils;
import com.jaltanix.customadstimer.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so one set of ad objects, flags and id cursors serves the whole process,
 * and calls from different screens read and overwrite the same fields.
 */
@SuppressLint({})
class AdClassTopOn {
    // The one pending banner retry, posted after all three ids of a chain failed or were empty.
    // Each scheduler calls cancelBannerTimeout before posting, so an older retry is dropped rather
    // than run alongside the new one. TopOn and Google banner loaders share these two fields.
    public static Handler bannerTimeoutHandler;
    public static Runnable bannerTimeoutRunnable;
    // Thirty-second guard for a reward video request; loadRewardVideo builds a fresh pair on each
    // real request, and that request's load or fail callback removes the runnable before it fires.
    public static Handler rewardTimeoutHandler;
    public static Runnable rewardTimeoutRunnable;

    // Ad objects from the latest request of each format. Each load call replaces its field, so a
    // show call acts on whichever request of that format ran last.
    public static ATInterstitial interstitialAd;
    public static ATRewardVideoAd rewardVideoAd;
    public static ATInterstitial rewardedInterstitialAd;
    public static ATNative nativeAd;
    // preloadedNative is the pending preload request and preloadedNativeAd the ad taken from it
    // once loaded; preloadedNativeAd stays null until a preload succeeds.
    public static ATNative preloadedNative;
    public static ATNative recyclerNative;
    public static ATSplashAd appOpenAd;
    public static NativeAd preloadedNativeAd;
    // Set by the show methods and read later by the notify helpers, so close and failure events
    // reach the callback passed to the most recent show call, including events fired long after
    // that call returned.
    public static AppDataUtils.AppOpenAdCallback appOpenCallback;
    public static AppDataUtils.InterstitialAdCloseCallback interstitialCloseCallback;

    // Reload gates: false while a request is in flight or a loaded ad waits to be shown, so a
    // second load call returns early instead of replacing a ready ad. Failure, a missing id chain
    // or a show sets the matching gate back to true.
    public static boolean interstitialLoadable = true;
    public static boolean appOpenLoadable = true;
    public static boolean preloadNativeLoadable = true;

    // Set by listeners to record what is on screen. rewardGranted carries the onReward event into
    // the close callback, and rewardVideoLoading is true from load() until the ad shows, fails or
    // times out.
    public static boolean interstitialShown = false;
    public static boolean interstitialPending = false;
    public static boolean appOpenShowing = false;
    public static boolean rewardedInterstitialShowing = false;
    public static boolean rewardPlaying = false;
    public static boolean rewardGranted = false;
    public static boolean rewardVideoLoading = false;

    // Cursor over the three placement ids that each load method accepts: FIRST picks the first id
    // argument, SECOND and THIRD the next two. Retries move it forward, success resets it to
    // FIRST, and a chain that ran out of ids wraps it to FIRST.
    public enum AD_ID {
        FIRST, SECOND, THIRD;

        /**
         * Builds a new array on each call, in declaration order, so callers may change the
         * returned array without affecting the enum.
         */
        public static AD_ID[] allIds() {
            return new AD_ID[]{FIRST, SECOND, THIRD};
        }
    }

    // One cursor per format, each starting at FIRST and moved only by its own loader and
    // listeners. googleBannerAdId is kept apart from bannerAdId, so AdMob and TopOn banner chains
    // advance independently.
    public static AD_ID interstitialAdId = AD_ID.FIRST;
    public static AD_ID nativeAdId = AD_ID.FIRST;
    public static AD_ID preloadedNativeAdId = AD_ID.FIRST;
    public static AD_ID recyclerNativeAdId = AD_ID.FIRST;
    public static AD_ID googleBannerAdId = AD_ID.FIRST;
    public static AD_ID bannerAdId = AD_ID.FIRST;
    public static AD_ID rewardAdId = AD_ID.FIRST;
    public static AD_ID rewardedInterstitialAdId = AD_ID.FIRST;
    public static AD_ID appOpenAdId = AD_ID.FIRST;
    public static AD_ID reservedAdId = AD_ID.FIRST;
    public static AD_ID backupAdId = AD_ID.FIRST;

    //load banner ad (auto refresh)
    public static void loadAtBannerAutoRefresh(Activity activity, ViewGroup adContainer, View banner,
                                               String showKey1, String topOnBannerId1, String topOnBannerId2,
                                               AppDataUtils.CustomBannerAdSize customBannerSize,
                                               int bannerReloadTime,
                                               AppDataUtils.BannerAdCallback callback) {

        // Any of these ends the call with onAdFailed and schedules nothing, so an auto-refresh
        // chain stops for good if the user has become premium, is offline or the container is gone
        // by the time a retry fires.
        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity) || adContainer == null) {
            LogUtils.log("CustomBannerAd", "BannerAd not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showAd flag is false");
            notifyBannerFailed(callback);
            return;
        }

        // The cursor is static, so a call that starts while an earlier chain is mid-retry picks up
        // that chain's position rather than beginning at FIRST.
        String adId = "";

        switch (bannerAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnBannerId1;
                break;
            case THIRD:
                adId = topOnBannerId2;
                break;
        }

        // A missing id is skipped without any network request. Example with showKey1 empty and
        // topOnBannerId1 set: FIRST moves to SECOND and recurses, and that call requests
        // topOnBannerId1. With all three empty the calls recurse FIRST, SECOND, THIRD and end in
        // the THIRD branch below.
        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomBannerAd", "BannerAd not requested, Placement id is null or Empty. Ad number - " + bannerAdId.name());
            switch (bannerAdId) {
                case FIRST:
                    bannerAdId = AD_ID.SECOND;
                    loadAtBannerAutoRefresh(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, bannerReloadTime, callback);
                    return;
                case SECOND:
                    bannerAdId = AD_ID.THIRD;
                    loadAtBannerAutoRefresh(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, bannerReloadTime, callback);
                    return;
                // Past the third id the cursor wraps to FIRST, the caller hears onAdFailed, and
                // one retry of the whole chain is posted to the main looper bannerReloadTime
                // seconds later; cancelBannerTimeout runs first so a retry already pending is
                // replaced, not doubled.
                case THIRD: {
                    bannerAdId = AD_ID.FIRST;
                    notifyBannerFailed(callback);
                    cancelBannerTimeout();
                    bannerTimeoutHandler = new Handler(Looper.getMainLooper());
                    // The captured id is only written to the log line in refreshAtBanner; the
                    // retry itself selects its id again through the cursor.
                    String requestedAdId = adId;
                    bannerTimeoutRunnable = () ->
                            refreshAtBanner(requestedAdId, activity, adContainer, banner, showKey1, topOnBannerId1,
                                    topOnBannerId2, customBannerSize, bannerReloadTime, callback);

                    // Seconds become milliseconds through a long product: bannerReloadTime 30
                    // gives 30 * 1000L = 30000 ms, and large values cannot overflow int
                    // arithmetic. Handler treats a delay of 0 or below as immediate, so such a
                    // value retries as soon as the looper is free.
                    bannerTimeoutHandler.postDelayed(bannerTimeoutRunnable, bannerReloadTime * 1000L);
                    return;
                }
            }
        }

        // A new view is built for every attempt and only attached in onBannerLoaded, so a failing
        // attempt leaves a banner already in the container untouched.
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(adId);
        // Effectively-final copy of the chosen id so the anonymous listener can log it.
        String finalAdId1 = adId;
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(boolean isDeeplink, ATAdInfo atAdInfo, boolean isReturn) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            // Refreshes run by the SDK on a loaded banner are only logged; they do not move the
            // cursor or touch the retry timer.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                logEvent(activity, "banner_auto_refresh_from_ad_side");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                logEvent(activity, "banner_auto_refresh_fail_from_ad_side");
            }

            @Override
            public void onBannerLoaded() {
                // A successful load removes any pending chain retry but leaves the handler fields
                // set. The cursor goes back to FIRST only after callback.onAdLoaded returns, so a
                // load started from inside that callback still begins at the id that just
                // succeeded.
                if (bannerTimeoutHandler != null && bannerTimeoutRunnable != null)
                    bannerTimeoutHandler.removeCallbacks(bannerTimeoutRunnable);

                LogUtils.log("CustomBannerAd", "BannerAd is loaded. Ad id - " + finalAdId1 + " Ad number - " + bannerAdId.name());
                logEvent(activity, "banner_load");

                // Clears whatever the container held, including an earlier banner, before adding
                // the new view, so at most one banner sits in it.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(bannerView);

                if (callback != null) callback.onAdLoaded();
                bannerAdId = AD_ID.FIRST;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.log("CustomBannerAd", "BannerAd is failed to load. Error - " + adError + " Ad id - " + finalAdId1 + " Ad number - " + bannerAdId.name());
                logEvent(activity, "banner_fail");

                // Load failures follow the empty-id path: FIRST and SECOND advance the cursor and
                // reload at once, while THIRD wraps it, reports onAdFailed and posts
                // autoRefreshBanner after bannerReloadTime seconds.
                switch (bannerAdId) {
                    case FIRST:
                        bannerAdId = AD_ID.SECOND;
                        loadAtBannerAutoRefresh(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, bannerReloadTime, callback);
                        break;
                    case SECOND:
                        bannerAdId = AD_ID.THIRD;
                        loadAtBannerAutoRefresh(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, bannerReloadTime, callback);
                        break;
                    case THIRD:
                        bannerAdId = AD_ID.FIRST;
                        notifyBannerFailed(callback);
                        cancelBannerTimeout();
                        bannerTimeoutHandler = new Handler(Looper.getMainLooper());
                        bannerTimeoutRunnable = () ->
                                autoRefreshBanner(activity, adContainer, banner, showKey1, topOnBannerId1,
                                        topOnBannerId2, customBannerSize, bannerReloadTime, callback);

                        bannerTimeoutHandler.postDelayed(bannerTimeoutRunnable, bannerReloadTime * 1000L);
                        break;
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                // Clicks send the shared click tracking through logAdClick as well as a
                // banner-specific event.
                logAdClick(activity);
                logEvent(activity, "banner_click");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtils.log("CustomBannerAd", "BannerAd is show. Ad id - " + finalAdId1);
                logAdImpression(activity, atAdInfo);
                logEvent(activity, "banner_show");
                // The optional banner view passed by the caller is hidden once an impression is
                // reported, not on load, so it stays visible while an ad loads but has not shown
                // yet.
                if (banner != null) banner.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }
        });

        // Extras carried by the banner request: a fixed width and height for the fixed sizes, or
        // adaptive_type 1 with no height for INLINE.
        Map<String, Object> localExtras = new HashMap<>();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        // Heights are fractions of the screen width in pixels. For widthPixels 1080: LARGE_BANNER
        // 1080 / 3.2 = 337.5, cast to 337; MEDIUM_RECTANGLE 1080 / 1.2 = 900; any other size,
        // COLLAPSIBLE included, 1080 / 6.4 = 168.75, cast to 168. The same size goes into the
        // view's layout params so the container reserves that space.
        switch (customBannerSize) {
            case LARGE_BANNER: {
                int height = (int) (screenWidth / 3.2f);
                localExtras.put("key_width", screenWidth);
                localExtras.put("key_height", height);
                localExtras.put("adaptive_type", 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
                bannerView.setLayoutParams(params);
                break;
            }

            case MEDIUM_RECTANGLE: {
                int height = (int) (screenWidth / 1.2f);
                localExtras.put("key_width", screenWidth);
                localExtras.put("key_height", height);
                localExtras.put("adaptive_type", 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
                bannerView.setLayoutParams(params);
                break;
            }

            // INLINE sets no layout params, leaving the banner's size to the SDK and the
            // container.
            case INLINE: {
                localExtras.put("adaptive_type", 1);
                break;
            }

            default: {
                int height = (int) (screenWidth / 6.4f);
                localExtras.put("key_width", screenWidth);
                localExtras.put("key_height", height);
                localExtras.put("adaptive_type", 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
                bannerView.setLayoutParams(params);
                break;
            }
        }

        // Added after the switch, so every size, INLINE included, carries the screen width.
        localExtras.put("adaptive_orientation", 0);
        localExtras.put("adaptive_width", screenWidth);

        bannerView.setLocalExtra(localExtras);
        bannerView.loadAd();
        LogUtils.log("CustomBannerAd", "BannerAd requested.");
        logEvent(activity, "banner_request");
    }

    //refresh banner ad (auto refresh)
    public static void refreshAtBanner(String adId, Activity activity, ViewGroup adContainer, View banner,
                                       String showKey1, String topOnBannerId1, String topOnBannerId2,
                                       AppDataUtils.CustomBannerAdSize customBannerSize,
                                       int bannerReloadTime, AppDataUtils.BannerAdCallback callback) {
        // Target of the timer posted when every id was empty. adId appears only in the log; the
        // reload starts from the cursor, which the scheduling branch had wrapped to FIRST.
        LogUtils.log("CustomBannerAd", "BannerAd is auto refresh. Ad id - " + adId);
        logEvent(activity, "banner_auto_refresh_custom_when_ad_fail");
        loadAtBannerAutoRefresh(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, bannerReloadTime, callback);
    }

    //method call when banner ad auto refresh fail
    private static void autoRefreshBanner(Activity activity, ViewGroup adContainer, View banner, String showKey1,
                                          String topOnBannerId1, String topOnBannerId2,
                                          AppDataUtils.CustomBannerAdSize customBannerSize, int bannerReloadTime,
                                          AppDataUtils.BannerAdCallback callback) {
        // Target of the timer posted after the third id failed to load. The new chain may post the
        // timer again, so retries repeat every bannerReloadTime seconds until a load succeeds, a
        // check at the top fails, or cancelBannerTimeout removes the pending run.
        LogUtils.log("CustomBannerAd", "BannerAd is auto refresh");
        logEvent(activity, "banner_auto_refresh_custom_when_ad_fail");
        loadAtBannerAutoRefresh(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, bannerReloadTime, callback);
    }

    //load banner ad
    public static void loadAtBanner(Activity activity, ViewGroup adContainer, View banner, String showKey1,
                                    String topOnBannerId1, String topOnBannerId2,
                                    AppDataUtils.CustomBannerAdSize customBannerSize,
                                    AppDataUtils.BannerAdCallback callback) {

        // Same id selection and retry chain as loadAtBannerAutoRefresh but without any timer:
        // after the third id it only reports onAdFailed, and its load callback leaves any pending
        // banner retry in place.
        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity) || adContainer == null) {
            LogUtils.log("CustomBannerAd", "BannerAd not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showAd flag is false");
            notifyBannerFailed(callback);
            return;
        }

        String adId = "";

        switch (bannerAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnBannerId1;
                break;
            case THIRD:
                adId = topOnBannerId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomBannerAd", "BannerAd not requested, Placement id is null or Empty. Ad number - " + bannerAdId.name());
            switch (bannerAdId) {
                case FIRST:
                    bannerAdId = AD_ID.SECOND;
                    loadAtBanner(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, callback);
                    return;
                case SECOND:
                    bannerAdId = AD_ID.THIRD;
                    loadAtBanner(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, callback);
                    return;
                // With no timer here, a missing third id ends the chain after the single failure
                // report.
                case THIRD:
                    bannerAdId = AD_ID.FIRST;
                    notifyBannerFailed(callback);
                    return;
            }
        }

        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(adId);
        String finalAdId = adId;

        // Callbacks match the auto-refresh variant except that a load does not touch the banner
        // retry timer and the THIRD failure schedules nothing.
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(boolean isDeeplink, ATAdInfo atAdInfo, boolean isReturn) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                logEvent(activity, "banner_auto_refresh_from_ad_side");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                logEvent(activity, "banner_auto_refresh_fail_from_ad_side");
            }

            @Override
            public void onBannerLoaded() {
                LogUtils.log("CustomBannerAd", "BannerAd is loaded. Ad id - " + finalAdId + " Ad number - " + bannerAdId.name());
                logEvent(activity, "banner_load");

                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(bannerView);

                if (callback != null) callback.onAdLoaded();
                bannerAdId = AD_ID.FIRST;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.log("CustomBannerAd", "BannerAd is failed to load. Error - " + adError + " Ad id - " + finalAdId + " Ad number - " + bannerAdId.name());
                logEvent(activity, "banner_fail");

                // One step per failure; a chain started at FIRST makes at most three requests
                // before the caller hears onAdFailed.
                switch (bannerAdId) {
                    case FIRST:
                        bannerAdId = AD_ID.SECOND;
                        loadAtBanner(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, callback);
                        break;
                    case SECOND:
                        bannerAdId = AD_ID.THIRD;
                        loadAtBanner(activity, adContainer, banner, showKey1, topOnBannerId1, topOnBannerId2, customBannerSize, callback);
                        break;
                    case THIRD:
                        bannerAdId = AD_ID.FIRST;
                        notifyBannerFailed(callback);
                        break;
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                logAdClick(activity);
                logEvent(activity, "banner_click");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtils.log("CustomBannerAd", "BannerAd is show. Ad id - " + finalAdId);
                logAdImpression(activity, atAdInfo);
                logEvent(activity, "banner_show");
                if (banner != null) banner.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }
        });

        Map<String, Object> localExtras = new HashMap<>();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        // Sizes are computed as in loadAtBannerAutoRefresh, with COLLAPSIBLE and any other
        // unlisted size falling to the 6.4 ratio.
        switch (customBannerSize) {
            case LARGE_BANNER: {
                int height = (int) (screenWidth / 3.2f);
                localExtras.put("key_width", screenWidth);
                localExtras.put("key_height", height);
                localExtras.put("adaptive_type", 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
                bannerView.setLayoutParams(params);
                break;
            }

            case MEDIUM_RECTANGLE: {
                int height = (int) (screenWidth / 1.2f);
                localExtras.put("key_width", screenWidth);
                localExtras.put("key_height", height);
                localExtras.put("adaptive_type", 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
                bannerView.setLayoutParams(params);
                break;
            }

            case INLINE: {
                localExtras.put("adaptive_type", 1);
                break;
            }

            default: {
                int height = (int) (screenWidth / 6.4f);
                localExtras.put("key_width", screenWidth);
                localExtras.put("key_height", height);
                localExtras.put("adaptive_type", 0);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
                bannerView.setLayoutParams(params);
                break;
            }
        }

        localExtras.put("adaptive_orientation", 0);
        localExtras.put("adaptive_width", screenWidth);

        bannerView.setLocalExtra(localExtras);
        bannerView.loadAd();
        LogUtils.log("CustomBannerAd", "BannerAd requested.");
        logEvent(activity, "banner_request");
    }

    //load interstitial ad
    public static void loadInterstitial(Activity activity, String showKey1, String topOnInterstitialId1, String topOnInterstitialId2) {
        // These cases return silently; unlike the banner loaders, this method has no callback to
        // notify.
        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity)) {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd not requested. Either Premium User or no internet connection or activity is null");
            return;
        }

        // While the gate is closed, repeated calls neither stack requests nor replace a loaded ad
        // that is waiting for showInterstitialAd.
        if (!interstitialLoadable) {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd is not load again. It load after loaded ad is show.");
            return;
        }

        // Closed before the id check; the empty-id branch below reopens it before recursing, since
        // the recursive call would otherwise stop at this gate.
        interstitialLoadable = false;

        String adId = "";

        switch (interstitialAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnInterstitialId1;
                break;
            case THIRD:
                adId = topOnInterstitialId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd not requested, Placement id is null or Empty. Ad number - " + interstitialAdId.name());
            interstitialLoadable = true;
            switch (interstitialAdId) {
                case FIRST:
                    interstitialAdId = AD_ID.SECOND;
                    loadInterstitial(activity, showKey1, topOnInterstitialId1, topOnInterstitialId2);
                    break;
                case SECOND:
                    interstitialAdId = AD_ID.THIRD;
                    loadInterstitial(activity, showKey1, topOnInterstitialId1, topOnInterstitialId2);
                    break;
                // With no id left the cursor wraps to FIRST and the call ends with the gate open
                // and no ad requested.
                case THIRD:
                    interstitialAdId = AD_ID.FIRST;
                    break;
            }

            return;
        }

        // Replaces any earlier interstitial object. This listener stays in charge when the ad is
        // shown through the popup path, since only the non-popup path of showInterstitialAd
        // installs its own listener.
        interstitialAd = new ATInterstitial(activity, adId);
        String finalAdId = adId;

        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.log("CustomInterstitialAd", "InterstitialAd is loaded. Ad id - " + finalAdId + " Ad number - " + interstitialAdId.name());
                logEvent(activity, "interstitial_load");
                // Stays closed after the load, so later load calls are refused until this ad is
                // shown.
                interstitialLoadable = false;
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.log("CustomInterstitialAd", "InterstitialAd is failed to load. Error - " + adError + " Ad id - " + finalAdId + " Ad number - " + interstitialAdId.name());
                logEvent(activity, "interstitial_fail");
                // Reopened before retrying, because the recursive call passes the same gate check
                // first.
                interstitialLoadable = true;

                switch (interstitialAdId) {
                    case FIRST:
                        interstitialAdId = AD_ID.SECOND;
                        loadInterstitial(activity, showKey1, topOnInterstitialId1, topOnInterstitialId2);
                        break;
                    case SECOND:
                        interstitialAdId = AD_ID.THIRD;
                        loadInterstitial(activity, showKey1, topOnInterstitialId1, topOnInterstitialId2);
                        break;
                    case THIRD:
                        interstitialAdId = AD_ID.FIRST;
                        break;
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                logAdClick(activity);
                logEvent(activity, "interstitial_click");
            }

            // Showing reopens the gate and resets the cursor, so the next loadInterstitial call
            // may fetch a fresh ad while this one is on screen.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtils.log("CustomInterstitialAd", "InterstitialAd is show. Ad id - " + finalAdId + " Ad number - " + interstitialAdId.name());
                logEvent(activity, "interstitial_show");
                logAdImpression(activity, atAdInfo);
                interstitialLoadable = true;
                interstitialAdId = AD_ID.FIRST;
                interstitialShown = true;
            }

            // Closing through this listener sends only onAdClose to the stored callback, whereas
            // the listener installed in showInterstitialAd sends onAdShow2 first.
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                logEvent(activity, "interstitial_close");
                LogUtils.log("CustomInterstitialAd", "InterstitialAd is Close.");
                interstitialShown = false;
                onInterstitialDismissed();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });

        interstitialAd.load();
        LogUtils.log("CustomInterstitialAd", "InterstitialAd requested.");
        logEvent(activity, "interstitial_request");
    }

    //show interstitial ad
    public static void showInterstitialAd(Activity activity, boolean showTopOnPopup, int topOnPopupLayout, int dismissPopupOnTime, AppDataUtils.InterstitialAdCloseCallback callback) {
        // Stored before any check so every exit path, and listener events fired later, report to
        // this callback; a later show call replaces it for events still to come.
        interstitialCloseCallback = callback;

        // Without an activity the caller receives onAdShow2 followed by onAdClose, the same pair
        // the timer and exception paths send.
        if (activity == null) {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd is not show. Activity is null");
            onInterstitialNotShown();
            notifyInterstitialClosed();
            return;
        }

        // A missing or unready ad sends only onAdFailed, letting the caller show its own fallback;
        // no new load is started here.
        if (interstitialAd == null || !interstitialAd.isAdReady()) {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd is not show (Not Ready). Showing Custom InterstitialAd...");
            fallbackInterstitial();
            return;
        }

        // Frequency cap read from AdManager; each show path restarts that timer through
        // AdManager.startInterstitialTimer after showing the ad.
        if (AdManager.interstitialTimerFinished) {
            try {
                // Popup path: a full-screen, non-cancelable dialog with topOnPopupLayout is shown
                // first, and after dismissPopupOnTime milliseconds showInterstitialThenDismiss
                // shows the ad over it. This path keeps the listener set in loadInterstitial.
                if (showTopOnPopup) {
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                    dialog.setContentView(topOnPopupLayout);
                    dialog.setCancelable(false);

                    // The dialog was just created, so isShowing is false; the activity checks keep
                    // show from running on a finishing or destroyed activity.
                    if (!activity.isFinishing() && !activity.isDestroyed() && !dialog.isShowing())
                        dialog.show();

                    // The no-argument Handler binds to the calling thread's looper, so this method
                    // has to be called on a looper thread, normally the main thread, for the
                    // delayed show to run.
                    new Handler().postDelayed(() -> showInterstitialThenDismiss(activity, dialog), dismissPopupOnTime);
                } else {
                    // Without the popup the listener is replaced before showing. Its load
                    // callbacks do nothing because the ad is already ready, and its close callback
                    // sends onAdShow2 and then onAdClose to the stored callback.
                    interstitialAd.setAdListener(new ATInterstitialExListener() {
                        @Override
                        public void onInterstitialAdLoaded() {

                        }

                        @Override
                        public void onInterstitialAdLoadFail(AdError adError) {

                        }

                        @Override
                        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                        }

                        @Override
                        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                        }

                        @Override
                        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                            logAdClick(activity);
                            logEvent(activity, "interstitial_click");
                        }

                        @Override
                        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                            LogUtils.log("CustomInterstitialAd", "InterstitialAd is show. Ad number - " + interstitialAdId.name());
                            logEvent(activity, "interstitial_show");
                            logAdImpression(activity, atAdInfo);
                            interstitialLoadable = true;
                            interstitialAdId = AD_ID.FIRST;
                            interstitialShown = true;
                        }

                        @Override
                        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                            LogUtils.log("CustomInterstitialAd", "InterstitialAd is close.");
                            logEvent(activity, "interstitial_close");
                            interstitialShown = false;
                            onInterstitialNotShown();
                            onInterstitialDismissed();
                        }

                        @Override
                        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onInterstitialAdVideoError(AdError adError) {

                        }
                    });

                    // The timer restarts only after show returns, so an exception from show skips
                    // the restart and goes to the catch below.
                    interstitialAd.show(activity);
                    AdManager.startInterstitialTimer();
                }
            } catch (Exception ignored) {
                // Any exception while building the dialog or showing the ad is reported as not
                // shown followed by closed, so the caller can continue its own flow.
                onInterstitialNotShown();
                notifyInterstitialClosed();
            }
        } else {
            // While the timer runs the loaded ad is kept for a later call, and the caller still
            // gets onAdShow2 and onAdClose.
            LogUtils.log("CustomInterstitialAd", "InterstitialAd is not show. Timer is running");
            onInterstitialNotShown();
            notifyInterstitialClosed();
        }
    }

    //called when interstitial ad dismiss
    public static void onInterstitialDismissed() {
        // Both interstitial listeners end their close handling here, which sends onAdClose to the
        // stored callback.
        notifyInterstitialClosed();
    }

    //called when interstitial ad not show
    public static void onInterstitialNotShown() {
        // Forwards to notifyInterstitialNotShown, which calls onAdShow2 on the stored callback.
        notifyInterstitialNotShown();
    }

    // Runs when the popup delay ends: it sends onAdShow2 before showing, shows the current static
    // interstitialAd, restarts the interstitial timer, and dismisses the popup 500 ms later so the
    // dialog stays underneath while the ad opens.
    public static void showInterstitialThenDismiss(Activity activity, Dialog dialog) {
        notifyInterstitialNotShown();
        interstitialAd.show(activity);
        AdManager.startInterstitialTimer();

        new Handler().postDelayed(() -> dismissDialogSafely(activity, dialog), 500);
    }

    // Dismissal is skipped when the activity is finishing or destroyed or the dialog is no longer
    // showing; an exception from dismiss is caught and only written as an empty log line.
    public static void dismissDialogSafely(Activity activity, Dialog dialog) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (!dialog.isShowing()) return;

        try {
            dialog.dismiss();
        } catch (Exception e) {
            LogUtils.log("", "");
        }
    }

    // Loads an AdMob banner with the same three-id chain as the TopOn loaders but its own cursor,
    // googleBannerAdId. Every stop, from a failed check at the top to the third failure, reports
    // onAdFailed through notifyBannerNotRequested, and no retry timer is used.
    public static void loadGoogleBanner(Activity activity, ViewGroup adContainer, View banner,
                                        String showKey1, String googleBannerId1, String googleBannerId2,
                                        AppDataUtils.CustomBannerAdSize customBannerSize,
                                        AppDataUtils.BannerAdCallback callback) {
        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity) || adContainer == null) {
            LogUtils.log("CustomBannerAd", "BannerAd(Google) not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showAd flag is false");
            notifyBannerNotRequested(callback);
            return;
        }

        String adId = "";

        switch (googleBannerAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = googleBannerId1;
                break;
            case THIRD:
                adId = googleBannerId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomBannerAd", "BannerAd(Google) not requested, Placement id is null or Empty. Ad number - " + googleBannerAdId.name());
            switch (googleBannerAdId) {
                case FIRST:
                    googleBannerAdId = AD_ID.SECOND;
                    loadGoogleBanner(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, callback);
                    break;
                case SECOND:
                    googleBannerAdId = AD_ID.THIRD;
                    loadGoogleBanner(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, callback);
                    break;
                case THIRD:
                    googleBannerAdId = AD_ID.FIRST;
                    notifyBannerNotRequested(callback);
                    break;
            }

            return;
        }

        // COLLAPSIBLE and unlisted sizes get an anchored adaptive size for the screen width in dp,
        // COLLAPSIBLE also sending the AdMob extra collapsible=bottom; INLINE gets an inline
        // adaptive size, and MEDIUM_RECTANGLE and LARGE_BANNER the fixed AdMob sizes.
        AdSize adSize;
        AdRequest adRequest;
        switch (customBannerSize) {
            case COLLAPSIBLE:
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));

                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                break;
            case MEDIUM_RECTANGLE:
                adSize = AdSize.MEDIUM_RECTANGLE;
                adRequest = new AdRequest.Builder().build();
                break;
            case LARGE_BANNER:
                adSize = AdSize.LARGE_BANNER;
                adRequest = new AdRequest.Builder().build();
                break;
            case INLINE:
                adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                adRequest = new AdRequest.Builder().build();
                break;
            default:
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                adRequest = new AdRequest.Builder().build();
                break;
        }

        // As with the TopOn banner, the view is created per attempt and joins the container only
        // once loaded.
        AdView bannerAd = new AdView(activity);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(adId);
        bannerAd.loadAd(adRequest);

        String finalAdId = adId;

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.log("CustomBannerAd", "BannerAd(Google) is loaded. Ad id - " + finalAdId + " Ad number - " + googleBannerAdId.name());
                logEvent(activity, "banner_load");

                // Replaces anything already in the container, so only the newest loaded banner
                // stays attached.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(bannerAd);

                if (callback != null) callback.onAdLoaded();
                googleBannerAdId = AD_ID.FIRST;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtils.log("CustomBannerAd", "BannerAd(Google) is show. Ad id - " + finalAdId);
                // AdMob supplies no ATAdInfo, so null is passed: logAdImpression then skips the
                // revenue bundle and logs an empty format.
                logAdImpression(activity, null);
                logEvent(activity, "banner_show");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.log("CustomBannerAd", "BannerAd(Google) is failed to load. Error - " + loadAdError + " Ad id - " + finalAdId + " Ad number - " + googleBannerAdId.name());
                logEvent(activity, "banner_fail");

                // Failures step through the ids; the third wraps the cursor to FIRST and reports
                // onAdFailed without any retry.
                switch (googleBannerAdId) {
                    case FIRST:
                        googleBannerAdId = AD_ID.SECOND;
                        loadGoogleBanner(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, callback);
                        break;
                    case SECOND:
                        googleBannerAdId = AD_ID.THIRD;
                        loadGoogleBanner(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, callback);
                        break;
                    case THIRD:
                        googleBannerAdId = AD_ID.FIRST;
                        notifyBannerNotRequested(callback);
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                logAdClick(activity);
                logEvent(activity, "banner_click");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });

        LogUtils.log("CustomBannerAd", "BannerAd(Google) Requested.");
        logEvent(activity, "banner_request");
    }

    // Timer target used when all three AdMob ids were empty; it restarts
    // loadGoogleBannerAutoRefresh from the cursor, which the scheduling branch had wrapped to
    // FIRST.
    public static void refreshGoogleBanner(Activity activity, ViewGroup adContainer, View banner,
                                           String showKey1, String googleBannerId1, String googleBannerId2,
                                           AppDataUtils.CustomBannerAdSize customBannerSize,
                                           int bannerReloadTime, AppDataUtils.BannerAdCallback callback) {
        LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) is auto refresh.");
        logEvent(activity, "banner_auto_refresh_custom_when_ad_fail");
        loadGoogleBannerAutoRefresh(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2,
                customBannerSize, bannerReloadTime, callback);
    }

    // Auto-refresh counterpart of loadGoogleBanner: when the third id is empty or fails it reports
    // onAdFailed and posts a new chain bannerReloadTime seconds later. It shares
    // bannerTimeoutHandler with the TopOn banner loader, so scheduling one kind of retry cancels a
    // pending retry of the other.
    public static void loadGoogleBannerAutoRefresh(Activity activity, ViewGroup adContainer, View banner,
                                                   String showKey1, String googleBannerId1, String googleBannerId2,
                                                   AppDataUtils.CustomBannerAdSize customBannerSize,
                                                   int bannerReloadTime, AppDataUtils.BannerAdCallback callback) {

        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity) || adContainer == null) {
            LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showAd flag is false");
            notifyBannerNotRequested(callback);
            return;
        }

        String adId = "";

        switch (googleBannerAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = googleBannerId1;
                break;
            case THIRD:
                adId = googleBannerId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) not requested, Placement id is null or Empty. Ad number - " + googleBannerAdId.name());
            switch (googleBannerAdId) {
                case FIRST:
                    googleBannerAdId = AD_ID.SECOND;
                    loadGoogleBannerAutoRefresh(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, bannerReloadTime, callback);
                    break;
                case SECOND:
                    googleBannerAdId = AD_ID.THIRD;
                    loadGoogleBannerAutoRefresh(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, bannerReloadTime, callback);
                    break;
                case THIRD:
                    googleBannerAdId = AD_ID.FIRST;
                    notifyBannerNotRequested(callback);
                    cancelBannerTimeout();
                    bannerTimeoutHandler = new Handler(Looper.getMainLooper());
                    bannerTimeoutRunnable = () ->
                            refreshGoogleBanner(activity, adContainer, banner, showKey1, googleBannerId1,
                                    googleBannerId2, customBannerSize, bannerReloadTime, callback);

                    // Same long conversion as the TopOn loader: 45 seconds becomes 45000 ms.
                    bannerTimeoutHandler.postDelayed(bannerTimeoutRunnable, bannerReloadTime * 1000L);
                    break;
            }

            return;
        }

        AdSize adSize;
        AdRequest adRequest;
        switch (customBannerSize) {
            case COLLAPSIBLE:
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));

                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                break;
            case MEDIUM_RECTANGLE:
                adSize = AdSize.MEDIUM_RECTANGLE;
                adRequest = new AdRequest.Builder().build();
                break;
            case LARGE_BANNER:
                adSize = AdSize.LARGE_BANNER;
                adRequest = new AdRequest.Builder().build();
                break;
            case INLINE:
                adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                adRequest = new AdRequest.Builder().build();
                break;
            default:
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                adRequest = new AdRequest.Builder().build();
                break;
        }

        AdView bannerAd = new AdView(activity);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(adId);
        bannerAd.loadAd(adRequest);

        String finalAdId = adId;

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A successful load removes the pending retry whichever banner loader posted it,
                // since both kinds use the same handler fields.
                if (bannerTimeoutHandler != null && bannerTimeoutRunnable != null)
                    bannerTimeoutHandler.removeCallbacks(bannerTimeoutRunnable);

                LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) is loaded. Ad id - " + finalAdId + " Ad number - " + googleBannerAdId.name());
                logEvent(activity, "banner_load");

                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(bannerAd);

                if (callback != null) callback.onAdLoaded();
                googleBannerAdId = AD_ID.FIRST;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) is show. Ad id - " + finalAdId);
                logAdImpression(activity, null);
                logEvent(activity, "banner_show");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) is failed to load. Error - " + loadAdError + " Ad id - " + finalAdId + " Ad number - " + googleBannerAdId.name());
                logEvent(activity, "banner_fail");

                // The third failure posts autoRefreshGoogleBanner, which starts the chain again
                // from FIRST.
                switch (googleBannerAdId) {
                    case FIRST:
                        googleBannerAdId = AD_ID.SECOND;
                        loadGoogleBannerAutoRefresh(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, bannerReloadTime, callback);
                        break;
                    case SECOND:
                        googleBannerAdId = AD_ID.THIRD;
                        loadGoogleBannerAutoRefresh(activity, adContainer, banner, showKey1, googleBannerId1, googleBannerId2, customBannerSize, bannerReloadTime, callback);
                        break;
                    case THIRD:
                        googleBannerAdId = AD_ID.FIRST;
                        notifyBannerNotRequested(callback);
                        cancelBannerTimeout();
                        bannerTimeoutHandler = new Handler(Looper.getMainLooper());
                        bannerTimeoutRunnable = () ->
                                autoRefreshGoogleBanner(activity, adContainer, banner, showKey1, googleBannerId1,
                                        googleBannerId2, customBannerSize, bannerReloadTime, callback);

                        bannerTimeoutHandler.postDelayed(bannerTimeoutRunnable, bannerReloadTime * 1000L);
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                logAdClick(activity);
                logEvent(activity, "banner_click");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });

        LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) Requested.");
        logEvent(activity, "banner_request");
    }

    // Timer target after the third AdMob id failed to load; each run may post the next, giving a
    // retry every bannerReloadTime seconds until a load succeeds or a pause cancels it.
    static void autoRefreshGoogleBanner(Activity activity, ViewGroup adContainer, View banner,
                                        String showKey1, String googleBannerId1, String googleBannerId2,
                                        AppDataUtils.CustomBannerAdSize customBannerSize,
                                        int bannerReloadTime, AppDataUtils.BannerAdCallback callback) {
        LogUtils.log("CustomBannerAd", "BannerAd(Google Auto Refresh) is auto refresh.");
        logEvent(activity, "banner_auto_refresh_custom_when_ad_fail");
        loadGoogleBannerAutoRefresh(activity, adContainer, banner, showKey1, googleBannerId1,
                googleBannerId2, customBannerSize, bannerReloadTime, callback);
    }

    // Loads one TopOn native ad into adContainer, rendering either the SDK's express view or the
    // layoutId layout filled by bindNativeViews. Failures walk the three ids and end in
    // fallbackNativeAd; a failed check at the top, a null ad after load and an exception during
    // setup end the same way.
    public static void loadNativeAd(Activity activity, ViewGroup adContainer,
                                    String showKey1, String topOnNativeId1,
                                    String topOnNativeId2, int layoutId, AppDataUtils.NativeAdCallback callback) {

        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity) || adContainer == null) {
            LogUtils.log("CustomNativeAd", "NativeAd not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showKey is null/empty/notGoogle");
            fallbackNativeAd(callback);
            return;
        }

        String adId = "";

        switch (nativeAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnNativeId1;
                break;
            case THIRD:
                adId = topOnNativeId2;
                break;
        }

        // A missing id moves straight to the next cursor position; a missing third id wraps to
        // FIRST and sends onAdFailed.
        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomNativeAd", "NativeAd not requested. Placement id is null or Empty. Ad number - " + nativeAdId.name());
            switch (nativeAdId) {
                case FIRST:
                    nativeAdId = AD_ID.SECOND;
                    loadNativeAd(activity, adContainer, showKey1, topOnNativeId1, topOnNativeId2, layoutId, callback);
                    break;
                case SECOND:
                    nativeAdId = AD_ID.THIRD;
                    loadNativeAd(activity, adContainer, showKey1, topOnNativeId1, topOnNativeId2, layoutId, callback);
                    break;
                case THIRD:
                    nativeAdId = AD_ID.FIRST;
                    fallbackNativeAd(callback);
                    break;
            }

            return;
        }

        try {
            String finalAdId = adId;
            // One-element array so the anonymous listener can reach the ATNative it is being
            // constructed with; the listener reads its own request, not the static nativeAd that a
            // later call may replace.
            ATNative[] requestNative = new ATNative[1];
            nativeAd = requestNative[0] = new ATNative(activity, adId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    NativeAd nativeAdObj = requestNative[0].getNativeAd();

                    // A null ad after a load event resets the cursor and falls back at once
                    // instead of trying the next id.
                    if (nativeAdObj != null) {
                        LogUtils.log("CustomNativeAd", "NativeAd is loaded.  Ad id - " + finalAdId + " Ad number - " + nativeAdId.name());
                        logEvent(activity, "native_load");

                        // The empty ATNativeAdView is attached and onAdLoaded fires before
                        // anything is rendered into it, so the callback runs while the view has no
                        // content yet.
                        ATNativeAdView atNativeView = new ATNativeAdView(activity);
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.addView(atNativeView);

                        if (callback != null) callback.onAdLoaded();

                        nativeAdObj.setNativeEventListener(new ATNativeEventListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                LogUtils.log("CustomNativeAd", "NativeAd is show.  Ad id - " + finalAdId + " Ad number - " + AdClassTopOn.nativeAdId.name());
                                // The cursor resets on impression, not on load, so an ad that
                                // loads but is never seen leaves the cursor at the id that
                                // produced it.
                                nativeAdId = AD_ID.FIRST;
                                logAdImpression(activity, atAdInfo);
                                logEvent(activity, "native_show");
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                logAdClick(activity);
                                logEvent(activity, "native_click");
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                            }
                        });

                        // The close button only detaches the ad view from its parent; adContainer
                        // stays visible and the caller is not told.
                        nativeAdObj.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                if (atNativeAdView.getParent() != null) {
                                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                }
                            }
                        });

                        // Express ads render their own view, so no prepare info is built and
                        // prepare receives null. Other ads inflate layoutId, bind the material
                        // into it and pass the filled prepare info, which tells the SDK which
                        // views take clicks.
                        ATNativePrepareInfo prepareInfo = null;
                        if (nativeAdObj.isNativeExpress()) {
                            nativeAdObj.renderAdContainer(atNativeView, null);
                        } else {
                            prepareInfo = new ATNativePrepareInfo();
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            // Inflated with no parent, so layout params on the layout's root view
                            // are not applied.
                            View customView = inflater.inflate(layoutId, null);
                            bindNativeViews(activity, nativeAdObj.getAdMaterial(), customView, prepareInfo);
                            nativeAdObj.renderAdContainer(atNativeView, customView);
                        }

                        nativeAdObj.prepare(atNativeView, prepareInfo);
                    } else {
                        LogUtils.log("CustomNativeAd", "NativeAd is null");

                        nativeAdId = AD_ID.FIRST;
                        fallbackNativeAd(callback);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // Logs getFullErrorInfo, while most other loaders log the AdError object
                    // itself.
                    LogUtils.log("CustomNativeAd", "NativeAd is failed to load. Error - " + adError.getFullErrorInfo() + " Ad id - " + finalAdId + " Ad number - " + nativeAdId.name());
                    logEvent(activity, "native_fail");

                    switch (nativeAdId) {
                        case FIRST:
                            nativeAdId = AD_ID.SECOND;
                            loadNativeAd(activity, adContainer, showKey1, topOnNativeId1, topOnNativeId2, layoutId, callback);
                            break;
                        case SECOND:
                            nativeAdId = AD_ID.THIRD;
                            loadNativeAd(activity, adContainer, showKey1, topOnNativeId1, topOnNativeId2, layoutId, callback);
                            break;
                        case THIRD:
                            nativeAdId = AD_ID.FIRST;
                            fallbackNativeAd(callback);
                            break;
                    }
                }
            });

            // The request is started after nativeAd is assigned, so the static field already
            // refers to this request when its callbacks arrive.
            nativeAd.makeAdRequest();
            LogUtils.log("CustomNativeAd", "NativeAd requested.");
            logEvent(activity, "native_request");
        } catch (Exception e) {
            // An exception while creating or requesting the native object sends onAdFailed and
            // leaves the cursor where it was.
            LogUtils.log("CustomNativeAd", "NativeAd In catch block");

            fallbackNativeAd(callback);
        }
    }

    // Single failure exit for the native loaders; a null callback is ignored.
    public static void fallbackNativeAd(AppDataUtils.NativeAdCallback callback) {
        if (callback != null) callback.onAdFailed();
    }

    // Fills one slot of a list: the element at nativeAdPosition is null once the ad chain has
    // failed, an ATNativeAdView once an ad has loaded, and any other object while still to be
    // requested. qureka, when given, is made visible before a request and hidden when the slot is
    // already null or the list has shrunk by the time an ad loads.
    public static void loadRecyclerNativeAd(Activity activity, ViewGroup adContainer, View qureka,
                                            String showKey1, String topOnNativeId1,
                                            String topOnNativeId2, int layoutId, List arrayList,
                                            int nativeAdPosition, AppDataUtils.NativeAdCallback callback) {

        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity) || adContainer == null) {
            LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. Either Premium User or no internet connection or activity is null  or adContainer is null or showAd flag is false");
            fallbackNativeAd(callback);
            return;
        }

        // An empty list, or a position at or past its size, returns with no callback. Example:
        // with 5 elements, position 5 returns here and position 4 continues.
        if (arrayList == null || arrayList.isEmpty() || arrayList.size() <= nativeAdPosition)
            return;

        // A null slot means the chain already failed for this position, so qureka is hidden and
        // nothing is requested.
        if (arrayList.get(nativeAdPosition) == null) {
            if (qureka != null) qureka.setVisibility(View.GONE);
        } else if (arrayList.get(nativeAdPosition) instanceof ATNativeAdView) {
            // The slot already holds a loaded ad view, so no request is made and only an empty log
            // line is written.
            LogUtils.log("", "");
        } else {
            if (qureka != null) qureka.setVisibility(View.VISIBLE);
            // The container is cleared before the id check, so it stays empty if every id turns
            // out to be missing.
            adContainer.removeAllViews();

            String adId = "";

            switch (recyclerNativeAdId) {
                case FIRST:
                    adId = showKey1;
                    break;
                case SECOND:
                    adId = topOnNativeId1;
                    break;
                case THIRD:
                    adId = topOnNativeId2;
                    break;
            }

            if (adId == null || adId.isEmpty()) {
                LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) not requested, Placement id is null or Empty. Ad number - " + recyclerNativeAdId.name());
                switch (recyclerNativeAdId) {
                    case FIRST:
                        recyclerNativeAdId = AD_ID.SECOND;
                        loadRecyclerNativeAd(activity, adContainer, qureka, showKey1, topOnNativeId1, topOnNativeId2, layoutId, arrayList, nativeAdPosition, callback);
                        break;
                    case SECOND:
                        recyclerNativeAdId = AD_ID.THIRD;
                        loadRecyclerNativeAd(activity, adContainer, qureka, showKey1, topOnNativeId1, topOnNativeId2, layoutId, arrayList, nativeAdPosition, callback);
                        break;
                    // Marking the slot null makes the next call for this position hide qureka
                    // instead of trying again.
                    case THIRD:
                        recyclerNativeAdId = AD_ID.FIRST;
                        // remove followed by add at the same index replaces the element while
                        // keeping the list size.
                        if (!arrayList.isEmpty() && arrayList.size() > nativeAdPosition) {
                            arrayList.remove(nativeAdPosition);
                            arrayList.add(nativeAdPosition, null);
                        }
                        fallbackNativeAd(callback);
                        break;
                }

                return;
            }

            try {
                String finalAdId = adId;

                ATNative[] requestNative = new ATNative[1];
                ATNativeNetworkListener atNativeNetworkListener = new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        // The list may have shrunk while the request ran. The loaded ad is then
                        // dropped and qureka slides up by its own height while fading to
                        // transparent over 1000 ms, then becomes GONE when the animation ends; no
                        // callback is sent in this case.
                        if (arrayList.isEmpty() || arrayList.size() <= nativeAdPosition) {
                            if (qureka != null)
                                qureka.animate().translationY(-qureka.getHeight())
                                        .alpha(0)
                                        .setDuration(1000)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                qureka.setVisibility(View.GONE);
                                            }
                                        });

                            return;
                        }

                        NativeAd nativeAdObj = requestNative[0].getNativeAd();

                        if (nativeAdObj != null) {
                            LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is loaded. Ad id - " + finalAdId + " Ad number - " + recyclerNativeAdId.name());
                            logEvent(activity, "native_load");

                            ATNativeAdView atNativeView = new ATNativeAdView(activity);

                            // The slot now holds the ad view that is also added to adContainer, so
                            // the list and the container refer to the same view object.
                            arrayList.remove(nativeAdPosition);
                            arrayList.add(nativeAdPosition, atNativeView);

                            adContainer.setVisibility(View.VISIBLE);

                            adContainer.removeAllViews();
                            adContainer.addView(atNativeView);

                            if (callback != null) callback.onAdLoaded();

                            nativeAdObj.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                    LogUtils.log("CustomNativeAd", "NativeAd(Recyclerview) is show.  Ad id - " + finalAdId + " Ad number - " + AdClassTopOn.recyclerNativeAdId.name());
                                    // As with loadNativeAd, the cursor resets on impression rather
                                    // than on load.
                                    recyclerNativeAdId = AD_ID.FIRST;
                                    logAdImpression(activity, atAdInfo);
                                    logEvent(activity, "native_show");
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                    logAdClick(activity);
                                    logEvent(activity, "native_click");
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                                }
                            });

                            nativeAdObj.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                @Override
                                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                    if (atNativeAdView.getParent() != null) {
                                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                    }
                                }
                            });

                            ATNativePrepareInfo prepareInfo = null;
                            if (nativeAdObj.isNativeExpress()) {
                                nativeAdObj.renderAdContainer(atNativeView, null);
                            } else {
                                prepareInfo = new ATNativePrepareInfo();
                                LayoutInflater inflater = LayoutInflater.from(activity);
                                View customView = inflater.inflate(layoutId, null);
                                bindNativeViews(activity, nativeAdObj.getAdMaterial(), customView, prepareInfo);
                                nativeAdObj.renderAdContainer(atNativeView, customView);
                            }

                            nativeAdObj.prepare(atNativeView, prepareInfo);
                        } else {
                            // If the list still has the position, the slot becomes null so later
                            // calls for it do not request again.
                            if (!arrayList.isEmpty() && arrayList.size() > nativeAdPosition) {
                                arrayList.remove(nativeAdPosition);
                                arrayList.add(nativeAdPosition, null);
                            }

                            LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is null");

                            recyclerNativeAdId = AD_ID.FIRST;
                            fallbackNativeAd(callback);
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is failed to load. Error - " + adError + " Ad id - " + finalAdId
                                + "Ad number - " + recyclerNativeAdId.name());
                        logEvent(activity, "native_fail");

                        switch (recyclerNativeAdId) {
                            case FIRST:
                                recyclerNativeAdId = AD_ID.SECOND;
                                loadRecyclerNativeAd(activity, adContainer, qureka, showKey1, topOnNativeId1, topOnNativeId2, layoutId, arrayList, nativeAdPosition, callback);
                                break;
                            case SECOND:
                                recyclerNativeAdId = AD_ID.THIRD;
                                loadRecyclerNativeAd(activity, adContainer, qureka, showKey1, topOnNativeId1, topOnNativeId2, layoutId, arrayList, nativeAdPosition, callback);
                                break;
                            case THIRD:
                                recyclerNativeAdId = AD_ID.FIRST;
                                // The final failure marks the slot null, under the same size
                                // guard, before reporting onAdFailed.
                                if (!arrayList.isEmpty() && arrayList.size() > nativeAdPosition) {
                                    arrayList.remove(nativeAdPosition);
                                    arrayList.add(nativeAdPosition, null);
                                }

                                fallbackNativeAd(callback);
                                break;
                        }
                    }
                };

                // The listener reads the object of its own request when the load completes, so a
                // later request replacing recyclerNative does not affect it.
                recyclerNative = requestNative[0] = new ATNative(activity, adId, atNativeNetworkListener);
                recyclerNative.makeAdRequest();
                LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) requested.");
                logEvent(activity, "native_request");
            } catch (Exception e) {
                LogUtils.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) In catch block");

                fallbackNativeAd(callback);
            }
        }
    }

    // Shows the app-open ad left by loadAppOpenAd inside a full-screen dialog built from layoutId,
    // replacing the load listener with one that tracks show, click and dismiss. The callback is
    // stored for notifyAppOpenClosed; a null activity returns without notifying it, and an unready
    // ad sends onAdFailed.
    public static void showAppOpenAd(Activity activity, int layoutId, AppDataUtils.AppOpenAdCallback callback) {
        appOpenCallback = callback;

        if (activity == null) {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd is not show. Activity is null");
            return;
        }

        if (appOpenAd == null || !appOpenAd.isAdReady()) {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd is not show (Not Ready). Showing Custom AppOpenAd...");
            if (callback != null) callback.onAdFailed();
            return;
        }

        try {
            // A finishing activity skips the show and sends nothing to the callback.
            if (!activity.isFinishing()) {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                dialog.setContentView(layoutId);
                dialog.setCancelable(false);

                if (!activity.isFinishing() && !activity.isDestroyed() && !dialog.isShowing())
                    dialog.show();

                // Set before show so the show and dismiss events reach the listener that holds
                // this dialog; its load callbacks do nothing since the ad is already ready.
                appOpenAd.setAdListener(new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded(boolean isTimeout) {
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                    }

                    @Override
                    public void onAdShow(ATAdInfo timestamp) {
                        LogUtils.log("CustomAppOpenAd", "AppOpenAd is show. Ad number - " + appOpenAdId.name());
                        // Showing reopens the load gate and resets the cursor, so loadAppOpenAd
                        // may fetch the next ad while this one is on screen.
                        appOpenShowing = true;
                        logEvent(activity, "app_open_show");
                        logAdImpression(activity, timestamp);
                        appOpenAdId = AD_ID.FIRST;
                        appOpenLoadable = true;
                    }

                    @Override
                    public void onAdClick(ATAdInfo timestamp) {
                        logAdClick(activity);
                        logEvent(activity, "app_open_click");
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo timestamp, ATSplashAdExtraInfo splashButtonType) {
                        LogUtils.log("CustomAppOpenAd", "AppOpenAd Close.");
                        logEvent(activity, "app_open_close");
                        appOpenShowing = false;
                        // The callback hears onAdClose before the dialog is dismissed; if the
                        // activity is finishing or destroyed by then, the dialog is left as it is.
                        onAppOpenDismissed();

                        if (activity.isFinishing() || activity.isDestroyed()) return;

                        if (dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                LogUtils.log("", "");
                            }
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                    }
                });

                // The ad is shown into the content of the dialog shown above.
                appOpenAd.show(activity, (ViewGroup) dialog.findViewById(android.R.id.content));
            }
        } catch (Exception e) {
            // Exceptions from building the dialog or showing the ad are only written as an empty
            // log line, and the callback is not notified.
            LogUtils.log("", "");
        }
    }

    // Both app-open listeners end their dismiss handling here, which sends onAdClose to the stored
    // callback.
    public static void onAppOpenDismissed() {
        notifyAppOpenClosed();
    }

    // Preloads one TopOn splash ad for showAppOpenAd, walking three ids with appOpenAdId. The ids
    // are read from AdManager.appOpenAdId1, 2 and 3, while the three string parameters are passed
    // along unchanged to each retry. There is no callback: a final failure leaves appOpenAd
    // unready.
    public static void loadAppOpenAd(Activity activity,
                                     String topOnAppOpen1, String topOnAppOpen2, String topOnAppOpen3) {

        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity)) {
            LogUtils.log("CustomInterstitialAd", "AppOpen not requested. Either Premium User or no internet connection or activity is null");
            return;
        }

        // False while a request is in flight or a loaded ad waits; failure, missing ids and
        // showing set it back to true.
        if (!appOpenLoadable) {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd is not load again. It load after loaded ad is show.");
            return;
        }

        String adId = "";

        switch (appOpenAdId) {
            case FIRST:
                adId = AdManager.appOpenAdId1;
                break;
            case SECOND:
                adId = AdManager.appOpenAdId2;
                break;
            case THIRD:
                adId = AdManager.appOpenAdId3;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd not requested, Placement id is null or Empty. Ad number - " + appOpenAdId.name());
            // The gate is only closed once a real request starts, so it is already open here; it
            // is set again before recursing.
            appOpenLoadable = true;
            switch (appOpenAdId) {
                case FIRST:
                    appOpenAdId = AD_ID.SECOND;
                    loadAppOpenAd(activity, topOnAppOpen1, topOnAppOpen2, topOnAppOpen3);
                    break;
                case SECOND:
                    appOpenAdId = AD_ID.THIRD;
                    loadAppOpenAd(activity, topOnAppOpen1, topOnAppOpen2, topOnAppOpen3);
                    break;
                case THIRD:
                    appOpenAdId = AD_ID.FIRST;
                    break;
            }

            return;
        }

        String finalAdId = adId;

        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd is loaded. Ad id - " + finalAdId + " Ad number - " + appOpenAdId.name());
                logEvent(activity, "app_open_load");
                appOpenLoadable = false;
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd is failed to load. Error - " + adError + " Ad id - " + finalAdId + " Ad number - " + appOpenAdId.name());
                logEvent(activity, "app_open_fail");
                // Reopened before retrying, because the recursive call checks the gate first.
                appOpenLoadable = true;

                switch (appOpenAdId) {
                    case FIRST:
                        appOpenAdId = AD_ID.SECOND;
                        loadAppOpenAd(activity, topOnAppOpen1, topOnAppOpen2, topOnAppOpen3);
                        break;
                    case SECOND:
                        appOpenAdId = AD_ID.THIRD;
                        loadAppOpenAd(activity, topOnAppOpen1, topOnAppOpen2, topOnAppOpen3);
                        break;
                    case THIRD:
                        appOpenAdId = AD_ID.FIRST;
                        break;
                }
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd is show. Ad id - " + finalAdId + " Ad number - " + appOpenAdId.name());
                appOpenShowing = true;
                logEvent(activity, "app_open_show");
                logAdImpression(activity, atAdInfo);
                // Showing through the load listener resets the cursor and reopens the gate, as the
                // show listener does.
                appOpenAdId = AD_ID.FIRST;
                appOpenLoadable = true;
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                logAdClick(activity);
                logEvent(activity, "app_open_click");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd Close.");
                logEvent(activity, "app_open_close");
                appOpenShowing = false;
                onAppOpenDismissed();
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }
        };

        // Closed only once a real request is about to start, so the empty-id recursion above never
        // meets a closed gate.
        appOpenLoadable = false;
        // The listener passed here handles load results; showAppOpenAd later swaps in its own
        // listener before showing.
        appOpenAd = new ATSplashAd(activity, adId, listener);
        appOpenAd.loadAd();
        LogUtils.log("CustomAppOpenAd", "AppOpenAd requested.");
        logEvent(activity, "app_open_request");
    }

    // Loads a TopOn rewarded video and shows it as soon as it loads, with a 30-second limit on
    // each id's attempt. The caller hears onAdFailed on a failed check, a timeout or after the
    // third id, onAdLoaded just before the ad shows, and onRewardResult on close, true only if
    // onReward fired before that close.
    public static void loadRewardVideo(Activity activity, String showKey1,
                                       String topOnRewardId1, String topOnRewardId2,
                                       AppDataUtils.RewardAdCallback callback) {
        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity)) {
            LogUtils.log("CustomRewardAd", "RewardAd not requested. Either Premium User or no internet connection or activity is null or showAd flag is false");
            if (callback != null) callback.onAdFailed();
            return;
        }

        String adId = "";

        switch (rewardAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnRewardId1;
                break;
            case THIRD:
                adId = topOnRewardId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomRewardAd", "RewardAd not requested, Placement id is null or Empty. Ad number - " + rewardAdId.name());
            switch (rewardAdId) {
                case FIRST:
                    rewardAdId = AD_ID.SECOND;
                    loadRewardVideo(activity, showKey1, topOnRewardId1, topOnRewardId2, callback);
                    break;
                case SECOND:
                    rewardAdId = AD_ID.THIRD;
                    loadRewardVideo(activity, showKey1, topOnRewardId1, topOnRewardId2, callback);
                    break;
                case THIRD:
                    rewardAdId = AD_ID.FIRST;
                    if (callback != null) callback.onAdFailed();
                    break;
            }

            return;
        }

        // Each request gets its own timeout. timedOut is a one-element array so the runnable can
        // set it and this request's listener can read it; once set, late load or fail events from
        // this request are ignored. Example: a load finishing after 31 s is dropped, the caller
        // having already received onAdFailed.
        rewardTimeoutHandler = new Handler(Looper.getMainLooper());
        boolean[] timedOut = new boolean[1];
        rewardTimeoutRunnable = () -> {
            timedOut[0] = true;
            onRewardTimeout(callback);
        };
        // 30000 ms, that is 30 seconds, before onRewardTimeout runs.
        rewardTimeoutHandler.postDelayed(rewardTimeoutRunnable, 30000);

        String finalAdId = adId;

        rewardVideoAd = new ATRewardVideoAd(activity, adId);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (timedOut[0]) return;
                // Removes the timeout before it fires, reading the static fields, which hold this
                // request's pair unless a newer call has replaced them.
                if (rewardTimeoutHandler != null && rewardTimeoutRunnable != null)
                    rewardTimeoutHandler.removeCallbacks(rewardTimeoutRunnable);

                LogUtils.log("CustomRewardAd", "RewardAd is loaded. Ad id - " + finalAdId + " Ad number - " + rewardAdId.name());
                logEvent(activity, "reward_load");

                if (callback != null) callback.onAdLoaded();

                // Shown straight from the load callback; rewardVideoAd is checked again because
                // onRewardTimeout sets that static field to null.
                if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
                    rewardVideoLoading = false;
                    rewardVideoAd.show(activity);
                }

                // The cursor resets on load here, not on show.
                rewardAdId = AD_ID.FIRST;
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                if (timedOut[0]) return;
                if (rewardTimeoutHandler != null && rewardTimeoutRunnable != null)
                    rewardTimeoutHandler.removeCallbacks(rewardTimeoutRunnable);

                rewardVideoLoading = false;
                LogUtils.log("CustomRewardAd", "RewardAd is failed to load. Error - " + adError + " Ad id - " + finalAdId + " Ad number - " + rewardAdId.name());
                logEvent(activity, "reward_fail");

                // Each failed id starts the next attempt, which arms a fresh 30-second timeout of
                // its own.
                switch (rewardAdId) {
                    case FIRST:
                        rewardAdId = AD_ID.SECOND;
                        loadRewardVideo(activity, showKey1, topOnRewardId1, topOnRewardId2, callback);
                        break;
                    case SECOND:
                        rewardAdId = AD_ID.THIRD;
                        loadRewardVideo(activity, showKey1, topOnRewardId1, topOnRewardId2, callback);
                        break;
                    case THIRD:
                        rewardAdId = AD_ID.FIRST;
                        if (callback != null) callback.onAdFailed();
                        break;
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Marks the ad as playing from its start; close clears the flag again.
                rewardPlaying = true;
                LogUtils.log("CustomRewardAd", "RewardAd is show. Ad id - " + finalAdId + " Ad number - " + rewardAdId.name());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                LogUtils.log("CustomRewardAd", "RewardAd is close");
                // The impression is logged when the video closes rather than when it starts.
                logAdImpression(activity, atAdInfo);
                logEvent(activity, "reward_close");

                rewardPlaying = false;

                // rewardGranted is consumed here and cleared after a true result, so the next ad
                // starts ungranted. Example: onReward then close gives onRewardResult(true); close
                // with no onReward gives false.
                if (rewardGranted) {
                    if (callback != null) callback.onRewardResult(true);
                    rewardGranted = false;
                } else {
                    if (callback != null) callback.onRewardResult(false);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                logAdClick(activity);
                logEvent(activity, "reward_click");
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // Only records the grant; the caller learns of it when the ad closes.
                rewardGranted = true;
            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardFailed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });

        // Set just before load so the flag covers the whole request until show, failure or timeout
        // clears it.
        rewardVideoLoading = true;
        rewardVideoAd.load();
        LogUtils.log("CustomRewardAd", "RewardAd is requested");
        logEvent(activity, "reward_request");
    }

    // Runs 30 seconds after a request unless that request's load or fail callback removed it. It
    // clears the loading flag, sends onAdFailed, and drops rewardVideoAd so the listener's
    // readiness check cannot show it.
    public static void onRewardTimeout(AppDataUtils.RewardAdCallback callback) {
        rewardVideoLoading = false;

        if (callback != null) callback.onAdFailed();
        rewardVideoAd = null;
        LogUtils.log("CustomRewardAd", "Time Out");
    }

    // Loads a TopOn interstitial with its own cursor and shows it as soon as it loads. On load the
    // callback receives onAdRewarded before the show, on close onAdClose, and onAdFailed on a
    // failed check or after the third id; there is no timeout and no reload gate here.
    public static void loadRewardedInterstitial(Activity activity, String showKey1,
                                                String topOnRewardedInterstitialId1,
                                                String topOnRewardedInterstitialId2,
                                                AppDataUtils.RewardedInterstitialCallback callback) {
        if (activity == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(activity)) {
            LogUtils.log("CustomRewardedInterstitialAd", "InterstitialAd(Rewarded) not requested. Either Premium User or no internet connection or activity is null or showAd flag is false");
            if (callback != null) callback.onAdFailed();
            return;
        }

        String adId = "";

        switch (rewardedInterstitialAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnRewardedInterstitialId1;
                break;
            case THIRD:
                adId = topOnRewardedInterstitialId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomRewardedInterstitialAd", "RewardedInterstitialAd not requested, Placement id is null or Empty. Ad number - " + rewardedInterstitialAdId.name());
            switch (rewardedInterstitialAdId) {
                case FIRST:
                    rewardedInterstitialAdId = AD_ID.SECOND;
                    loadRewardedInterstitial(activity, showKey1, topOnRewardedInterstitialId1, topOnRewardedInterstitialId2, callback);
                    break;
                case SECOND:
                    rewardedInterstitialAdId = AD_ID.THIRD;
                    loadRewardedInterstitial(activity, showKey1, topOnRewardedInterstitialId1, topOnRewardedInterstitialId2, callback);
                    break;
                case THIRD:
                    rewardedInterstitialAdId = AD_ID.FIRST;
                    if (callback != null) callback.onAdFailed();
                    break;
            }

            return;
        }

        String finalAdId = adId;

        rewardedInterstitialAd = new ATInterstitial(activity, adId);
        rewardedInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.log("CustomRewardedInterstitialAd", "InterstitialAd(Rewarded) is loaded. Ad id - " + finalAdId + " Ad number - " + rewardedInterstitialAdId.name());
                logEvent(activity, "reward_interstitial_load");

                // The reward is reported when the ad loads, before it has been shown or watched.
                if (callback != null) callback.onAdRewarded();

                if (rewardedInterstitialAd.isAdReady()) rewardedInterstitialAd.show(activity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.log("CustomRewardedInterstitialAd", "InterstitialAd(Rewarded) is failed to load. Error - " + adError + " Ad id - " + finalAdId + " Ad number - " + rewardedInterstitialAdId.name());
                logEvent(activity, "reward_interstitial_fail");

                switch (rewardedInterstitialAdId) {
                    case FIRST:
                        rewardedInterstitialAdId = AD_ID.SECOND;
                        loadRewardedInterstitial(activity, showKey1, topOnRewardedInterstitialId1, topOnRewardedInterstitialId2, callback);
                        break;
                    case SECOND:
                        rewardedInterstitialAdId = AD_ID.THIRD;
                        loadRewardedInterstitial(activity, showKey1, topOnRewardedInterstitialId1, topOnRewardedInterstitialId2, callback);
                        break;
                    case THIRD:
                        rewardedInterstitialAdId = AD_ID.FIRST;
                        if (callback != null) callback.onAdFailed();
                        break;
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                logAdClick(activity);
                logEvent(activity, "reward_interstitial_click");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtils.log("CustomRewardedInterstitialAd", "InterstitialAd(Rewarded) is show. Ad id - " + finalAdId + " Ad number - " + rewardedInterstitialAdId.name());
                logEvent(activity, "reward_interstitial_show");
                logAdImpression(activity, atAdInfo);
                // The cursor resets on show, after the load-time reward has already been sent.
                rewardedInterstitialAdId = AD_ID.FIRST;
                rewardedInterstitialShowing = true;
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                logEvent(activity, "reward_interstitial_close");
                LogUtils.log("CustomRewardedInterstitialAd", "InterstitialAd(Rewarded) Close.");
                rewardedInterstitialShowing = false;
                // Closing clears the showing flag before the callback runs.
                if (callback != null) callback.onAdClose();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });

        rewardedInterstitialAd.load();
        LogUtils.log("CustomRewardedInterstitialAd", "InterstitialAd(Rewarded) is requested");
        logEvent(activity, "reward_interstitial_request");
    }

    // Fetches a native ad ahead of time into preloadedNativeAd without rendering it, walking three
    // ids with preloadedNativeAdId. It takes a Context instead of an Activity and reports nothing
    // to callers, who read preloadedNativeAd instead.
    public static void preloadNativeAd(Context context, String showKey1, String topOnPreloadNativeId1, String topOnPreloadNativeId2) {
        if (context == null || AdManager.isPremiumUser() || !InternetUtils.isConnected(context)) {
            LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(PreLoaded) not requested. Either Premium User or no internet connection or context is null");
            return;
        }

        // A successful load keeps this gate closed, so further preloads return here until the flag
        // is set to true again.
        if (!preloadNativeLoadable) {
            LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(Preload) is not load again. It load after loaded ad is show.");
            return;
        }

        // Closed before the id check; the empty-id branch reopens it before recursing, since the
        // recursive call checks it first.
        preloadNativeLoadable = false;

        String adId = "";

        switch (preloadedNativeAdId) {
            case FIRST:
                adId = showKey1;
                break;
            case SECOND:
                adId = topOnPreloadNativeId1;
                break;
            case THIRD:
                adId = topOnPreloadNativeId2;
                break;
        }

        if (adId == null || adId.isEmpty()) {
            LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(PreLoaded) not requested, Placement id is null or Empty. Ad number - " + preloadedNativeAdId.name());
            preloadNativeLoadable = true;
            switch (preloadedNativeAdId) {
                case FIRST:
                    preloadedNativeAdId = AD_ID.SECOND;
                    preloadNativeAd(context, showKey1, topOnPreloadNativeId1, topOnPreloadNativeId2);
                    break;
                case SECOND:
                    preloadedNativeAdId = AD_ID.THIRD;
                    preloadNativeAd(context, showKey1, topOnPreloadNativeId1, topOnPreloadNativeId2);
                    break;
                case THIRD:
                    preloadedNativeAdId = AD_ID.FIRST;
                    break;
            }

            return;
        }

        try {
            String finalAdId = adId;
            // The listener takes the loaded ad from the static preloadedNative field when the load
            // completes.
            preloadedNative = new ATNative(context, finalAdId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(PreLoaded) is loaded. Ad id - " + finalAdId + " Ad number - " + preloadedNativeAdId.name());
                    logEvent(context, "native_load");

                    preloadNativeLoadable = false;

                    // The loaded ad replaces any earlier preloaded one, and the cursor resets on
                    // load.
                    preloadedNativeAd = preloadedNative.getNativeAd();
                    preloadedNativeAdId = AD_ID.FIRST;
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(PreLoaded) is failed to load. Error - " + adError.getFullErrorInfo() + " Ad id - " + finalAdId + " Ad number - " + preloadedNativeAdId.name());
                    logEvent(context, "native_fail");

                    // Reopened before retrying, because the recursive call checks the gate first.
                    preloadNativeLoadable = true;

                    switch (preloadedNativeAdId) {
                        case FIRST:
                            preloadedNativeAdId = AD_ID.SECOND;
                            preloadNativeAd(context, showKey1, topOnPreloadNativeId1, topOnPreloadNativeId2);
                            break;
                        case SECOND:
                            preloadedNativeAdId = AD_ID.THIRD;
                            preloadNativeAd(context, showKey1, topOnPreloadNativeId1, topOnPreloadNativeId2);
                            break;
                        case THIRD:
                            preloadedNativeAdId = AD_ID.FIRST;
                            break;
                    }
                }
            });

            preloadedNative.makeAdRequest();
            LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(PreLoaded) requested.");
            logEvent(context, "native_request");
        } catch (Exception e) {
            // Exceptions are only logged; no callback exists to notify.
            LogUtils.log("CustomNativeAd(Preloaded)", "NativeAd(PreLoaded) in catch block");
        }
    }

    // Converts dp to pixels using screen density and rounds by adding 0.5 before the cast
    // truncates. Example at density 2.75: 40 dp gives 110 + 0.5, truncated to 110; 10 dp gives
    // 27.5 + 0.5 = 28.
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Fills an inflated native layout from the ad material and records each used view in
    // prepareInfo and in a list of clickable views. Each slot is looked up by id and skipped when
    // missing from the layout; a slot whose material is missing is set to GONE. The caller passes
    // the filled prepareInfo to NativeAd.prepare.
    public static void bindNativeViews(Context context, ATNativeMaterial adMaterial, View view, ATNativePrepareInfo prepareInfo) {
        TextView tvTitle = view.findViewById(R.id.r);
        TextView tvDescription = view.findViewById(R.id.m);
        TextView tvBtnCta = view.findViewById(R.id.p);
        TextView tvAdFrom = view.findViewById(R.id.n);
        FrameLayout iconContainer = view.findViewById(R.id.o);
        FrameLayout mediaContainer = view.findViewById(R.id.l);
        ATNativeImageView iconLogo = view.findViewById(R.id.q);

        // Views that take ad clicks: title, description, call to action, icon and media join it,
        // while the ad-from text and the logo do not.
        List<View> clickViews = new ArrayList<>();

        String title = adMaterial.getTitle();
        String description = adMaterial.getDescriptionText();
        String callToAction = adMaterial.getCallToActionText();
        String adSourceText = adMaterial.getAdFrom();
        View adMediaView = adMaterial.getAdMediaView(mediaContainer);
        View adIconView = adMaterial.getAdIconView();
        adMaterial.getAdLogoView();
        String iconUrl = adMaterial.getIconImageUrl();
        String videoUrl = adMaterial.getVideoUrl();
        String mainImageUrl = adMaterial.getMainImageUrl();
        String logoUrl = adMaterial.getAdChoiceIconUrl();

        // Text slots follow one pattern: non-empty text is set, registered in prepareInfo and made
        // clickable, and null or empty text hides the view.
        if (tvTitle != null) {
            if (title != null && !title.isEmpty()) {
                tvTitle.setText(title);
                prepareInfo.setTitleView(tvTitle);
                clickViews.add(tvTitle);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        if (tvDescription != null) {
            if (description != null && !description.isEmpty()) {
                tvDescription.setText(description);
                prepareInfo.setDescView(tvDescription);
                clickViews.add(tvDescription);
            } else {
                tvDescription.setVisibility(View.GONE);
            }
        }

        if (tvBtnCta != null) {
            if (callToAction != null && !callToAction.isEmpty()) {
                tvBtnCta.setText(callToAction);
                prepareInfo.setCtaView(tvBtnCta);
                clickViews.add(tvBtnCta);
            } else {
                tvBtnCta.setVisibility(View.GONE);
            }
        }

        // Icon priority: the SDK's own icon view, then an image loaded from iconUrl, else the
        // container is hidden; any exception here also hides it.
        if (iconContainer != null) {
            try {
                iconContainer.removeAllViews();
                if (adIconView != null) {
                    iconContainer.addView(adIconView);
                    prepareInfo.setIconView(adIconView);
                    clickViews.add(adIconView);
                } else if (iconUrl != null && !iconUrl.isEmpty()) {
                    ATNativeImageView imgIcon = new ATNativeImageView(context);
                    iconContainer.addView(imgIcon);
                    imgIcon.setImage(iconUrl);
                    prepareInfo.setIconView(imgIcon);
                    clickViews.add(imgIcon);
                } else {
                    iconContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogUtils.log("", "");
                iconContainer.setVisibility(View.GONE);
            }
        }

        // Media priority: the SDK media view, then a VideoView playing videoUrl, then an image
        // from mainImageUrl, else the container is hidden. Only the image case is registered in
        // prepareInfo as the main image view.
        if (mediaContainer != null) {
            if (adMediaView != null) {
                // A view can have only one parent and addView throws for a child that already has
                // one, so the media view is detached first.
                if (adMediaView.getParent() != null) {
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                params.gravity = android.view.Gravity.CENTER;
                adMediaView.setLayoutParams(params);

                mediaContainer.addView(adMediaView, params);
                clickViews.add(adMediaView);
            } else if (videoUrl != null && !videoUrl.isEmpty()) {
                // The video view is clickable but not registered in prepareInfo.
                View videoView = createVideoView(context, adMaterial.getVideoUrl());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                params.gravity = android.view.Gravity.CENTER;
                videoView.setLayoutParams(params);

                mediaContainer.addView(videoView, params);
                clickViews.add(videoView);
            } else if (mainImageUrl != null && !mainImageUrl.isEmpty()) {
                ATNativeImageView imgCover = new ATNativeImageView(context);
                imgCover.setImage(adMaterial.getMainImageUrl());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                imgCover.setLayoutParams(params);
                mediaContainer.addView(imgCover, params);

                prepareInfo.setMainImageView(imgCover);
                clickViews.add(imgCover);
            } else {
                mediaContainer.setVisibility(View.GONE);
            }
        }

        // TextUtils.isEmpty covers both null and empty, matching the explicit checks above.
        if (tvAdFrom != null) {
            if (!TextUtils.isEmpty(adSourceText)) {
                tvAdFrom.setText(adSourceText);
                prepareInfo.setAdFromView(tvAdFrom);
            } else {
                tvAdFrom.setVisibility(View.GONE);
            }
        }

        if (iconLogo != null) {
            if (!TextUtils.isEmpty(logoUrl)) {
                iconLogo.setImage(logoUrl);
                prepareInfo.setAdLogoView(iconLogo);
            } else {
                iconLogo.setVisibility(View.GONE);
            }
        }

        // The ad-choice view is placed in the bottom end corner at 40 by 10 dp, converted with
        // dpToPx.
        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(
                dpToPx(context, 40),
                dpToPx(context, 10)
        );

        choiceParams.gravity = Gravity.BOTTOM | Gravity.END;
        prepareInfo.setChoiceViewLayoutParams(choiceParams);

        prepareInfo.setClickViewList(clickViews);

        // Only the extended prepare info takes a creative click list, holding just the
        // call-to-action view; the native loaders pass a plain ATNativePrepareInfo, which this
        // check does not match.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClicks = new ArrayList<>();
            creativeClicks.add(tvBtnCta);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeClicks);
        }
    }

    // Builds a VideoView for the URL and starts playback at once; the prepared listener attached
    // here does nothing.
    public static View createVideoView(Context context, String videoUrl) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));

        videoView.setOnPreparedListener(AdClassTopOn::onVideoPrepared);

        videoView.start();
        return videoView;
    }

    public static void onVideoPrepared(MediaPlayer mediaPlayer) {
    }

    //call when interstitial closed
    public static void notifyInterstitialClosed() {
        // These helpers read the static callbacks set by the show methods and do nothing when the
        // callback is null.
        if (interstitialCloseCallback != null) interstitialCloseCallback.onAdClose();
    }

    //call when interstitial failed
    public static void notifyInterstitialNotShown() {
        // onAdShow2 is sent when an interstitial was not shown, and also just before the popup
        // path shows one.
        if (interstitialCloseCallback != null) interstitialCloseCallback.onAdShow2();
    }

    //call when app open closed
    public static void notifyAppOpenClosed() {
        // Reads the callback stored by the latest showAppOpenAd call, even when the dismissed ad
        // came through the load listener.
        if (appOpenCallback != null) appOpenCallback.onAdClose();
    }

    //call when interstitial call custom when topon ad failed
    public static void fallbackInterstitial() {
        // Sent when showInterstitialAd finds no ready ad, so the caller can show its own
        // interstitial.
        if (interstitialCloseCallback != null) interstitialCloseCallback.onAdFailed();
    }

    //call when banner failed
    public static void notifyBannerFailed(AppDataUtils.BannerAdCallback callback) {
        // Both banner helpers send the same onAdFailed; TopOn loaders use notifyBannerFailed,
        // AdMob loaders notifyBannerNotRequested.
        if (callback != null) callback.onAdFailed();
    }

    //call when banner not requested
    public static void notifyBannerNotRequested(AppDataUtils.BannerAdCallback callback) {
        if (callback != null) callback.onAdFailed();
    }

    //cancel banner timeout
    public static void cancelBannerTimeout() {
        // Removes the pending banner retry and clears both fields; when either field is already
        // null, nothing is removed.
        if (bannerTimeoutHandler != null && bannerTimeoutRunnable != null) {
            bannerTimeoutHandler.removeCallbacks(bannerTimeoutRunnable);
            bannerTimeoutHandler = null;
            bannerTimeoutRunnable = null;
        }
    }

    // Each click sends a fixed tracking token through EventUtils.trackEvent and an AdClick app
    // event.
    public static void logAdClick(Context appContext) {
        EventUtils.trackEvent("hhzqy6");
        EventUtils.logAppEvent(appContext, "AdClick");
    }

    public static void logAdImpression(Context appContext, ATAdInfo atAdInfo) {
        EventUtils.trackEvent("lx1hhn");
        EventUtils.logAppEvent(appContext, "AdImpression");

        // Impressions whose network id is 2, and null info as sent by the AdMob banners, skip the
        // revenue bundle.
        if (atAdInfo != null && atAdInfo.getNetworkFirmId() != 2) {
            EventUtils.logBundleEvent(appContext, "ad_impression", buildImpressionBundle(atAdInfo));
        }

        // The value event fires in both branches, carrying the ad format or an empty string.
        if (atAdInfo != null) {
            EventUtils.logValueEvent(appContext, "network_ad_impression", atAdInfo.getFormat());
        } else {
            EventUtils.logValueEvent(appContext, "network_ad_impression", "");
        }
    }

    // Logs the event name with empty parameter key and value.
    public static void logEvent(Context appContext, String event) {
        EventUtils.logParamsEvent(appContext, event, "", "");
    }

    // Collects network name, format, placement id, publisher revenue and currency from ATAdInfo;
    // info must not be null.
    public static Bundle buildImpressionBundle(ATAdInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", networkName(info.getNetworkFirmId()));
        bundle.putString("ad_format", info.getFormat());
        bundle.putString("ad_unit_name", info.getNetworkPlacementId());
        bundle.putDouble("value", info.getPublisherRevenue());
        bundle.putString("currency", info.getCurrency());
        return bundle;
    }

    // Maps the numeric network id from ATAdInfo to the display name sent with impressions; ids
    // listed with an empty name, and ids not listed, give an empty string.
    public static String networkName(int networkId) {
        switch (networkId) {
            case 1:  return "Facebook(Meta)";
            case 2:  return "Admob";
            case 3:  return "Inmobi";
            case 4:  return "Flurry";
            case 5:  return "Applovin";
            case 6:  return "Mintegral";
            case 7:  return "Mopub";
            case 8:  return "Tencent Ads（GDT";
            case 9:  return "Chartboost";
            case 10: return "Tapjoy";
            case 11: return "Ironsource";
            case 12: return "UnityAds";
            case 13: return "Vungle";
            case 14: return "Adcolony";
            case 15: return "Pangle（CSJ";
            case 16: return "聚量传媒";
            case 17: return "Oneway";
            case 18: return "";
            case 19: return "金山云";
            case 20: return "";
            case 21: return "Appnext";
            case 22: return "Baidu";
            case 23: return "Nend";
            case 24: return "Maio";
            case 25: return "Start.io";
            case 26: return "SuperAwesome";
            case 27: return "";
            case 28: return "Kuaishou Ads";
            case 29: return "Sigmob";
            case 30: return "";
            case 31: return "";
            case 32: return "myTarget";
            case 33: return "Google Ad Manager";
            case 34: return "Yandex";
            case 35: return "交叉推广(MyOffer)";
            case 36: return "Ogury";
            case 37: return "Fyber";
            case 38: return "";
            case 39: return "Huawei";
            case 40: return "Helium";
            case 41: return "";
            case 42: return "";
            case 43: return "";
            case 44: return "";
            case 45: return "Kidoz";
            case 46: return "";
            case 47: return "";
            case 48: return "";
            case 49: return "米盟";
            case 50: return "Pangle";
            case 51: return "游可赢(Klevin)";
            case 52: return "";
            case 53: return "";
            case 54: return "";
            case 55: return "";
            case 56: return "";
            case 57: return "";
            case 58: return "PubNative";
            case 59: return "Bigo";
            case 60: return "";
            case 61: return "";
            case 62: return "";
            case 63: return "";
            case 64: return "";
            case 65: return "";
            case 66: return "TopOn Adx";
            default: return "";
        }
    }

    // Lifecycle callbacks for registration on the Application; apart from logging, only the pause
    // callback has an effect.
    public static class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivityCreated");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivityDestroyed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing for AdMob's AdActivity keeps the pending banner retry, so an opened ad does
            // not stop the refresh chain; pausing any other activity cancels the retry.
            if (activity instanceof AdActivity) {
                LogUtils.log("ActivityLifecycle", "AdActivity");
            } else {
                cancelBannerTimeout();
            }

            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivityPaused");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivityResumed");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivitySaveInstanceState");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivityStarted");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtils.log("ActivityLifecycle", activity.getLocalClassName() + " - onActivityStopped");
        }
    }
}
