package com.example.common.widgets;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final CustomWebView webView;

    PageWebViewClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation loads inside this same WebView. Returning true stops default handling,
        // so links never open another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // progress counts pages that have started but not finished. It is clamped to 0 first,
        // because extra finish callbacks can drive it negative.
        if (webView.progress < 0)
            webView.progress = 0;
        webView.progress++;
        if (webView.webCallback != null)
            webView.webCallback.onWebAction(webView, 1, url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // Marks the load as failed. onPageFinished then skips event 6 and reports event 0 once
        // progress reaches 0.
        webView.pendingLoad = true;
        view.stopLoading();
        view.clearView();
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < 14
                && webView.progress == 0)
            webView.progress = 2;
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < 14
                && webView.progress > 0)
            webView.progress--;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        handler.cancel(); // Reject pages with invalid certificates
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        String title = view.getTitle();
        // Events always fire in this order: 4 with the title, then 6 or 0, then 3.
        webView.progress--;
        webView.webCallback.onWebAction(webView, 4, title);

        if (!webView.pendingLoad)
            webView.webCallback.onWebAction(webView, 6, url);
        if (webView.pendingLoad && webView.progress == 0) {
            webView.webCallback.onWebAction(webView, 0, -1);
            webView.pendingLoad = false;
        }

        webView.webCallback.onWebAction(webView, 3, url);

        super.onPageFinished(view, url);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Form resubmission is always resent without asking the user.
        resend.sendToTarget();
    }

    @Override

    public void onLoadResource(WebView view, String url) {
        Log.e("onLoadResource", "onLoadResource url:" + url);
        super.onLoadResource(view, url);

    }

}
