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
    private CustomWebView webView2;

    private BannerData banner;
    private String linkUrl;
    private ProgressBar progressBar2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        KeyboardResizer.attach(this);
        // initViews must run first. The getters below return fields it assigns, and initListeners
        // loads the linkUrl it sets.
        initViews();
        initWebView();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findView(R.id.titleView);
        webView2 = (CustomWebView) findView(R.id.webView);
        progressBar2 = (ProgressBar) findView(R.id.proBar);

        // The "banner" extra is required. Its name and link are read below without a null check.
        banner = (BannerData) getIntent().getSerializableExtra("banner");

        setBarcolor(titleView);
        titleView.setTitleText(banner.getOldName())
                .setLeftClickListener(new WebViewBackListener(this));

        linkUrl = banner.getLinkURL();
        // A null or whitespace-only link opens the home page instead.
        if (linkUrl == null || linkUrl.trim().equals("")) linkUrl = "http://www.homepage.example";
    }

    @Override
    public void initListeners() {
        webView2.setup(this, "", handler, webEventListener);
        webView2.clearHistory();
        webView2.loadUrl(linkUrl);
        webView2.setTag(linkUrl);
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar2;
    }

    @Override
    protected TitleView getTitleView() {
        return titleView;
    }

    @Override
    protected CustomWebView getWebView() {
        return webView2;
    }
}
