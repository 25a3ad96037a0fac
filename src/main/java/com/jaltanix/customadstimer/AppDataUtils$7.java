/*
 * Volley response handler that passes the raw response body to a TrendingAppsCallback on success.
 * On failure it calls onFailure after logging, through AppDataUtils.notifyTrendingApps. A null
 * callback is skipped in both cases.
 */
package com.jaltanix.customadstimer;

import com.jaltanix.customadstimer.utils.LogUtils;
import com.jaltanix.customadstimer.utils.VolleyUtils;

class AppDataUtils$7 extends VolleyUtils.VolleyResponse {
    public AppDataUtils.TrendingAppsCallback callback;

    @Override
    public void onFailure(String message, String errorResponse) {
        super.onFailure(message, errorResponse);
        AppDataUtils.notifyTrendingApps(callback, "Api calling failed. " + message);
    }

    @Override
    public void onSuccess(String rawResult, String message) {
        super.onSuccess(rawResult, message);
        LogUtils.log("TrendingApps", "Trending Apps get successfully.");
        if (callback != null) {
            callback.onSuccess(rawResult);
        }
    }
}
