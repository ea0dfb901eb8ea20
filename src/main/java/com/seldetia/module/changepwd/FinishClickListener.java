/*
 * Closes the password-change screen, and is attached to the title bar's left button.
 */
package com.seldetia.module.changepwd;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    FinishClickListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
