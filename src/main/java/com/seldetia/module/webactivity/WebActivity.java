/*
 * Shows a web page in a WebView under a toolbar. initViews reads the "link" and "title" extras,
 * makes the toolbar the action bar, configures the WebView and loads the page. initListeners then
 * wires the toolbar's back icon and menu. The back key walks the WebView's history before leaving
 * the screen, and onDestroy tears down the WebView and the share SDK.
 */
package com.seldetia.module.webactivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seldetia.module.R;
import com.example.common.AppConstants;
import com.example.common.MyWebViewClient;
import com.example.common.base.BaseActivity;
import com.example.common.support.InputUtils;
import com.umeng.socialize.UMShareAPI;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private Toolbar toolbar;

    private String title;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
        initListeners();
    }

    @Override
    public void initViews() {
        webView = findView(R.id.webview);

        toolbar = findView(R.id.toolbar);
        url = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");

        toolbar.setTitle(title);
        toolbar.setBackgroundColor(AppConstants.primaryColor);
        setSupportActionBar(toolbar);

        // 状态栏颜色
        setBarcolor(findView(R.id.root));
        webView.setInitialScale(-100);

        WebSettings webSettings = webView.getSettings();
        // Scripts may run, but pages get no file access: plain file access and both file-URL
        // access settings are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // A wide viewport with overview mode lays the page out at its full width, then zooms it
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient(this));

        // A link that InputUtils reports as blank is replaced by the home page before loading.
        if (InputUtils.isBlank(url)) {
            url = "http://www.homepage.example/";
        }
        webView.loadUrl(url);
    }

    @Override
    public void initListeners() {
        toolbar.setNavigationOnClickListener(new WebBackListener(this));
        toolbar.setOnMenuItemClickListener(new WebMenuClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_activity, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The share SDK's instance for this
        // activity is released afterwards.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the previous page while the WebView has history; only when none is
        // left does the activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
