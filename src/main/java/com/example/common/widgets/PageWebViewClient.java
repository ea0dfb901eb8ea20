/*
 * Tracks page loads for a CustomWebView and reports them to its webCallback as numeric codes.
 * pagesLoading rises in onPageStarted and falls in onPageFinished. loadFailed, set by
 * onReceivedError, decides whether a finish reports code 6 or, once the count is back to 0, code
 * 0. Every start reports code 1 with the url, and every finish reports code 4 with the title and
 * code 3 with the url.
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

class PageWebViewClient extends WebViewClient {
    final CustomWebView webView;

    PageWebViewClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // pagesLoading counts pages that have started but not finished. It is clamped to 0 first,
        // because extra finish callbacks can drive it negative.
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
        // Marks the load as failed. onPageFinished then skips event 6 and reports event 0 once
        // pagesLoading reaches 0.
        webView.loadFailed = true;
        view.stopLoading();
        view.clearView();
        // Before ICE_CREAM_SANDWICH the two checks run in order. A count of 0 becomes 2 and then
        // 1, so the next finish brings it to 0 and code 0 is sent; a count of 3 just drops to 2.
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
        // Decremented before the checks below, so the last pending finish of a failed load sees 0.
        // Requires webCallback to be set before any page finishes, as it is used here without a
        // null check.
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
        // Always resends form data when the page asks, instead of sending dontResend.
        resend.sendToTarget();
    }

    @Override

    public void onLoadResource(WebView view, String url) {
        Log.e("onLoadResource", "onLoadResource url:" + url);
        super.onLoadResource(view, url);

    }

}
