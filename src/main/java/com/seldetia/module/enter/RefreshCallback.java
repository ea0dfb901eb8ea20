package com.seldetia.module.enter;

import com.example.common.callback.ResultCallback;

/**
 * Re-checks the active page whether the refresh succeeded or failed.
 */
class RefreshCallback implements ResultCallback {
    final EnterActivity activity;

    RefreshCallback(EnterActivity activity) {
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
