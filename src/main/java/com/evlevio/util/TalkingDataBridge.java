package com.evlevio.util;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * In-app analytics: events from screens and from HTML5 pages are written to the log under the
 * tag "TalkingData". No data leaves the device.
 */
public final class TalkingDataBridge {

    private static final String TAG = "TalkingData";

    private static TalkingDataBridge instance;

    private TalkingDataBridge() {
    }

    /** Called once from Application.onCreate. */
    public static void init(Context context) {
        Log.i(TAG, "analytics started for " + context.getPackageName());
    }

    public static synchronized TalkingDataBridge getInstance(Context context) {
        if (instance == null) {
            instance = new TalkingDataBridge();
        }
        return instance;
    }

    public static void onEvent(String eventId) {
        onEventWithParams(eventId, null, null);
    }

    public static void onEventWithLabel(String eventId, String label) {
        onEventWithParams(eventId, label, null);
    }

    public static void onEventWithParams(String eventId, String label, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder("event ").append(eventId);
        if (label != null) {
            sb.append(" / ").append(label);
        }
        if (params != null && !params.isEmpty()) {
            sb.append(' ').append(params);
        }
        Log.i(TAG, sb.toString());
    }

    public static void onError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }

    /**
     * Handles a "talkingdata:" link from an HTML5 page, whose JSON names the call
     * ({"functionName":"onEvent","arguments":[eventId, label, {params}]}).
     */
    public void dispatch(Context context, String url, WebView webView) {
        int start = url == null ? -1 : url.indexOf('{');
        if (start < 0) {
            return;
        }
        try {
            JSONObject call = new JSONObject(url.substring(start));
            String function = call.optString("functionName");
            JSONArray args = call.optJSONArray("arguments");
            if (args == null) {
                args = new JSONArray();
            }
            if (!function.startsWith("onEvent")) {
                Log.i(TAG, function + " " + args);
                return;
            }
            String label = args.isNull(1) ? null : args.optString(1, null);
            Map<String, Object> params = null;
            JSONObject json = args.optJSONObject(2);
            if (json != null) {
                params = new HashMap<String, Object>();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, json.opt(key));
                }
            }
            onEventWithParams(args.optString(0), label, params);
        } catch (Exception e) {
            Log.w(TAG, "bad call from page: " + url, e);
        }
    }
}
