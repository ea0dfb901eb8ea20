package com.seldetia.module.enter;

import com.example.common.callback.ResultCallback;

/**
 * Runs the version check after the reload, on success and failure alike.
 */
class ReloadCallback implements ResultCallback {
    final EnterActivity activity;

    ReloadCallback(EnterActivity activity) {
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
