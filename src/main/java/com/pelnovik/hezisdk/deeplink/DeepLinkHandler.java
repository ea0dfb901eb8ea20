/*
 * Stores the listener from init in a static field that any code can read. Each init call replaces
 * the previous listener.
 */
package com.pelnovik.hezisdk.deeplink;

import android.content.Context;

import com.pelnovik.hezisdk.listener.HzSDKAppLinksListener;

/**
 * Keeps the host's app-links listener for the SDK's pages.
 */
public class DeepLinkHandler {
    public static HzSDKAppLinksListener listener;

    public void init(Context context, HzSDKAppLinksListener listener) {
        DeepLinkHandler.listener = listener;
    }
}
