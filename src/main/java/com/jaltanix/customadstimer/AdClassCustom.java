package com.jaltanix.customadstimer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltanix.customadstimer.models.CustomAdModel;
import com.jaltanix.customadstimer.utils.LogUtils;

import java.util.Random;

/**
 * The maker's own ads, drawn from the cached custom-ad data (AdManager.getCustomAdData(), a JSON
 * array of CustomAdModel). Each call picks one entry at random and shows its texts; a click opens
 * click_link. With no data, banner and native report onAdFailed, app open reports onAdFailed and
 * the interstitial reports its close at once.
 */
class AdClassCustom {
    public static boolean customInterstitialShowing = false;
    public static boolean customAppOpenShowing = false;

    public interface CustomAdCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    /**
     * Called once the custom interstitial has closed or could not be shown.
     */
    public interface CustomAdCloseCallback {
        void onAdClosed();
    }

    public static CustomAdModel pickAd() {
        try {
            CustomAdModel[] ads = new Gson().fromJson(AdManager.getCustomAdData(), CustomAdModel[].class);
            if (ads != null && ads.length > 0) {
                return ads[new Random().nextInt(ads.length)];
            }
        } catch (Exception e) {
            LogUtils.log("CustomAds", "Custom ad data is not readable");
        }
        return null;
    }

    /**
     * Every banner size gets the same text layout, which fills the container's width.
     */
    public static void showCustomBannerAd(Activity activity, ViewGroup adContainer, AppDataUtils.CustomBannerAdSize size, CustomAdCallback callback) {
        CustomAdModel ad = pickAd();
        if (activity == null || adContainer == null || ad == null) {
            LogUtils.log("CustomBannerAd", "BannerAd(Custom) not show. No custom ad data");
            if (callback != null) callback.onAdFailed();
            return;
        }
        showInContainer(adContainer, buildAdView(activity, ad));
        if (callback != null) callback.onAdLoaded();
    }

    /**
     * layoutId is inflated and its title (R.id.r), description (R.id.m) and call-to-action (R.id.p)
     * views are filled; a value that is no layout gives the plain text layout instead.
     */
    public static void showCustomNativeAd(Activity activity, int layoutId, ViewGroup adContainer, CustomAdCallback callback) {
        CustomAdModel ad = pickAd();
        if (activity == null || adContainer == null || ad == null) {
            LogUtils.log("CustomNativeAd", "NativeAd(Custom) not show. No custom ad data");
            if (callback != null) callback.onAdFailed();
            return;
        }
        View adView;
        try {
            adView = LayoutInflater.from(activity).inflate(layoutId, adContainer, false);
            setText(adView.findViewById(R.id.r), ad.getTitle());
            setText(adView.findViewById(R.id.m), ad.getDescription());
            setText(adView.findViewById(R.id.p), ad.getButtonText());
            adView.setOnClickListener(v -> openLink(activity, ad.getClickLink()));
        } catch (Resources.NotFoundException e) {
            adView = buildAdView(activity, ad);
        }
        showInContainer(adContainer, adView);
        if (callback != null) callback.onAdLoaded();
    }

    /**
     * With showLoader, the loader layout is shown for loaderMillis before the ad.
     */
    public static void showCustomInterstitialAd(Activity activity, boolean showLoader, int loaderMillis, int loaderLayoutId, CustomAdCloseCallback callback) {
        CustomAdModel ad = pickAd();
        if (activity == null || activity.isFinishing() || ad == null) {
            LogUtils.log("CustomInterstitialAd", "InterstitialAd(Custom) not show. No custom ad data");
            if (callback != null) callback.onAdClosed();
            return;
        }
        customInterstitialShowing = true;
        Runnable onClose = () -> {
            customInterstitialShowing = false;
            if (callback != null) callback.onAdClosed();
        };
        if (showLoader) {
            Dialog loader = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
            loader.setContentView(loaderLayoutId);
            loader.setCancelable(false);
            loader.show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (loader.isShowing()) loader.dismiss();
                showFullScreen(activity, ad, onClose);
            }, loaderMillis);
        } else {
            showFullScreen(activity, ad, onClose);
        }
    }

    public static void showCustomAppOpenAd(Activity activity, AppDataUtils.AppOpenAdCallback callback) {
        CustomAdModel ad = pickAd();
        if (activity == null || activity.isFinishing() || ad == null) {
            LogUtils.log("CustomAppOpenAd", "AppOpenAd(Custom) not show. No custom ad data");
            if (callback != null) callback.onAdFailed();
            return;
        }
        customAppOpenShowing = true;
        showFullScreen(activity, ad, () -> {
            customAppOpenShowing = false;
            if (callback != null) callback.onAdClose();
        });
    }

    /**
     * A full-screen dialog with the ad and a close button; onClose runs when it is dismissed, or
     * at once when the activity has gone.
     */
    public static void showFullScreen(Activity activity, CustomAdModel ad, Runnable onClose) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            onClose.run();
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        LinearLayout layout = (LinearLayout) buildAdView(activity, ad);
        Button close = new Button(activity);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    public static View buildAdView(Activity activity, CustomAdModel ad) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        setText(title, ad.getTitle());
        layout.addView(title);
        TextView description = new TextView(activity);
        setText(description, ad.getDescription());
        layout.addView(description);
        Button action = new Button(activity);
        setText(action, ad.getButtonText());
        action.setOnClickListener(v -> openLink(activity, ad.getClickLink()));
        layout.addView(action);
        layout.setOnClickListener(v -> openLink(activity, ad.getClickLink()));
        return layout;
    }

    public static void showInContainer(ViewGroup adContainer, View adView) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
    }

    /**
     * Empty text hides the view; a missing view is skipped.
     */
    public static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public static void openLink(Activity activity, String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            LogUtils.log("CustomAds", "No app opens " + link);
        }
    }
}
