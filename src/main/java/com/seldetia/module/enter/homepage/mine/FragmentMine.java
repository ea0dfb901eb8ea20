/*
 * Shows the profile page in a CustomWebView with DOM storage, an app cache in the app's cache
 * directory and file access enabled, and exposes a MyJavaScriptObject to the page as "loginObj".
 * Load progress reaches the progress bar through MineWebViewListener. The first reload or refresh
 * loads the profile URL; after that, refresh reloads the current page. signOut calls the page's
 * signout() function, and goBack steps back through web history.
 */
package com.seldetia.module.enter.homepage.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.seldetia.module.enter.homepage.MyJavaScriptObject;
import com.example.common.base.BaseApplication;
import com.example.common.base.BaseFragment;
import com.example.common.callback.WebCommandHandler;
import com.example.common.widgets.CustomWebView;

public class FragmentMine extends BaseFragment implements MineContract.View {

    ProgressBar progressBar;
    private CustomWebView webView;
    private MineContract.Presenter presenter;
    private WebCommandHandler webViewListener;
    /**
     * Created when the fragment is constructed and cleared in onDestroy; its callback handles no
     * message.
     */
    private Handler handler = new Handler(new MineHandlerCallback(this));

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @SuppressLint({"JavascriptInterface"})
    @Override
    protected void init(View view) {
        this.progressBar = (ProgressBar) this.findView(R.id.proBar);
        this.webView = (CustomWebView) this.findView(R.id.webview);
        this.presenter = new MinePresenter(this);
        this.initWebListener();
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAppCacheMaxSize(0x800000);
        String cachePath = this.getContext().getCacheDir().getAbsolutePath();
        this.webView.getSettings().setAppCachePath(cachePath);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        // Receives the handler and listener, so initWebListener must have run earlier in init.
        this.webView.setupWithFragment(this.getActivity(), this, "", this.handler, this.webViewListener);
        this.webView.addJavascriptInterface(new MyJavaScriptObject(this.getActivity()), "loginObj");
        // Sets loaded, so a later refresh reloads the page instead of loading the URL again.
        this.reload();

    }

    @Override
    public void initViews() {

    }

    private boolean loaded = false;

    /**
     * Clearing history keeps back navigation from going before the profile page; the URL is also
     * kept as the view's tag.
     */
    public void reload() {
        loaded = true;
        this.webView.stopLoading();
        this.webView.clearHistory();
        this.webView.loadUrl(BaseApplication.instance.getProfileUrl());
        this.webView.setTag(BaseApplication.instance.getProfileUrl());
    }

    public void refresh() {
        // loaded is set by reload, which init calls, so after init refresh takes this branch.
        if (loaded) {
            if (webView != null) {
                this.webView.stopLoading();
                this.webView.reload();
            }
        } else {
            loaded = true;
            this.webView.clearHistory();
            this.webView.loadUrl(BaseApplication.instance.getProfileUrl());
            this.webView.setTag(BaseApplication.instance.getProfileUrl());
        }
    }

    public void signOut() {
        // Works only if the loaded page defines a signout() function.
        this.webView.loadUrl("javascript:signout()");
    }

    protected void initWebListener() {
        this.webViewListener = new MineWebViewListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy. Pending handler messages are dropped
        // afterwards, and the handler field is null from then on.
        if (this.webView != null) {
            this.webView.destroy();
        }

        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
    }

    public boolean goBack() {
        boolean isBack;
        if (this.webView.canGoBack()) {
            // Before going back, the cache mode is switched so the earlier page comes from cache
            // when it is there; the mode stays set for later loads. The method returns false when
            // there is no history, so the caller can handle back itself.
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            this.webView.goBack();
            isBack = true;
        } else {
            isBack = false;
        }

        return isBack;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the web view's own handler.
        this.webView.handleActivityResult(requestCode, resultCode, data);
    }
}
