/*
 * On success, waits 300 ms and then, through DelayedRunnable and UiRunnable, refreshes the mine
 * fragment before closing the photo dialog. On failure it closes the dialog at once.
 */
package com.seldetia.module.enter;

import android.os.Handler;

import com.example.common.callback.ResultCallback;

class DismissOnResult implements ResultCallback {
    final EnterActivity activity;

    DismissOnResult(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        new Handler().postDelayed(new DelayedRunnable(this), 300);
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.photoDialog.dismiss();
    }
}
