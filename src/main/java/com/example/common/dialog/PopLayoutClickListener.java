/*
 * Click listener that dismisses the MoreMediaPopWindow it holds; it is attached to that window's
 * pop_layout panel.
 */
package com.example.common.dialog;

import android.view.View;

class PopLayoutClickListener implements View.OnClickListener {

    final MoreMediaPopWindow popWindow;

    PopLayoutClickListener(MoreMediaPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
