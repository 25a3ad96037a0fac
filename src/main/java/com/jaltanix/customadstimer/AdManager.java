/*
 * Routes every ad request in the app through one set of static checks and then to one of two back
 * ends: AdClassTopOn for network ads or AdClassCustom for the library's own custom ads. The custom
 * ads can also fill in when a network ad fails. Each public show or load method runs the same
 * gates in the same order: activity or context present, user not premium, internet available,
 * container present where one is needed, placement enabled, then the direct-custom flag. Ad unit
 * ids sit in static fields that loadAdIds fills from a JSON array in preferences, while placement
 * flags and feature switches are read from preferences anew on each call. AppOpenManager, created
 * by registerAppOpenManager, reloads ids when the process is created and tries an app open ad each
 * time the app comes to the foreground. The class also holds a WebView proxy override, an
 * interstitial cooldown timer and a random server pick from a JSON list.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.google.gson.Gson;
import com.jaltanix.customadstimer.models.AdTimerIdsModel;
import com.jaltanix.customadstimer.models.AdsShowModel;
import com.jaltanix.customadstimer.models.ServerModel;
import com.jaltanix.customadstimer.utils.InternetUtils;
import com.jaltanix.customadstimer.utils.LogUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All members are static, so every caller in the process shares one set of ids and flags. The id
 * fields stay as empty strings until loadAdIds runs, so ad requests made before then receive empty
 * ids.
 */
class AdManager {

    /**
     * When true, AppOpenManager skips the app open ad on every foreground for as long as it stays
     * set; no code in this class ever sets it.
     */
    public static boolean appOpenAdRemoved;
    /**
     * One-shot suppression: showAppOpenAdIfAllowed skips a single app open ad while this is true
     * and then sets it back to false, so only the next foreground is affected.
     */
    public static boolean appOpenAdDisabled;
    /**
     * Starts true so that no cooldown is in effect before the first timer runs.
     * startInterstitialTimer sets it false and its CountDownTimer sets it true again when the
     * countdown ends.
     */
    public static boolean interstitialTimerFinished = true;

    /**
     * Filled from the "AppOpen" entry in loadAdIds. All three ids are always passed together to
     * AdClassTopOn.
     */
    public static String appOpenAdId1 = "";
    public static String appOpenAdId2 = "";
    public static String appOpenAdId3 = "";
    /**
     * Filled from the "Interstitial" entry and used by showInterstitialAd to request the next
     * network interstitial.
     */
    public static String interstitialAdId1 = "";
    public static String interstitialAdId2 = "";
    public static String interstitialAdId3 = "";
    /**
     * Cooldown length in seconds for startInterstitialTimer, set from the "Interstitial" entry's
     * timer or from the develop timer. It stays 0 until loadAdIds assigns it.
     */
    public static int interstitialTimerSeconds;

    /**
     * Filled from the "Interstitial_Streaming" entry, together with interstitialStreamingTimer. No
     * method in this class reads them.
     */
    public static String interstitialStreamingAdId1 = "";
    public static String interstitialStreamingAdId2 = "";
    public static String interstitialStreamingAdId3 = "";
    public static int interstitialStreamingTimer;

    /**
     * showBannerAd and showBannerAdWithInterval use these ids only when the size is BANNER; every
     * other size uses the bannerGoogleAdId fields.
     */
    public static String bannerAdId1 = "";
    public static String bannerAdId2 = "";
    public static String bannerAdId3 = "";
    /**
     * Also used by showGoogleBannerAd for any size. In the develop environment loadAdIds replaces
     * only bannerGoogleAdId1, after reading the stored data.
     */
    public static String bannerGoogleAdId1 = "";
    public static String bannerGoogleAdId2 = "";
    public static String bannerGoogleAdId3 = "";
    /**
     * Used by showNativeAd and preloadNativeAd, filled from the "Native" entry.
     */
    public static String nativeAdId1 = "";
    public static String nativeAdId2 = "";
    public static String nativeAdId3 = "";
    /**
     * Filled from "Native_Streaming". Like the reward, launcher-new and after-call native ids, it
     * is exposed here for other classes and not read by any method in this one.
     */
    public static String nativeStreamingAdId1 = "";
    public static String nativeStreamingAdId2 = "";
    public static String nativeStreamingAdId3 = "";
    public static String rewardAdId1 = "";
    public static String rewardAdId2 = "";
    public static String rewardAdId3 = "";
    /**
     * preloadNativeLauncherAd passes these to the same AdClassTopOn.preloadNativeAd call that the
     * plain native ids go through.
     */
    public static String nativeLauncherAdId1 = "";
    public static String nativeLauncherAdId2 = "";
    public static String nativeLauncherAdId3 = "";
    public static String nativeLauncherNewAdId1 = "";
    public static String nativeLauncherNewAdId2 = "";
    public static String nativeLauncherNewAdId3 = "";
    public static String nativeAfterCallAdId1 = "";
    public static String nativeAfterCallAdId2 = "";
    public static String nativeAfterCallAdId3 = "";
    /**
     * Used only by showBannerAfterCallAd. In develop builds loadAdIds overrides id1 after the
     * loop, while id2 and id3 keep their stored values.
     */
    public static String bannerGoogleAfterCallAdId1 = "";
    public static String bannerGoogleAfterCallAdId2 = "";
    public static String bannerGoogleAfterCallAdId3 = "";


    /**
     * Request an app open ad so it can be shown later
     *
     * @param activity current activity
     */
    public static void showAppOpenAd(Activity activity) {
        // Each rejection only logs under the "CustomAppOpenAd" tag. The method has no callback or
        // return value, so callers cannot tell whether a request was made.
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (!isShowDirectCustomAds()) {
                        // Only loads the ad; showing it is left to showAppOpenAdForPlacement
                        // through AdClassTopOn.showAppOpenAd. When direct custom ads are on,
                        // nothing is loaded, because that mode never shows network ads.
                        AdClassTopOn.loadAppOpenAd(activity, appOpenAdId1, appOpenAdId2, appOpenAdId3);
                    } else {
                        LogUtils.log("CustomAppOpenAd", "AppOpenAd not requested. Direct custom ad is true");
                    }
                } else {
                    LogUtils.log("CustomAppOpenAd", "AppOpenAd not requested. No internet connection");
                }
            } else {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not requested. Premium User");
            }
        } else {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd not requested. Activity is null");
        }
    }

    /**
     * Request an interstitial ad so it can be shown later
     *
     * @param activity current activity
     */
    public static void showInterstitialAd(Activity activity) {
        // Same gate chain as showAppOpenAd. Both interstitial show paths in
        // showInterstitialAdWithPlacement call this after an ad closes or fails, so that the next
        // network interstitial is already loading.
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (!isShowDirectCustomAds()) {
                        AdClassTopOn.loadInterstitial(activity, AdManager.interstitialAdId1, AdManager.interstitialAdId2, AdManager.interstitialAdId3);
                    } else {
                        LogUtils.log("CustomInterstitialAd", "InterstitialAd not requested. Direct custom ad is true");
                    }
                } else {
                    LogUtils.log("CustomInterstitialAd", "InterstitialAd not requested. No internet connection");
                }
            } else {
                LogUtils.log("CustomInterstitialAd", "InterstitialAd not requested. Premium User");
            }
        } else {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd not requested. Activity is null");
        }
    }

    /**
     * Show the app open ad for a placement, falling back to the custom app open ad when allowed
     *
     * @param activity      current activity
     * @param placementName Ad Placement(split) name
     */
    public static void showAppOpenAdForPlacement(Activity activity, String placementName) {
        // The placement lookup runs before the null-activity check, so the stored placement JSON
        // is read and parsed even for calls that are then rejected.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (showAd) {
                        if (!isShowDirectCustomAds()) {
                            // The ad type comes from AppDataUtils.appOpenAdType rather than from
                            // the manager's adType argument. Both callbacks end by calling
                            // showAppOpenAd, so a fresh network ad starts loading once the current
                            // one closes or fails.
                            AdClassTopOn.showAppOpenAd(activity, AppDataUtils.appOpenAdType, new AppDataUtils.AppOpenAdCallback() {
                                @Override
                                public void onAdFailed() {
                                    // Custom backfill needs two switches:
                                    // show_custom_ads_on_back_fill and show_custom_app_open_ad. If
                                    // either is false, the method only logs and reloads the
                                    // network ad.
                                    if (isShowCustomAdsOnBackFill()) {
                                        if (isShowCustomAppOpenAd()) {
                                            // If the custom ad fails, its onAdFailed does nothing,
                                            // so no network reload is requested on that branch.
                                            // The reload happens only after a custom ad is closed.
                                            AdClassCustom.showCustomAppOpenAd(activity, new AppDataUtils.AppOpenAdCallback() {
                                                @Override
                                                public void onAdFailed() {
                                                }

                                                @Override
                                                public void onAdClose() {
                                                    showAppOpenAd(activity);
                                                }
                                            });
                                        } else {
                                            LogUtils.log("CustomAppOpenAd", "AppOpenAd(Custom) not show. ShowCustomAppOpenAd flag is false");
                                            showAppOpenAd(activity);
                                        }
                                    } else {
                                        LogUtils.log("CustomAppOpenAd", "AppOpenAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                        showAppOpenAd(activity);
                                    }
                                }

                                @Override
                                public void onAdClose() {
                                    showAppOpenAd(activity);
                                }
                            });
                        } else if (isShowCustomAppOpenAd()) {
                            // In direct-custom mode no callback is passed, so closing this ad
                            // triggers no reload; showAppOpenAd would refuse anyway while the
                            // direct flag is set.
                            AdClassCustom.showCustomAppOpenAd(activity, null);
                        } else {
                            LogUtils.log("CustomAppOpenAd", "AppOpenAd(Custom) not show. ShowCustomAppOpenAd flag is false");
                        }
                    } else {
                        LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. AdPlacementName is null/empty or ShowAd flag is false");
                    }
                } else {
                    LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. No internet connection");
                }
            } else {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Premium User");
            }
        } else {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Activity is null");
        }
    }

    /**
     * @param activity       Activity context
     * @param adContainer    Ad Container for holding the ad
     * @param cancelView     Loading indicator view which will be dismiss after ad will be loaded
     * @param placementName  Ad Placement(split) name
     * @param size           Banner Ad Size
     * @param bannerCallback Ad loaded/failed callback
     */
    public static void showBannerAd(Activity activity, ViewGroup adContainer, View cancelView, String placementName, AppDataUtils.CustomBannerAdSize size, AppDataUtils.BannerAdCallback bannerCallback) {
        // Every rejection and every final failure goes through onBannerAdFailed. The caller's
        // onAdFailed fires and the loading view is hidden, so it does not keep spinning. Success
        // goes through the inline onAdLoaded blocks, which fire the callback before hiding the
        // view.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    // The container is checked only here because the banner loaders draw into it;
                    // the placement flag was already computed above, before any null checks.
                    if (adContainer != null) {
                        if (showAd) {
                            if (!isShowDirectCustomAds()) {
                                // Size picks the network path: CustomBannerAdSize.BANNER goes to
                                // loadAtBanner with the bannerAdId fields, and any other size goes
                                // to loadGoogleBanner with the bannerGoogleAdId fields.
                                if (size == AppDataUtils.CustomBannerAdSize.BANNER) {
                                    AdClassTopOn.loadAtBanner(activity, adContainer, cancelView, bannerAdId1, bannerAdId2, AdManager.bannerAdId3, size, new AppDataUtils.BannerAdCallback() {
                                        @Override
                                        public void onAdLoaded() {
                                            // The caller is notified first, then the loading view
                                            // is hidden. cancelView is also handed to
                                            // AdClassTopOn, which may handle it on its own.
                                            if (bannerCallback != null) {
                                                bannerCallback.onAdLoaded();
                                            }
                                            if (cancelView != null) {
                                                cancelView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onAdFailed() {
                                            // A network failure falls back to a custom banner in
                                            // the same container only when both the backfill
                                            // switch and the custom-banner switch are on;
                                            // otherwise the failure is reported with a reason
                                            // logged.
                                            if (isShowCustomAdsOnBackFill()) {
                                                if (isShowCustomBannerAd()) {
                                                    AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                        @Override
                                                        public void onAdLoaded() {
                                                            if (bannerCallback != null) {
                                                                bannerCallback.onAdLoaded();
                                                            }
                                                            if (cancelView != null) {
                                                                cancelView.setVisibility(View.GONE);
                                                            }
                                                        }

                                                        @Override
                                                        public void onAdFailed() {
                                                            // The empty message makes onBannerAdFailed skip
                                                            // logging, so a custom-ad failure is reported to the
                                                            // caller without a log line from here.
                                                            onBannerAdFailed(bannerCallback, cancelView, "");
                                                        }
                                                    });
                                                } else {
                                                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                                }
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                            }
                                        }
                                    });
                                } else {
                                    // The same backfill structure as the BANNER branch; only the
                                    // loader and the id set differ.
                                    AdClassTopOn.loadGoogleBanner(activity, adContainer, cancelView, bannerGoogleAdId1, bannerGoogleAdId2, bannerGoogleAdId3, size, new AppDataUtils.BannerAdCallback() {
                                        @Override
                                        public void onAdLoaded() {
                                            if (bannerCallback != null) {
                                                bannerCallback.onAdLoaded();
                                            }
                                            if (cancelView != null) {
                                                cancelView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onAdFailed() {
                                            if (isShowCustomAdsOnBackFill()) {
                                                if (isShowCustomBannerAd()) {
                                                    AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                        @Override
                                                        public void onAdLoaded() {
                                                            if (bannerCallback != null) {
                                                                bannerCallback.onAdLoaded();
                                                            }
                                                            if (cancelView != null) {
                                                                cancelView.setVisibility(View.GONE);
                                                            }
                                                        }

                                                        @Override
                                                        public void onAdFailed() {
                                                            onBannerAdFailed(bannerCallback, cancelView, "");
                                                        }
                                                    });
                                                } else {
                                                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                                }
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                            }
                                        }
                                    });
                                }
                            } else if (isShowCustomBannerAd()) {
                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                    @Override
                                    public void onAdFailed() {
                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                            }
                        } else {
                            // Reached when the placement name is null or empty, is not in the
                            // stored list, or is stored with its show flag off;
                            // isAdShownForPlacement returns false for all of these.
                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdContainer is null");
                    }
                } else {
                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. No internet connection");
                }
            } else {
                onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Premium User");
            }
        } else {
            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Activity is null");
        }
    }

    /**
     * @param activity       Activity context
     * @param adContainer    Ad Container for holding the ad
     * @param cancelView     Loading indicator view which will be dismiss after ad will be loaded
     * @param placementName  Ad Placement(split) name
     * @param size           Banner Ad Size
     * @param bannerCallback Ad loaded/failed callback
     */
    public static void showGoogleBannerAd(Activity activity, ViewGroup adContainer, View cancelView, String placementName, AppDataUtils.CustomBannerAdSize size, AppDataUtils.BannerAdCallback bannerCallback) {
        // Unlike showBannerAd, size is not used to pick ids here: every size goes to
        // loadGoogleBanner with the bannerGoogleAdId fields, and size is only passed on to the
        // loaders.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (adContainer != null) {
                        if (showAd) {
                            if (!isShowDirectCustomAds()) {
                                AdClassTopOn.loadGoogleBanner(activity, adContainer, cancelView, bannerGoogleAdId1, bannerGoogleAdId2, bannerGoogleAdId3, size, new AppDataUtils.BannerAdCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // Backfill and reporting follow the same rules as
                                        // showBannerAd: both switches must be on, and each outcome
                                        // ends in exactly one callback call from this code.
                                        if (isShowCustomAdsOnBackFill()) {
                                            if (isShowCustomBannerAd()) {
                                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                    @Override
                                                    public void onAdLoaded() {
                                                        if (bannerCallback != null) {
                                                            bannerCallback.onAdLoaded();
                                                        }
                                                        if (cancelView != null) {
                                                            cancelView.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdFailed() {
                                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                                    }
                                                });
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                            }
                                        } else {
                                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                        }
                                    }
                                });
                            } else if (isShowCustomBannerAd()) {
                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                    @Override
                                    public void onAdFailed() {
                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                            }
                        } else {
                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdContainer is null");
                    }
                } else {
                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. No internet connection");
                }
            } else {
                onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Premium User");
            }
        } else {
            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Activity is null");
        }
    }

    /**
     * @param activity       current activity
     * @param adContainer    Ad Container for holding the ad
     * @param cancelView     Loading indicator view which will be dismiss after ad will be loaded
     * @param placementName  Ad Placement(split) name
     * @param size           Banner Ad Size
     * @param bannerCallback Ad loaded/failed callback
     */
    public static void showBannerAfterCallAd(Activity activity, ViewGroup adContainer, View cancelView, String placementName, AppDataUtils.CustomBannerAdSize size, AppDataUtils.BannerAdCallback bannerCallback) {
        // Same flow as showGoogleBannerAd but with the bannerGoogleAfterCallAdId set, so
        // after-call screens can use their own units while sharing the same placement and backfill
        // rules.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (adContainer != null) {
                        if (showAd) {
                            if (!isShowDirectCustomAds()) {
                                // Id1 of this set is replaced with a fixed value in develop builds
                                // by loadAdIds; ids 2 and 3 come from stored data.
                                AdClassTopOn.loadGoogleBanner(activity, adContainer, cancelView, bannerGoogleAfterCallAdId1, AdManager.bannerGoogleAfterCallAdId2, bannerGoogleAfterCallAdId3, size, new AppDataUtils.BannerAdCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // A custom banner fallback is not tied to the after-call
                                        // ids; it uses the same AdClassCustom.showCustomBannerAd
                                        // as every other banner path.
                                        if (isShowCustomAdsOnBackFill()) {
                                            if (isShowCustomBannerAd()) {
                                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                    @Override
                                                    public void onAdLoaded() {
                                                        if (bannerCallback != null) {
                                                            bannerCallback.onAdLoaded();
                                                        }
                                                        if (cancelView != null) {
                                                            cancelView.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdFailed() {
                                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                                    }
                                                });
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                            }
                                        } else {
                                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                        }
                                    }
                                });
                            } else if (isShowCustomBannerAd()) {
                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                    @Override
                                    public void onAdFailed() {
                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                            }
                        } else {
                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdContainer is null");
                    }
                } else {
                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. No internet connection");
                }
            } else {
                onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Premium User");
            }
        } else {
            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Activity is null");
        }
    }

    /**
     * @param activity              current activity
     * @param adContainer           Ad Container for holding the ad
     * @param cancelView            Loading indicator view which will be dismiss after ad will be loaded
     * @param placementName         Ad Placement(split) name
     * @param size                  Banner Ad Size
     * @param bannerRefreshInterval Banner Ad Refresh interval
     * @param bannerCallback        Ad loaded/failed callback
     */
    public static void showBannerAdWithInterval(Activity activity, ViewGroup adContainer, View cancelView, String placementName, AppDataUtils.CustomBannerAdSize size, int bannerRefreshInterval, AppDataUtils.BannerAdCallback bannerCallback) {
        // Same id choice as showBannerAd (BANNER size uses bannerAdId, other sizes use the
        // bannerGoogleAdId fields), but it calls the auto-refresh loaders. bannerRefreshInterval
        // is passed through unchanged and is not checked here.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (adContainer != null) {
                        if (showAd) {
                            if (!isShowDirectCustomAds()) {
                                if (size == AppDataUtils.CustomBannerAdSize.BANNER) {
                                    // The interval is only passed to AdClassTopOn; if a network
                                    // failure leads to a custom banner, that fallback gets no
                                    // interval.
                                    AdClassTopOn.loadAtBannerAutoRefresh(activity, adContainer, cancelView, bannerAdId1, bannerAdId2, AdManager.bannerAdId3, size, bannerRefreshInterval, new AppDataUtils.BannerAdCallback() {
                                        @Override
                                        public void onAdLoaded() {
                                            if (bannerCallback != null) {
                                                bannerCallback.onAdLoaded();
                                            }
                                            if (cancelView != null) {
                                                cancelView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onAdFailed() {
                                            if (isShowCustomAdsOnBackFill()) {
                                                if (isShowCustomBannerAd()) {
                                                    AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                        @Override
                                                        public void onAdLoaded() {
                                                            if (bannerCallback != null) {
                                                                bannerCallback.onAdLoaded();
                                                            }
                                                            if (cancelView != null) {
                                                                cancelView.setVisibility(View.GONE);
                                                            }
                                                        }

                                                        @Override
                                                        public void onAdFailed() {
                                                            onBannerAdFailed(bannerCallback, cancelView, "");
                                                        }
                                                    });
                                                } else {
                                                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                                }
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                            }
                                        }
                                    });
                                } else {
                                    // The non-BANNER sizes use the bannerGoogleAdId fields with
                                    // the same interval.
                                    AdClassTopOn.loadGoogleBannerAutoRefresh(activity, adContainer, cancelView, bannerGoogleAdId1, bannerGoogleAdId2, bannerGoogleAdId3, size, bannerRefreshInterval, new AppDataUtils.BannerAdCallback() {
                                        @Override
                                        public void onAdLoaded() {
                                            if (bannerCallback != null) {
                                                bannerCallback.onAdLoaded();
                                            }
                                            if (cancelView != null) {
                                                cancelView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onAdFailed() {
                                            if (isShowCustomAdsOnBackFill()) {
                                                if (isShowCustomBannerAd()) {
                                                    AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                        @Override
                                                        public void onAdLoaded() {
                                                            if (bannerCallback != null) {
                                                                bannerCallback.onAdLoaded();
                                                            }
                                                            if (cancelView != null) {
                                                                cancelView.setVisibility(View.GONE);
                                                            }
                                                        }

                                                        @Override
                                                        public void onAdFailed() {
                                                            onBannerAdFailed(bannerCallback, cancelView, "");
                                                        }
                                                    });
                                                } else {
                                                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                                }
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                            }
                                        }
                                    });
                                }
                            } else if (isShowCustomBannerAd()) {
                                // The direct-custom path ignores the interval as well, because
                                // showCustomBannerAd takes none.
                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                    @Override
                                    public void onAdFailed() {
                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                            }
                        } else {
                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdContainer is null");
                    }
                } else {
                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. No internet connection");
                }
            } else {
                onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Premium User");
            }
        } else {
            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Activity is null");
        }
    }

    /**
     * @param activity              current activity
     * @param adContainer           Ad Container for holding the ad
     * @param cancelView            Loading indicator view which will be dismiss after ad will be loaded
     * @param placementName         Ad Placement(split) name
     * @param size                  Banner Ad Size
     * @param bannerRefreshInterval Banner Ad Refresh interval
     * @param bannerCallback        Ad loaded/failed callback
     */
    public static void showGoogleBannerAdWithInterval(Activity activity, ViewGroup adContainer, View cancelView, String placementName, AppDataUtils.CustomBannerAdSize size, int bannerRefreshInterval, AppDataUtils.BannerAdCallback bannerCallback) {
        // An auto-refresh version of showGoogleBannerAd: the bannerGoogleAdId fields are used for
        // every size and the interval is passed through to loadGoogleBannerAutoRefresh.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (adContainer != null) {
                        if (showAd) {
                            if (!isShowDirectCustomAds()) {
                                AdClassTopOn.loadGoogleBannerAutoRefresh(activity, adContainer, cancelView, bannerGoogleAdId1, bannerGoogleAdId2, bannerGoogleAdId3, size, bannerRefreshInterval, new AppDataUtils.BannerAdCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // Failure handling matches the other banner methods; the
                                        // custom fallback is shown once and does not refresh.
                                        if (isShowCustomAdsOnBackFill()) {
                                            if (isShowCustomBannerAd()) {
                                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                                    @Override
                                                    public void onAdLoaded() {
                                                        if (bannerCallback != null) {
                                                            bannerCallback.onAdLoaded();
                                                        }
                                                        if (cancelView != null) {
                                                            cancelView.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdFailed() {
                                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                                    }
                                                });
                                            } else {
                                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                                            }
                                        } else {
                                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                        }
                                    }
                                });
                            } else if (isShowCustomBannerAd()) {
                                AdClassCustom.showCustomBannerAd(activity, adContainer, size, new AdClassCustom.CustomAdCallback() {
                                    @Override
                                    public void onAdFailed() {
                                        onBannerAdFailed(bannerCallback, cancelView, "");
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        if (bannerCallback != null) {
                                            bannerCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                onBannerAdFailed(bannerCallback, cancelView, "BannerAd(Custom) not show. ShowCustomBannerAd flag is false");
                            }
                        } else {
                            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdPlacement name is null/empty or ShowAd flag is false");
                        }
                    } else {
                        onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. AdContainer is null");
                    }
                } else {
                    onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. No internet connection");
                }
            } else {
                onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Premium User");
            }
        } else {
            onBannerAdFailed(bannerCallback, cancelView, "BannerAd not requested. Activity is null");
        }
    }



    /**
     * Show interstitial ad for a placement, falling back to the custom interstitial ad when allowed
     *
     * @param activity      current activity
     * @param placementName Ad Placement(split) name
     * @param listener      interstitial ad result callback
     */
    public static void showInterstitialAdWithPlacement(@Nullable Activity activity, String placementName, AppDataUtils.InterstitialCallback listener) {
        // All three settings are read up front from preferences, so one call uses one consistent
        // set. loaderTimer falls back to 1500 when the key is unset.
        boolean showAd = isAdShownForPlacement(placementName);
        boolean showLoader = isShowLoaderBeforeInterAd();
        int loaderTimer = getLoadingTimeBeforeInterAd();
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (showAd) {
                        if (!isShowDirectCustomAds()) {
                            // On the network path the listener hears onResult(true) when the ad is
                            // shown (onAdShow2) and onResult(false) when it closes. After closing,
                            // showInterstitialAd starts loading the next one.
                            AdClassTopOn.showInterstitialAd(activity, showLoader, AppDataUtils.appOpenAdType, loaderTimer, new AppDataUtils.InterstitialAdCloseCallback() {
                                @Override
                                public void onAdClose() {
                                    if (listener != null) {
                                        listener.onResult(false);
                                    }
                                    showInterstitialAd(activity);
                                }

                                @Override
                                public void onAdShow2() {
                                    if (listener != null) {
                                        listener.onResult(true);
                                    }
                                }

                                @Override
                                public void onAdFailed() {
                                    // Network failure: if both switches allow a custom
                                    // interstitial, it is shown with the same loader settings, and
                                    // when it completes the listener gets true then false and a
                                    // network reload starts.
                                    if (isShowCustomAdsOnBackFill()) {
                                        if (isShowCustomInterstitialAd()) {
                                            AdClassCustom.showCustomInterstitialAd(activity, showLoader, loaderTimer, AppDataUtils.appOpenAdType, () -> notifyInterstitialAndShowAd(listener, activity));
                                        } else {
                                            // Without custom backfill the listener still receives
                                            // the true-then-false pair from
                                            // notifyInterstitialFailed, and a network interstitial
                                            // is requested for next time.
                                            notifyInterstitialFailed(listener, "InterstitialAd(Custom) not show. ShowCustomInterstitialAd flag is false");
                                            showInterstitialAd(activity);
                                        }
                                    } else {
                                        notifyInterstitialFailed(listener, "InterstitialAd(Custom) not show. ShowCustomAdsOnBackFill flag is false");
                                        showInterstitialAd(activity);
                                    }
                                }
                            });
                        } else {
                            if (isShowCustomInterstitialAd()) {
                                // In direct-custom mode no network reload follows, because
                                // showInterstitialAd would refuse anyway while the direct flag is
                                // on.
                                AdClassCustom.showCustomInterstitialAd(activity, showLoader, loaderTimer, AppDataUtils.appOpenAdType, () -> notifyInterstitialCallback(listener));
                            } else {
                                notifyInterstitialFailed(listener, "InterstitialAd(Custom) not show. ShowCustomInterstitialAd flag is false");
                            }
                        }
                    } else {
                        // Each early rejection reports through notifyInterstitialFailed, so the
                        // listener always gets its callback even when no ad was attempted.
                        notifyInterstitialFailed(listener, "InterstitialAd is not show. AdPlacementName is null/empty or ShowAd flag is false");
                    }
                } else {
                    notifyInterstitialFailed(listener, "InterstitialAd is not show. No internet connection");
                }
            } else {
                notifyInterstitialFailed(listener, "InterstitialAd is not show. Premium User");
            }
        } else {
            notifyInterstitialFailed(listener, "InterstitialAd is not show. Activity is null");
        }
    }



    /**
     * @param activity       current activity
     * @param adContainer    Ad Container for holding the ad
     * @param cancelView     Loading indicator view which will be dismiss after ad will be loaded
     * @param placementName  Ad Placement(split) name
     * @param adSize         Native Ad Size
     * @param nativeCallback Ad loaded/failed callback
     */
    public static void showNativeAd(Activity activity, ViewGroup adContainer, View cancelView, String placementName, int adSize, AppDataUtils.NativeAdCallback nativeCallback) {
        // Mirrors the banner flow for native ads, using the nativeAdId set. The tag argument
        // routes every failure log to "CustomNativeAd" through onNativeAdFailed.
        boolean showAd = isAdShownForPlacement(placementName);
        if (activity != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(activity)) {
                    if (adContainer != null) {
                        if (showAd) {
                            if (!isShowDirectCustomAds()) {
                                // cancelView is not passed to AdClassTopOn here, so the loaded and
                                // failed handlers in this method are what hide it.
                                AdClassTopOn.loadNativeAd(activity, adContainer, nativeAdId1, nativeAdId2, nativeAdId3, adSize, new AppDataUtils.NativeAdCallback() {
                                    @Override
                                    public void onAdLoaded() {
                                        if (nativeCallback != null) {
                                            nativeCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        // A failed network native ad falls back to
                                        // AdClassCustom.showCustomNativeAd with the same adSize
                                        // and container, only when both the backfill and
                                        // custom-native switches are on.
                                        if (isShowCustomAdsOnBackFill()) {
                                            if (isShowCustomNativeAd()) {
                                                AdClassCustom.showCustomNativeAd(activity, adSize, adContainer, new AdClassCustom.CustomAdCallback() {
                                                    @Override
                                                    public void onAdLoaded() {
                                                        if (nativeCallback != null) {
                                                            nativeCallback.onAdLoaded();
                                                        }
                                                        if (cancelView != null) {
                                                            cancelView.setVisibility(View.GONE);
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdFailed() {
                                                        onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "");
                                                    }
                                                });
                                            } else {
                                                onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd(Custom) not show. ShowCustomNativeAd flag is false");
                                            }
                                        } else {
                                            onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd(Custom) not show. showCustomAdsOnBackFill flag is false");
                                        }
                                    }
                                });
                            } else if (isShowCustomNativeAd()) {
                                // In direct-custom mode only the custom native ad is tried; its
                                // failure uses an empty message, so only the caller's callback
                                // reports it.
                                AdClassCustom.showCustomNativeAd(activity, adSize, adContainer, new AdClassCustom.CustomAdCallback() {
                                    @Override
                                    public void onAdFailed() {
                                        onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "");
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        if (nativeCallback != null) {
                                            nativeCallback.onAdLoaded();
                                        }
                                        if (cancelView != null) {
                                            cancelView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd(Custom) not show. ShowCustomNativeAd flag is false");
                            }
                        } else {
                            // The two string parts are joined with no separator, so the log reads
                            // "...null/empty ShowAd flag is false".
                            onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd not requested. AdPlacementName is null/empty " + "ShowAd flag is false");
                        }
                    } else {
                        onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd not requested. AdContainer is null");
                    }
                } else {
                    onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd not requested. No internet connection");
                }
            } else {
                onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd not requested. Premium User");
            }
        } else {
            onNativeAdFailed(nativeCallback, cancelView, "CustomNativeAd", "NativeAd not requested. Activity is null");
        }
    }
    /**
     * @param context    current context
     */
    public static void preloadNativeAd(Context context) {
        // A background preload with no view or callback, so failures are only logged under the
        // "CustomNativeAd(Preloaded)" tag. No placement check is made, unlike showNativeAd.
        if (context != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(context)) {
                    if (!isShowDirectCustomAds()) {
                        // Preloading is skipped in direct-custom mode, because in that mode
                        // showNativeAd goes straight to the custom ad and never uses the network.
                        AdClassTopOn.preloadNativeAd(context, nativeAdId1, nativeAdId2, nativeAdId3);
                    } else {
                        logPreloadedNativeAdFailure("NativeAd(Preload) not requested. Only show custom Ad (showDirect CustomAd is true)");
                    }
                } else {
                    logPreloadedNativeAdFailure("NativeAd(Preload) not requested. No internet connection");
                }
            } else {
                logPreloadedNativeAdFailure("NativeAd(Preload) not requested. Premium User");
            }
        } else {
            logPreloadedNativeAdFailure("NativeAd not requested. Activity is null");
        }
    }

    /**
     * @param context    current context
     */
    public static void preloadNativeLauncherAd(Context context) {
        // The same gates as preloadNativeAd; only the id set differs, and both go through
        // AdClassTopOn.preloadNativeAd.
        if (context != null) {
            if (!isPremiumUser()) {
                if (InternetUtils.isInternetAvailable(context)) {
                    if (!isShowDirectCustomAds()) {
                        AdClassTopOn.preloadNativeAd(context, nativeLauncherAdId1, nativeLauncherAdId2, nativeLauncherAdId3);
                    } else {
                        logPreloadedNativeAdFailure("NativeAd(Preload) not requested. Only show custom Ad (showDirect CustomAd is true)");
                    }
                } else {
                    logPreloadedNativeAdFailure("NativeAd(Preload) not requested. No internet connection");
                }
            } else {
                logPreloadedNativeAdFailure("NativeAd(Preload) not requested. Premium User");
            }
        } else {
            logPreloadedNativeAdFailure("NativeAd not requested. Activity is null");
        }
    }



    /**
     * Notify interstitial ad failure to callback
     *
     * @param listener interstitial ad callback
     * @param log      log message
     */
    public static void notifyInterstitialFailed(AppDataUtils.InterstitialCallback listener, String log) {
        // Null or empty messages are not logged, which lets success-style callers such as
        // notifyInterstitialCallback reuse this method silently.
        if (log != null && !log.isEmpty()) {
            LogUtils.log("CustomInterstitialAd", log);
        }
        // The listener receives onResult(true) and then onResult(false) right away. This is the
        // same order the network path produces for a shown and then closed ad, so callers handle
        // one sequence whether or not an ad appeared.
        if (listener != null) {
            listener.onResult(true);
            listener.onResult(false);
        }
    }

    /**
     * Notify custom interstitial ad close/load failure to interstitial ad callback
     *
     * @param listener interstitial ad callback
     */
    public static void notifyInterstitialCallback(AppDataUtils.InterstitialCallback listener) {
        // Used when a custom interstitial finishes in direct-custom mode; the empty message keeps
        // this normal ending out of the log.
        notifyInterstitialFailed(listener, "");
    }

    /**
     * Serves the separate InterstitialAdCallback interface, which gets a single onAdClose rather
     * than the true/false pair.
     */
    public static void notifyInterstitialAdClosed(AppDataUtils.InterstitialAdCallback listener, String log) {
        if (log != null && !log.isEmpty()) {
            LogUtils.log("CustomInterstitialAd", log);
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }
    /**
     * The completion action for a backfilled custom interstitial: the listener is notified first,
     * then the next network interstitial is requested.
     */
    private static void notifyInterstitialAndShowAd(AppDataUtils.InterstitialCallback listener, Activity activity) {
        notifyInterstitialFailed(listener, "");
        showInterstitialAd(activity);
    }

    /**
     * Check for whether show loader before interstitial ad or not
     *
     */
    public static boolean isShowLoaderBeforeInterAd() {
        // Defaults to false, so no loader is shown before an interstitial unless the stored
        // setting turns it on.
        return SharePrefManager.getBoolean("show_loader_before_inter_ad", false);
    }


    /**
     * Get Loading time(timer) before interstitial ad
     *
     */
    public static int getLoadingTimeBeforeInterAd() {
        // Falls back to 1500 when the key has never been written; the value is passed unchanged to
        // both interstitial back ends.
        return SharePrefManager.getInt("loading_time_in_milliseconds_before_inter_ad", 1500);
    }

    /**
     * Returns false for a null or empty name, a missing or empty stored list, or a name not in the
     * list; otherwise it returns the stored flag. Example: with entries home (show true) and
     * settings (show false), "home" gives true, "settings" gives false, and "profile" gives false.
     */
    public static boolean isAdShownForPlacement(String adPlacementName) {
        if (adPlacementName == null || adPlacementName.isEmpty()){
            return false;
        }
        boolean showAd = false;
        // The list is parsed again with Gson on every call, so a change written to show_key_of_ads
        // applies to the next ad request without any reload.
        String data = SharePrefManager.getString("show_key_of_ads", "");
        if (data != null && !data.isEmpty()) {
            Gson gson = new Gson();
            AdsShowModel[] adIdsShowModel = gson.fromJson(data, AdsShowModel[].class);
            if (adIdsShowModel != null) {
                for (AdsShowModel adShowArrayItem : adIdsShowModel) {
                    // The loop stops at the first entry whose name matches exactly, so the first
                    // of any duplicate entries decides the result and matching is case-sensitive.
                    if (adShowArrayItem.getPlacementName().equals(adPlacementName)) {
                        showAd = adShowArrayItem.isShowAd();
                        break;
                    }
                }
            }
        }
        return showAd;
    }


    /**
     * The order is log, then callback, then hide the loading view. The caller's tag chooses the
     * log channel, and an empty message skips the log.
     */
    public static void onNativeAdFailed(AppDataUtils.NativeAdCallback nativeCallback, View cancelView, String tag, String log) {
        if (log != null && !log.isEmpty()) {
            LogUtils.log(tag, log);
        }
        if (nativeCallback != null) {
            nativeCallback.onAdFailed();
        }
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * The same steps as onNativeAdFailed, but for the preloaded-ad callback type, with the tag
     * fixed to "CustomNativeAd(Preloaded)".
     */
    public static void onPreloadedNativeAdFailed(AppDataUtils.NativeAdCallbackPreLoaded nativeCallback, View cancelView, String log) {
        if (log != null && !log.isEmpty()) {
            LogUtils.log("CustomNativeAd(Preloaded)", log);
        }
        if (nativeCallback != null) {
            nativeCallback.onAdFailed();
        }
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
    }

    public static void logPreloadedNativeAdFailure(String log) {
        if (log != null && !log.isEmpty()) {
            LogUtils.log("CustomNativeAd(Preloaded)", log);
        }
    }

    /**
     * Unlike the other failure helpers, this one logs even an empty message and also hides the ad
     * container itself. It notifies whichever of the native and banner callbacks are non-null.
     */
    public static void onNativeAndBannerAdFailed(AppDataUtils.NativeAdCallback nativeCallback,
                                                 AppDataUtils.BannerAdCallback bannerAdCallback,
                                                 View adContainer,
                                                 View cancelView,
                                                 String log) {
        LogUtils.log("CustomNativeAd", log);

        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
        if (nativeCallback != null) {
            nativeCallback.onAdFailed();
        }
        if (bannerAdCallback != null) {
            bannerAdCallback.onAdFailed();
        }
    }

    /**
     * Every banner rejection and fallback failure in this class ends here. An empty message
     * suppresses only the log, never the callback.
     */
    public static void onBannerAdFailed(AppDataUtils.BannerAdCallback bannerAdCallback, View cancelView, String log) {
        if (log != null && !log.isEmpty()) {
            LogUtils.log("CustomBannerAd", log);
        }
        if (bannerAdCallback != null) {
            bannerAdCallback.onAdFailed();
        }
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Read the ad ids and timers stored in preferences into the static fields
     */
    public static void loadAdIds() {
        // In the develop environment with failAllAds set, no ids are assigned, so they keep their
        // current values (empty strings on first run) and only the interstitial timer is set.
        if (AppDataUtils.environment.equals("develop") && AppDataUtils.failAllAds) {
            LogUtils.log("CustomAds", "Failed all ads. failAllAds flag is true in Init method");
            interstitialTimerSeconds = AppDataUtils.developInterstitialTimer;
        } else {
            // ad_data_ids holds a JSON array of AdTimerIdsModel. Each entry's placement type picks
            // which field group its three ids (and, for interstitial types, its timer) go into.
            String data = SharePrefManager.getString("ad_data_ids", "");
            if (data != null && !data.isEmpty()) {
                LogUtils.log("CustomAds", "Set ad ids");
                for (AdTimerIdsModel model : new Gson().fromJson(data, AdTimerIdsModel[].class)) {
                    String placementType = model.getPlacementType();
                    // Types that match no case are ignored. If two entries share a type, the later
                    // one overwrites the earlier, because the fields are reassigned in array
                    // order.
                    switch (placementType) {
                        case "Native":
                            nativeAdId1 = model.getAdId1();
                            nativeAdId2 = model.getAdId2();
                            nativeAdId3 = model.getAdId3();
                            break;
                        case "Reward":
                            rewardAdId1 = model.getAdId1();
                            rewardAdId2 = model.getAdId2();
                            rewardAdId3 = model.getAdId3();
                            break;
                        case "Interstitial_Streaming":
                            interstitialStreamingAdId1 = model.getAdId1();
                            interstitialStreamingAdId2 = model.getAdId2();
                            interstitialStreamingAdId3 = model.getAdId3();
                            interstitialStreamingTimer = model.getTimer();
                            break;
                        case "Native_Launcher_New":
                            nativeLauncherNewAdId1 = model.getAdId1();
                            nativeLauncherNewAdId2 = model.getAdId2();
                            nativeLauncherNewAdId3 = model.getAdId3();
                            break;
                        case "Native_Launcher":
                            nativeLauncherAdId1 = model.getAdId1();
                            nativeLauncherAdId2 = model.getAdId2();
                            nativeLauncherAdId3 = model.getAdId3();
                            break;
                        case "Banner_Google_After_Call":
                            bannerGoogleAfterCallAdId1 = model.getAdId1();
                            bannerGoogleAfterCallAdId2 = model.getAdId2();
                            bannerGoogleAfterCallAdId3 = model.getAdId3();
                            break;
                        case "Interstitial":
                            interstitialAdId1 = model.getAdId1();
                            interstitialAdId2 = model.getAdId2();
                            interstitialAdId3 = model.getAdId3();
                            // Development builds ignore the stored timer and use
                            // developInterstitialTimer; the inner break leaves the case before the
                            // stored value is read.
                            if (AppDataUtils.environment.equals("develop")) {
                                interstitialTimerSeconds = AppDataUtils.developInterstitialTimer;
                                break;
                            }
                            // The stored timer is used as seconds, because startInterstitialTimer
                            // multiplies interstitialTimerSeconds by 1000.
                            interstitialTimerSeconds = model.getTimer();
                            break;
                        case "AppOpen":
                            appOpenAdId1 = model.getAdId1();
                            appOpenAdId2 = model.getAdId2();
                            appOpenAdId3 = model.getAdId3();
                            break;
                        case "Banner_Google":
                            bannerGoogleAdId1 = model.getAdId1();
                            bannerGoogleAdId2 = model.getAdId2();
                            bannerGoogleAdId3 = model.getAdId3();
                            break;
                        case "Native_Streaming":
                            nativeStreamingAdId1 = model.getAdId1();
                            nativeStreamingAdId2 = model.getAdId2();
                            nativeStreamingAdId3 = model.getAdId3();
                            break;
                        case "Native_After_Call":
                            nativeAfterCallAdId1 = model.getAdId1();
                            nativeAfterCallAdId2 = model.getAdId2();
                            nativeAfterCallAdId3 = model.getAdId3();
                            break;
                        case "Banner":
                            bannerAdId1 = model.getAdId1();
                            bannerAdId2 = model.getAdId2();
                            bannerAdId3 = model.getAdId3();
                            break;
                        default:
                            break;
                    }
                }
                // This runs after the loop, so the fixed value replaces whatever the stored data
                // put in these two id1 fields. It only happens when ad_data_ids was non-empty,
                // since this sits inside that branch.
                if (AppDataUtils.environment.equals("develop")) {
                    // Google test banner unit for development builds
                    bannerGoogleAdId1 = "ca-app-pub-3940256099942544/9214589741";
                    bannerGoogleAfterCallAdId1 = "ca-app-pub-3940256099942544/9214589741";
                }
            }
        }
    }



    /**
     * Register app open manager for auto load and show app open ad
     *
     * @param application           Application context
     * @param placementName         ad Placement(split) name
     * @param adType                app open ad type (not used here)
     * @param exceptionalActivities List of activities where we need to stop show app open ad
     */
    public static void registerAppOpenManager(Application application, String placementName, int adType, ArrayList<String> exceptionalActivities) {
        // The new manager is not kept in a field; it stays reachable through its registrations
        // with the application and ProcessLifecycleOwner. Each call adds another manager, so
        // repeated calls lead to repeated show attempts on every foreground.
        if (application != null) {
            LogUtils.log("CustomAds","Set AppOpenAd New");
            new AppOpenManager(application, placementName, exceptionalActivities);
        } else {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd not set. Activity is null");
        }
    }

    /**
     * Writes the same key that isPremiumUser reads, and every show and load method checks that key
     * on each call, so the change applies to the next ad request.
     */
    public static void setPremiumUser(boolean premiumUser) {
        SharePrefManager.putBoolean("is_premium_user", premiumUser);
    }

    /**
     * Route WebView traffic through the stored server url when the feature is supported
     */
    public static void applyProxyOverride() {
        // An empty server URL leaves WebView networking as it is; the URL is read from preferences
        // twice, once for the check and once for the rule.
        if (!getServerUrl().isEmpty()) {
            // Rules are tried in order: first the stored proxy, then addDirect, which adds a
            // direct connection as the last rule.
            ProxyConfig config = new ProxyConfig.Builder().addProxyRule(getServerUrl()).addDirect().build();
            // ProxyController may only be used when the PROXY_OVERRIDE feature is supported, so on
            // WebView versions without it the override is skipped with no log.
            if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                ProxyController.getInstance().setProxyOverride(config, runnable -> executeProxyCallback(runnable), () -> onProxyOverrideSet());
            }
        }
    }

    public static void removeProxyOverride() {
        if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
            // A new single-thread executor is made for each call and shut down from inside the
            // completion listener, so its thread ends once the clear has been reported.
            ExecutorService service = Executors.newSingleThreadExecutor();
            ProxyController.getInstance().clearProxyOverride(service, () -> {
                onProxyCleared();
                service.shutdown();
            });
        }
    }

    public static void onProxyCleared() {
    }

    /**
     * Executor for the proxy override listener; the given task is not run.
     */
    public static void executeProxyCallback(Runnable runnable) {
    }

    public static void onProxyOverrideSet() {
    }

    /**
     * The flag goes false at once, and the timer sets it back true after interstitialTimerSeconds
     * seconds. Example: 30 gives 30000 ms with a tick every 1000 ms; 0 finishes almost at once.
     * Starting it again while one runs makes a second timer, and whichever finishes first sets the
     * flag true.
     */
    public static void startInterstitialTimer() {
        interstitialTimerFinished = false;
        LogUtils.log("CustomInterstitialAd", "InterstitialAd timer start");
        // CountDownTimer delivers its callbacks through a Handler, so this method should be called
        // from a thread that has a Looper, such as the main thread.
        new CountDownTimer(interstitialTimerSeconds * 1000L, 1000L) {
            @Override
            public void onFinish() {
                LogUtils.log("CustomInterstitialAd", "InterstitialAd timer done");
                AdManager.interstitialTimerFinished = true;
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Pick a random server from a JSON array of servers
     */
    public static ServerModel getRandomServer(String response) {
        if (response != null && !response.isEmpty()) {
            try {
                ServerModel[] models = new Gson().fromJson(response, ServerModel[].class);
                // Picks a uniform index from 0 to length minus 1; for three servers, each is
                // returned with probability one third. An empty array makes nextInt(0) throw, and
                // the catch turns that into null.
                return models[new Random().nextInt(models.length)];
            } catch (Exception e) {
                // Any parse or selection exception, including a null array from a literal "null"
                // response, ends here and gives null, so callers must handle a null server.
                LogUtils.log("", "");
                return null;
            }
        }
        LogUtils.log("", "Response is empty");
        return null;
    }

    /**
     * Each accessor from here on reads SharePrefManager on every call with a fixed default, so
     * values written elsewhere apply at the next ad call without a reload.
     */
    public static boolean isShowCustomNativeAd() {
        return SharePrefManager.getBoolean("show_custom_native_ad", false);
    }

    /**
     * Only matters together with the matching per-format custom switch; every backfill branch
     * checks this flag first.
     */
    public static boolean isShowCustomAdsOnBackFill() {
        return SharePrefManager.getBoolean("show_custom_ads_on_back_fill", false);
    }

    public static boolean isShowCustomWebView() {
        return SharePrefManager.getBoolean("show_custom_webview", false);
    }

    /**
     * When true, the show methods skip AdClassTopOn entirely, and the load and preload methods
     * make no request.
     */
    public static boolean isShowDirectCustomAds() {
        return SharePrefManager.getBoolean("show_direct_custom_ads", false);
    }

    public static String getAppId() {
        return SharePrefManager.getString("app_id", "");
    }

    public static String getCustomAdData() {
        return SharePrefManager.getString("custom_ad_data_of_interstitial_native_and_banner", "");
    }

    /**
     * Defaults to 0 when the key has never been written.
     */
    public static int getCustomWebViewShowCount() {
        return SharePrefManager.getInt("custom_webview_show_count", 0);
    }

    public static String getPassword() {
        return SharePrefManager.getString("password", "");
    }

    public static String getPrivacyPolicy() {
        return SharePrefManager.getString("privacy_policy", "");
    }

    public static String getServerUrl() {
        return SharePrefManager.getString("server_url", "");
    }

    public static String getStoreApiKey() {
        return SharePrefManager.getString("store_api_key", "");
    }

    public static String getStoreDomain() {
        return SharePrefManager.getString("store_domain", "");
    }

    public static String getStoreId() {
        return SharePrefManager.getString("store_id", "");
    }

    public static String getTermsAndConditions() {
        return SharePrefManager.getString("terms_and_conditions", "");
    }

    public static String getUserName() {
        return SharePrefManager.getString("user_name", "");
    }

    /**
     * The only boolean here whose default is true.
     */
    public static boolean isOrganicUser() {
        return SharePrefManager.getBoolean("is_organic_user", true);
    }

    /**
     * Checked by every show, load and preload method and, through AppOpenManager, before loadAdIds
     * runs on process creation.
     */
    public static boolean isPremiumUser() {
        return SharePrefManager.getBoolean("is_premium_user", false);
    }

    public static boolean isShowCustomAppOpenAd() {
        return SharePrefManager.getBoolean("show_custom_app_open_ad", false);
    }

    public static boolean isShowCustomBannerAd() {
        return SharePrefManager.getBoolean("show_custom_banner_ad", false);
    }

    public static boolean isShowCustomInterstitialAd() {
        return SharePrefManager.getBoolean("show_custom_interstitial_ad", false);
    }


    /**
     * Tracks the most recently started or resumed activity and, when the whole process comes to
     * the foreground, runs the checks in showAppOpenAdIfAllowed before showing an app open ad in
     * that activity for the stored placement.
     */
    public static class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
        public Activity currentActivity;
        public String placementName;
        public Application application;
        public ArrayList<String> exceptionalActivities;

        /**
         * Registers for both per-activity callbacks and process lifecycle events. A new
         * ProcessLifecycleOwner observer is brought up to the current state at once, so
         * registering after startup delivers ON_CREATE and ON_START immediately, and the lifecycle
         * expects this call on the main thread.
         */
        public AppOpenManager(Application application, String placementName, ArrayList<String> exceptionalActivities) {
            this.application = application;
            this.exceptionalActivities = exceptionalActivities;
            this.placementName = placementName;
            application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Process ON_START fires when the app goes from no started activities to one, not on
            // every activity change, so the ad is tried once per return to the foreground.
            if (event.equals(Lifecycle.Event.ON_START)) {
                // A null list means no exclusions, so the show is tried even without a tracked
                // activity; showAppOpenAdForPlacement then logs and stops if the activity is null.
                if (exceptionalActivities == null) {
                    // show app open ad
                    showAppOpenAdIfAllowed();
                } else if (currentActivity != null) {
                    String className = currentActivity.getClass().getSimpleName();
                    // Matching uses the simple class name, so list entries must be plain names:
                    // "SplashActivity" matches any package's SplashActivity, while a fully
                    // qualified name never matches.
                    if (exceptionalActivities != null && !exceptionalActivities.contains(className)) {
                        // show app open ad
                        showAppOpenAdIfAllowed();
                    } else {
                        LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Current activity is keep from AppOpenAd");
                    }
                } else {
                    LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Current activity is null");
                }
            } else if (event.equals(Lifecycle.Event.ON_CREATE) && !isPremiumUser()) {
                loadAdIds();
            }
        }

        /**
         * Checks run in a fixed order and the first true condition wins. Interstitial, rewarded,
         * and already-showing app open ads all block a new app open ad, and only appOpenAdDisabled
         * is reset after it blocks one.
         */
        public void showAppOpenAdIfAllowed() {
            if (AdClassTopOn.interstitialShown) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Interstitial is showing");
            } else if (AdClassCustom.customInterstitialShowing) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Interstitial(Custom) is showing");
            } else if (AdClassTopOn.rewardVideoLoading) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. RewardedAd is requested");
            } else if (AdClassTopOn.rewardPlaying) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. RewardedAd is showing");
            } else if (AdClassTopOn.rewardedInterstitialShowing) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. RewardedInterstitialAd is showing");
            } else if (appOpenAdRemoved) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Remove AppOpenAd");
            } else if (appOpenAdDisabled) {
                // Cleared before logging so that only this one foreground is skipped; the next
                // ON_START can show an ad again.
                appOpenAdDisabled = false;
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. Disable AppOpenAd");
            } else if (AdClassTopOn.appOpenShowing) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. AppOpenAd is already showing");
            } else if (AdClassCustom.customAppOpenShowing) {
                LogUtils.log("CustomAppOpenAd", "AppOpenAd not show. CustomAppOpenAd is already showing");
            } else {
                // currentActivity may still be null here when exceptionalActivities is null;
                // showAppOpenAdForPlacement logs that case and stops.
                showAppOpenAdForPlacement(currentActivity, placementName);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Both started and resumed update the reference, so the latest foreground activity is
            // used even when the process ON_START arrives between those two callbacks.
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Any destroyed activity clears the reference, not only the current one; the next
            // started or resumed activity sets it again.
            currentActivity = null;
        }
    }
}
