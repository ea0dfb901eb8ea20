/*
 * One method carries every page event; action picks the event and decides what arg holds.
 */
package com.example.common.callback;

import android.webkit.WebView;

/**
 * Receives page events of a CustomWebView: 1 started, 4 title, 6 loaded, 0 failed, 3 finished,
 * 5 progress.
 */
public interface WebCommandHandler {

    void onWebAction(WebView view, int action, Object arg);
}
