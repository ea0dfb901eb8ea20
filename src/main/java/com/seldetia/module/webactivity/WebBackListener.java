/*
 * Click listener for the toolbar's navigation icon. Any click finishes the WebActivity it holds.
 */
package com.seldetia.module.webactivity;

import android.view.View;

class WebBackListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
