/*
 * An abstract callback set that the host implements. ActivityLauncher calls requestError or
 * requestSuccess after each trigger request; the other methods cover the opened page, its sharing
 * and icon taps.
 */
package com.pelnovik.hezisdk.listener;

import android.content.Context;

import com.pelnovik.hezisdk.views.HzSDKTriggerView;

/**
 * Callbacks of a trigger and of the activity pages it opens.
 */
public abstract class HzSDKListener {

    /**
     * Called with the activity page url before the SDK's own H5 page opens; false keeps it closed
     * (the host shows the url itself).
     */
    public abstract boolean onWebViewOpen(Context context, String url);

    /**
     * Called when the trigger icon is tapped; true removes the icon.
     */
    public abstract boolean dismissWithTrigger(boolean isTrigger, HzSDKTriggerView triggerView);

    public abstract void onWebViewFinish();

    public abstract void onWebViewShareClick(Context context, String title, String description, String imageUrl, String url, String shareRecordUrl);

    /**
     * Receives either a short failure text or the server's raw response.
     */
    public abstract void requestError(String msg);

    /**
     * Called once the icon has been added to the parent.
     */
    public abstract void requestSuccess();
}
