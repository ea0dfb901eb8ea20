/*
 * Opens a banner's link in a CustomWebView managed by BaseWebActivity. onCreate first runs
 * initViews, which reads the "banner" extra, titles the screen and picks the URL. It then runs the
 * base class's initWebView, and finally initListeners, which loads the page. The three getters
 * hand the fields set in initViews to the base class, so they return null until initViews has run.
 */
package com.seldetia.module.webactivity;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.seldetia.module.R;
import com.example.common.base.BaseWebActivity;
import com.example.common.bean.BannerData;
import com.example.common.support.KeyboardResizer;
import com.example.common.widgets.CustomWebView;
import com.example.common.widgets.TitleView;

/**
 * Banner 链接的跳转Activity
 */
public class WebViewActivity extends BaseWebActivity {
    private TitleView titleView;
    private CustomWebView webView;

    private BannerData banner;
    private String linkUrl;
    private ProgressBar pageProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        KeyboardResizer.attach(this);
        initViews();
        initWebView();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        webView = findView(R.id.webView);
        pageProgressBar = findView(R.id.proBar);

        banner = (BannerData) getIntent().getSerializableExtra("banner");

        setBarcolor(titleView);
        titleView.setTitleText(banner.getOldName())
                .setLeftClickListener(new WebViewBackListener(this));

        linkUrl = banner.getLinkURL();
        // A null link, or one that is empty after trimming such as "  ", falls back to the home
        // page.
        if (linkUrl == null || linkUrl.trim().equals("")) linkUrl = "http://www.homepage.example";
    }

    @Override
    public void initListeners() {
        webView.setup(this, "", handler, webEventListener);
        // History is cleared before the first load, and the URL is also kept as the view's tag.
        webView.clearHistory();
        webView.loadUrl(linkUrl);
        webView.setTag(linkUrl);
    }

    @Override
    protected ProgressBar getProgressBar() {
        return pageProgressBar;
    }

    @Override
    protected TitleView getTitleView() {
        return titleView;
    }

    @Override
    protected CustomWebView getWebView() {
        return webView;
    }
}
