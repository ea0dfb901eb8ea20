/*
 * Starts the version and active-page checks on an EnterModel built from the given context and
 * forwards their results to the view. Each forwarding callback is created on first use and reused
 * for later calls.
 */
package com.seldetia.module.enter;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class EnterPresenter implements EnterContract.EnterPresenterContract {

    /**
     * Package-visible so that VersionForwarder and ActiveForwarder can reach the view directly.
     */
    EnterContract.EnterView view;
    // 声明请求接口对象（Requests）
    private EnterContract.EnterRequests model;
    private ResultCallback versionCallback;
    private ResultCallback activeCallback;

    public EnterPresenter(Context context, EnterContract.EnterView view) {
        this.view = view;
        this.model = new EnterModel(context);
    }

    @Override
    public void checkVersion() {
        if(versionCallback == null){
            versionCallback = new VersionForwarder(this);
        }
        model.requestVersion(versionCallback);
    }

    @Override
    public void checkActive() {
        if (activeCallback == null) {
            activeCallback = new ActiveForwarder(this);
        }
        model.requestActive(activeCallback);
    }

}
