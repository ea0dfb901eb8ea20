/*
 * Click listener for the title bar's left icon. Any click finishes the AllHotActivity it was built
 * with.
 */
package com.seldetia.module.searchallHot;

import android.view.View;

class AllHotBackListener implements View.OnClickListener {
    final AllHotActivity activity;

    AllHotBackListener(AllHotActivity allHotActivity) {
        this.activity = allHotActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
