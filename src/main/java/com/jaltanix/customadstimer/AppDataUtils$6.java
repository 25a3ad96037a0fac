/*
 * Volley response handler that sends a failure to the callback's onFailure through
 * AppDataUtils.notifyFeedbackResult, and a success straight to onSuccess. The callback field is
 * set by the caller, and when it is null both outcomes are only logged.
 */
package com.jaltanix.customadstimer;

import com.jaltanix.customadstimer.utils.LogUtils;
import com.jaltanix.customadstimer.utils.VolleyUtils;

class AppDataUtils$6 extends VolleyUtils.VolleyResponse {
    public AppDataUtils.UserFeedBackCallback callback;

    @Override
    public void onFailure(String message, String errorResponse) {
        super.onFailure(message, errorResponse);
        AppDataUtils.notifyFeedbackResult(callback, "Api calling failed. " + message);
    }

    @Override
    public void onSuccess(String rawResult, String message) {
        super.onSuccess(rawResult, message);
        LogUtils.log("UserFeedback", "feedback sent successfully.");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
