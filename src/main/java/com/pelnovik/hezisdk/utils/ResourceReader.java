/*
 * A lazily created process-wide singleton that opens asset files by name and decodes them to
 * bitmaps.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the images the SDK ships in the app's assets.
 */
public class ResourceReader {
    private static ResourceReader instance;
    private Context context;

    private ResourceReader(Context context) {
        // Keeping the application context means the singleton does not hold on to the activity it
        // was first asked from.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context passed in later
     * calls is ignored.
     */
    public static synchronized ResourceReader getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceReader(context);
        }
        return instance;
    }

    /**
     * Null when the asset is missing or cannot be decoded.
     */
    public Bitmap readBitmap(String fileName) {
        // The stream closes whether decoding succeeds or not; a file that opens but cannot be
        // decoded returns null from decodeStream.
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
