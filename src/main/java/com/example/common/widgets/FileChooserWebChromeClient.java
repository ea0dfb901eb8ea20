/*
 * Connects a CustomWebView's chrome events to its callback and its activity. Load progress goes to
 * webCallback as code 5. File picks are started with startActivityForResult from webView.activity.
 * The page's callback is parked on webView (filePathCallback or filePathCallbacks) until a result
 * for the matching request code hands it a value.
 */
package com.example.common.widgets;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserWebChromeClient extends WebChromeClient {
    final CustomWebView webView;

    FileChooserWebChromeClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (webView.webCallback != null)
            webView.webCallback.onWebAction(webView, 5, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void startFileChooser(ValueCallback<Uri> uploadMsg) {
        startFileChooser(uploadMsg, "*/*");
    }

    public void startFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        startFileChooser(uploadMsg, acceptType, null);
    }

    public void startFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The single-Uri callback is stored, and the result returns under REQUEST_FILE_CHOOSER,
        // kept apart from REQUEST_FILE_CHOOSER_LOLLIPOP so each result reaches the matching callback.
        webView.filePathCallback = uploadMsg;

        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        webView.activity.startActivityForResult(Intent.createChooser(i, "File Browser"), CustomWebView.REQUEST_FILE_CHOOSER);
    }

    // For everything after Android 5.x
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView mWebView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier request is answered with null first, so that
        // request ends before the new one is stored.
        if (webView.filePathCallbacks != null) {
            webView.filePathCallbacks.onReceiveValue(null);
            webView.filePathCallbacks = null;

        }

        webView.filePathCallbacks = filePathCallback;

        // createIntent builds the picker intent from the page's file input settings.
        Intent intent = fileChooserParams.createIntent();

        try {
            webView.activity.startActivityForResult(intent, CustomWebView.REQUEST_FILE_CHOOSER_LOLLIPOP);
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent, so the stored callback is dropped, and returning false
            // tells WebView the chooser was not shown.
            webView.filePathCallbacks = null;
            return false;
        }

        return true;
    }
}
