/*
 * Sends HTTP requests through one shared Volley queue and turns each reply into a success or
 * failure callback. sendRequest joins the base and API URLs, adds an API-key header and any POST
 * params, and queues the request. The reply goes to parseResponse or handleError, and each passes
 * the API URL on as the request name. The queue is created on the first call and reused after
 * that.
 */
package com.jaltanix.customadstimer.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyUtils
{
    /**
     * Matches Volley's POST method code, so getParams below sends a body only for POST requests.
     */
    public static final int METHOD_POST = 1;
    public static VolleyUtils instance = null;
    private static RequestQueue requestQueue = null;

    public static VolleyUtils getInstance()
    {
        if (instance == null)
        {
            instance = new VolleyUtils();
        }
        return instance;
    }

    /**
     * Expects a body like {"code":1,"data":"..."}; only code 1 passes data to onSuccess. Any other
     * code, a missing key or a non-JSON body calls onFailure with an empty error.
     */
    public static void parseResponse(VolleyResponse volleyResponse, String mRequestName, String str)
    {
        try
        {
            JSONObject mainObj = new JSONObject(str);
            int code = mainObj.getInt("code");
            String data = mainObj.getString("data");
            if (code == 1)
            {
                volleyResponse.onSuccess(data, mRequestName);
            }
            else
            {
                volleyResponse.onFailure("", mRequestName);
            }
        }
        catch (JSONException e)
        {
            volleyResponse.onFailure("", mRequestName);
        }
    }

    public static void handleError(VolleyResponse volleyResponse, String mRequestName, VolleyError volleyError)
    {
        // The error text is the VolleyError's string form.
        volleyResponse.onFailure(volleyError + "", mRequestName);
    }

    public void sendRequest(Context context, int method, String baseUrl, final String apiUrl, final Map<String, String> params, VolleyResponse volleyResponse)
    {
        // The URLs are joined with no separator: "a/" plus "list" gives "a/list".
        baseUrl += apiUrl;
        StringRequest myRequest = new StringRequest(method, baseUrl, str -> parseResponse(volleyResponse, apiUrl, str), error -> handleError(volleyResponse, apiUrl, error))
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headers = new HashMap<>();
                // The Api-key header is sent only when the stored key is non-empty; otherwise
                // Volley's default headers are used.
                String apiKey = AppDataUtils.getStoreApiKey();
                headers.put("Api-key", apiKey);
                if (!apiKey.isEmpty())
                {
                    return headers;
                }
                else
                {
                    return super.getHeaders();
                }
            }

            @Override
            public Map<String, String> getParams()
            {
                // A null return means the request has no form body.
                if (method == METHOD_POST)
                    if (params != null)
                        return params;
                return null;
            }
        };
        // 5000 ms timeout and 2 retries, so at most three attempts.
        myRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null)
        {
            // Built from the application context because the queue outlives any single caller.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(myRequest);
    }

    /**
     * Both callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    public static class VolleyResponse
    {

        public void onSuccess(String response, String mRequestName)
        {
            // Override this method if you need it
        }

        public void onFailure(String error, String mRequestName)
        {
            // Override this method if you need it
        }
    }
}
