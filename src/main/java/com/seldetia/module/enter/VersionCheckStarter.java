/*
 * Calls the presenter's checkVersion on both success and failure, so the check runs whatever the
 * answer; the presenter is read from the activity at call time.
 */
package com.seldetia.module.enter;

import com.example.common.callback.ResultCallback;

/**
 * Starts the version check once the permission request is answered, granted or not.
 */
class VersionCheckStarter implements ResultCallback {
    final EnterActivity activity;

    VersionCheckStarter(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.presenter.checkVersion();
    }


    @Override
    public void onFailure(String msg) {
        activity.presenter.checkVersion();
    }
}
