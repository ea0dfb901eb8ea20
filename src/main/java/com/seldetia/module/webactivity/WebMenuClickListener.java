/*
 * Toolbar menu listener for WebActivity. It returns true for every item, marking each click
 * handled without any other action.
 */
package com.seldetia.module.webactivity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class WebMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final WebActivity activity;

    WebMenuClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }
}
