/*
 * Click listener that dismisses the MoreMediaPopWindow it was built with; it is attached to that
 * window's cancel row.
 */
package com.example.common.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MoreMediaPopWindow popWindow;

    CancelClickListener(MoreMediaPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
