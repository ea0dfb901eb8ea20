/*
 * Writes one string per key into the private "hzsdk_cache" preferences file; apply updates memory
 * at once and writes to disk in the background, and a later save for the same key replaces the
 * earlier value.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;

/**
 * Last server answers kept in SharedPreferences, one entry per key.
 */
public class ShareCache {
    public static void save(Context context, String key, String value) {
        context.getSharedPreferences("hzsdk_cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
