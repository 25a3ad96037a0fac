/*
 * Receives the custom-ads API response requested by AppDataUtils.requestCustomAdsFromApi. It
 * caches a non-empty body and then tells the APICallback this step is over.
 */
package com.jaltanix.customadstimer;

import com.jaltanix.customadstimer.utils.VolleyUtils;

class AppDataUtils$5 extends VolleyUtils.VolleyResponse {
    public final AppDataUtils.APICallback callback;

    public AppDataUtils$5(AppDataUtils.APICallback apiCallback) {
        this.callback= apiCallback;
    }

    @Override
    public void onFailure(String message, String errorResponse) {
        super.onFailure(message, errorResponse);
        // Failure still reaches the caller as onSuccess through notifyApiResult, so app-data
        // loading continues.
        AppDataUtils.notifyApiResult(callback, "Failed to get custom ads data from API. " + message);
    }

    @Override
    public void onSuccess(String rawResult, String message) {
        super.onSuccess(rawResult, message);

        // A null or empty body leaves any earlier cached ad data in place.
        if (rawResult != null && !rawResult.isEmpty()) {
            SharePrefManager.putString("custom_ad_data_of_interstitial_native_and_banner", rawResult);
        }

        AppDataUtils.notifyApiResult(callback, "Get custom ads data successfully.");
    }
}
