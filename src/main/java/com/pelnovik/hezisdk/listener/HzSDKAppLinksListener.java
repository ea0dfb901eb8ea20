package com.pelnovik.hezisdk.listener;

/**
 * Handed to HzSDK.initDeepLinks by the host app.
 */
public interface HzSDKAppLinksListener {
}
