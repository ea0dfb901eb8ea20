/*
 * Parses the banner list response into plain objects. parseList checks the envelope's error code
 * and content array, then copies title, imageUrl and url from each entry. When parsing fails it
 * returns whatever it has built so far. The result is never null.
 */
package com.pelnovik.hezisdk.bean;

import android.text.TextUtils;

import com.pelnovik.hezisdk.utils.HzSDKLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One banner of a banner position, as the server lists them under "content".
 */
public class HzSDKBanner {
    public String title;
    public String imageUrl;
    public String url;

    /**
     * Reads {"error":0,"content":[{"title","imageUrl","url"}...]}. An empty, failed or
     * malformed response gives an empty list.
     */
    public static List<HzSDKBanner> parseList(String json) {
        List<HzSDKBanner> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray content = jsonObject.optJSONArray("content");
            // A missing "error" defaults to -1, so a response without it counts as failed.
            if (jsonObject.optInt("error", -1) != 0 || content == null) {
                return list;
            }
            for (int i = 0; i < content.length(); i++) {
                // getJSONObject throws for a non-object entry. The catch then returns the banners
                // that came before it, for example two of three.
                JSONObject item = content.getJSONObject(i);
                HzSDKBanner banner = new HzSDKBanner();
                // optString gives "" for a missing key, so these fields are never null.
                banner.title = item.optString("title");
                banner.imageUrl = item.optString("imageUrl");
                banner.url = item.optString("url");
                list.add(banner);
            }
        } catch (JSONException e) {
            HzSDKLogUtils.log("HzSDKBanner parse error==>", e.getMessage());
        }
        return list;
    }
}
