/*
 * Circle tab fragment that shows a group page in a CustomWebView, with a progress bar driven by
 * WebProgressListener. init finds the views, creates the presenter and listener, turns on DOM
 * storage and an 8 MB app cache in the app's cache directory, and hands the web view the fragment,
 * handler and listener. It then loads the page through reload. The bottom tab listener calls
 * reload again whenever the tab is reselected, and goBack and onActivityResult delegate to the web
 * view.
 */
package com.seldetia.module.enter.homepage.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.example.common.base.BaseApplication;
import com.example.common.base.BaseFragment;
import com.example.common.callback.WebCommandHandler;
import com.example.common.widgets.CustomWebView;

public class FragmentCircle extends BaseFragment implements CircleContract.CircleViewApi {

    private CircleContract.CirclePresenterApi presenter;
    private CustomWebView webView;

    ProgressBar progressBar;

    private Handler handler = new Handler(new MessageCallback(this));

    private boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }


    private WebCommandHandler webListener;


    @Override
    @SuppressLint("JavascriptInterface")
    protected void init(View view) {
        progressBar= (ProgressBar) findView(R.id.proBar);
        webView= (CustomWebView) findView(R.id.webview);
        presenter = new CirclePresenter(getContext(), this);
        // The listener must exist before setupWithFragment receives it below.
        initWebListener();


        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setupWithFragment(getActivity(),this, "",  handler,webListener);
        reload();
    }

    @Override
    public void initViews() {
    }

    /**
     * Called from init and on every reselection of the tab. The group URL is read from the
     * application instance each time, so a changed URL is picked up on the next reload.
     */
    public void reload() {
        webView.stopLoading();
        webView.clearHistory();
        webView.loadUrl(BaseApplication.instance.getGroupUrl());
        webView.setTag(BaseApplication.instance.getGroupUrl());
    }


    protected void initWebListener() {
        webListener = new WebProgressListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // The handler's queue is emptied and the handler dropped after teardown, so no queued
        // message runs against the destroyed fragment.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Returns true only when the web view had history to go back to. In that case it first
     * switches to cache-first loading, and that mode stays in effect for later loads.
     */
    public boolean goBack() {
        boolean wentBack = false;
        if (this.webView.canGoBack()) {
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            this.webView.goBack();
            wentBack = true;
        }
        return wentBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.handleActivityResult(requestCode, resultCode, data);
    }

}
