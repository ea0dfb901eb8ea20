/*
 * Closes the register screen when the title bar's left button is tapped.
 */
package com.seldetia.module.register;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    FinishClickListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
