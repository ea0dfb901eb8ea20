/*
 * Tracks page loads for a CustomWebView, with handlers that match PageWebViewClient. Starts raise
 * pagesLoading and report code 1, and errors set loadFailed and stop the page. Each finish lowers
 * the count and reports codes 4 and 3, plus code 6 when nothing failed or code 0 once a failed
 * load's count reaches 0.
 */
package com.example.common.widgets;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClientAlt extends WebViewClient {
    final CustomWebView webView;

    PageWebViewClientAlt(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keeps every navigation inside this WebView; returning true means the client has handled
        // it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // pagesLoading counts pages in flight and is never increased from below 0. For example, a
        // redirect goes start 1, start 2, finish 1, finish 0.
        if (webView.pagesLoading < 0)
            webView.pagesLoading = 0;
        webView.pagesLoading++;
        if (webView.webCallback != null)
            webView.webCallback.onWebAction(webView, 1, url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // The flag stays set until onPageFinished reports code 0 with the count at 0, so any
        // finish in between skips code 6.
        webView.loadFailed = true;
        view.stopLoading();
        view.clearView();

        // Only below ICE_CREAM_SANDWICH: a count of 0 ends at 1 after both checks, and any higher
        // count drops by one.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && webView.pagesLoading == 0)
            webView.pagesLoading = 2;
        if (Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && webView.pagesLoading > 0)
            webView.pagesLoading--;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        handler.cancel(); // Reject pages with invalid certificates
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        String title = view.getTitle();
        webView.pagesLoading--;
        webView.webCallback.onWebAction(webView, 4, title);

        if (!webView.loadFailed)
            webView.webCallback.onWebAction(webView, 6, url);
        if (webView.loadFailed && webView.pagesLoading == 0) {
            webView.webCallback.onWebAction(webView, 0, -1);
            webView.loadFailed = false;
        }

        webView.webCallback.onWebAction(webView, 3, url);


        super.onPageFinished(view, url);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        resend.sendToTarget();
    }

    @Override

    public void onLoadResource(WebView view, String url) {
        // Logs the url of each resource the page loads, at error level.
        Log.e("onLoadResource", "onLoadResource url:" + url);
        super.onLoadResource(view, url);

    }

}
