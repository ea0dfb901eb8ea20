/*
 * Closes the retrieve screen when the title bar's back button is tapped; no result is set, so the
 * caller receives RESULT_CANCELED.
 */
package com.seldetia.module.forgetpwd;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RetrieveActivity activity;

    BackClickListener(RetrieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
