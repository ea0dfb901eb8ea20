/*
 * Keeps every navigation inside the WebView and hides the view while a page loads. After each page
 * finishes, it loads its fixed list of extra URLs into the view and shows the view again.
 */
package com.example.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    private String[] urls;
    private ProgressDialog progressDialog;
    private boolean pageStarted;

    public MyWebViewClient(Context context, String... urls) {
        this.urls = urls;
    }

    public MyWebViewClient(Context context) {
        this(context, new String[0]);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this same view.
        pageStarted = false;
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageStarted = true;
        view.setVisibility(View.INVISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Each extra URL is loaded in order; with none given, a finished page only makes the view
        // visible again.
        if(null != urls && urls.length > 0) {
            for (int i = 0; i < urls.length; i++) {
                view.loadUrl(urls[i]);
            }
        }
        view.setVisibility(View.VISIBLE);
        if (pageStarted) {

        }
        super.onPageFinished(view, url);
    }
}
