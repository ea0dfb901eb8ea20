/*
 * A WebView chrome client that sends page-load progress to the owning CustomWebView's webCallback
 * and opens file pickers from the given fragment. Picker requests store their WebView callback on
 * the CustomWebView, then start an activity with REQUEST_FILE_CHOOSER or
 * REQUEST_FILE_CHOOSER_LOLLIPOP. The result code lets the returned file be matched to the stored
 * callback.
 */
package com.example.common.widgets;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.common.base.BaseFragment;

class WebFileChooser extends WebChromeClient {
   final CustomWebView webView;
   final BaseFragment fragment;

    WebFileChooser(CustomWebView view, BaseFragment fragment) {
        this.webView = view;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if(this.webView.webCallback != null) {
            // Progress is passed on with action code 5 and the 0–100 value only when a callback
            // has been registered. Otherwise it is dropped.
            this.webView.webCallback.onWebAction(this.webView, 5, progress);
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void startFileChooser(ValueCallback<Uri> callback) {
        this.startFileChooser(callback, "*/*");
    }

    public void startFileChooser(ValueCallback<Uri> callback, String acceptType) {
        this.startFileChooser(callback, acceptType, null);
    }

    public void startFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        this.webView.filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        this.fragment.startActivityForResult(Intent.createChooser(intent, "File Browser"), CustomWebView.REQUEST_FILE_CHOOSER);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // A request still waiting on the CustomWebView is answered with null first, so the WebView
        // never keeps an unanswered callback when a new chooser replaces it.
        if(this.webView.filePathCallbacks != null) {
            this.webView.filePathCallbacks.onReceiveValue(null);
            this.webView.filePathCallbacks = null;
        }

        this.webView.filePathCallbacks = callback;
        boolean started = true;
        Intent intent = params.createIntent();
        try {
            this.fragment.startActivityForResult(intent, CustomWebView.REQUEST_FILE_CHOOSER_LOLLIPOP);
        } catch (ActivityNotFoundException e) {
            this.webView.filePathCallbacks = null;
            started = false;
        }

        return started;
    }
}
