/*
 * Calls the presenter's checkActive on both success and failure, so the check runs whatever the
 * answer; the presenter is read from the activity at call time.
 */
package com.seldetia.module.enter;

import com.example.common.callback.ResultCallback;

/**
 * Starts the activity check once the permission request is answered, granted or not.
 */
class ActiveCheckStarter implements ResultCallback {
    final EnterActivity activity;

    ActiveCheckStarter(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.presenter.checkActive();
    }

    @Override
    public void onFailure(String msg) {
        activity.presenter.checkActive();
    }
}
