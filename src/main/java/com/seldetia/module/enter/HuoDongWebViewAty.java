/*
 * A full-screen WebView with JavaScript and DOM storage on and no bar, where back walks the page
 * history before the activity closes.
 */
package com.seldetia.module.enter;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnovik.hezisdk.listener.HzSDKListener;

/**
 * The app's own page for an activity url of the HzSDK trigger (extra "url"); SdkWebListener
 * opens it and sets the listener, which is told when the page closes.
 */
public class HuoDongWebViewAty extends Activity {
    /**
     * Package-visible and static, so every instance shares it; nothing in this class clears it.
     */
    static HzSDKListener listener;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Reported from onDestroy, so it fires on any destruction of the activity, including one
        // the system starts, and before the WebView is released.
        if (listener != null) {
            listener.onWebViewFinish();
        }
        webView.destroy();
        super.onDestroy();
    }
}
