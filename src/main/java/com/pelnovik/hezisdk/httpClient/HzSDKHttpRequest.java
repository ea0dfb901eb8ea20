/*
 * Wraps one shared OkHttpClient with 15-second connect and read timeouts. request makes the
 * blocking call, and buildParams form-encodes a map; requestBanners and postParams combine the two
 * with ApiUrls.baseUrl plus a path. The static deviceId is filled from ANDROID_ID by the first
 * constructor that gets a context, and PageTracker reads it.
 */
package com.pelnovik.hezisdk.httpClient;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.utils.ApiUrls;
import com.pelnovik.hezisdk.utils.HzSDKLogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous calls to the SDK server (callers run them off the UI thread): form POST in,
 * response text out, null when the call fails.
 */
public class HzSDKHttpRequest {
    /**
     * Static and shared by all instances; it stays null until an instance is constructed with a
     * non-null context.
     */
    public static String deviceId;
    /**
     * One client for all instances, so OkHttp's connection pool and threads are shared across
     * calls.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public HzSDKHttpRequest(Context context) {
        if (deviceId == null && context != null) {
            // The lookup runs only once; later constructors skip it.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Makes the configured domain end with "/" so the relative paths of ApiUrls can follow it.
     * Applying it again changes nothing.
     */
    public static String resolveDomain(String domain) {
        // Null, empty or slash-terminated input comes back unchanged, so "api/" stays as it is and
        // "api" becomes "api/".
        if (TextUtils.isEmpty(domain) || domain.endsWith("/")) {
            return domain;
        }
        return domain + "/";
    }

    /**
     * Same result as resolveDomain.
     */
    public static String resolveBaseUrl(String baseUrl) {
        return resolveDomain(baseUrl);
    }

    /**
     * POSTs the url-encoded params, or GETs the url when params is null.
     */
    public String request(String url, String params) {
        try {
            // Request.Builder.url throws on a malformed url; the catch below turns that into null.
            Request.Builder builder = new Request.Builder().url(url);
            if (params != null) {
                // Any non-null params, even "", make the call a POST.
                builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params));
            }
            // try-with-resources closes the response, and so its body, on every path.
            try (Response response = client.newCall(builder.build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body. A 2xx reply with an empty body returns "",
                    // which loadTrigger treats as a failure through TextUtils.isEmpty.
                    return response.body().string();
                }
                // Non-2xx answers are logged with their status code and give null.
                HzSDKLogUtils.log("HzSDKHttpRequest==>", url + " answered " + response.code());
            }
        } catch (Exception e) {
            // Any exception, including a timeout after 15 seconds, is logged and gives null.
            HzSDKLogUtils.log("HzSDKHttpRequest==>", url + " failed: " + e);
        }
        return null;
    }

    /**
     * Form-encodes the map (a null value is sent empty). The SDK always asks for encrypt; the
     * server takes the plain form, so the flag changes nothing here.
     */
    public String buildParams(HashMap<String, String> params, boolean encrypt) {
        // Pairs follow HashMap iteration order, which is not fixed.
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Keys and values are both encoded, so {"a b":"x&y"} becomes "a+b=x%26y".
                builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // Null becomes empty text, and spaces become "+", as form encoding expects.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this branch is not expected to run.
            return value;
        }
    }

    /**
     * The banners of the bean's position.
     */
    public String requestBanners(String appkey, HzSDKBean bean) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("key", appkey);
        // bean must not be null; a null position key is sent as empty.
        hashMap.put("position_key", bean.getPositionKey());
        return request(ApiUrls.baseUrl + ApiUrls.bannersPath, buildParams(hashMap, true));
    }

    public String postParams(HashMap<String, String> params) {
        return request(ApiUrls.baseUrl + ApiUrls.paramsPath, buildParams(params, true));
    }
}
