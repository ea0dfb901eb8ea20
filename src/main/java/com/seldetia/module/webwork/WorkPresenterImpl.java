/*
 * Presenter for the work detail screen. It builds a WebWorkModel from the context and passes
 * loaded work or errors back to the view.
 */
package com.seldetia.module.webwork;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class WorkPresenterImpl implements WorkContract.WorkPresenter {
    WorkContract.WorkView view;
    private WorkContract.WorkModel model;

    private ResultCallback callback;

    public WorkPresenterImpl(Context context, WorkContract.WorkView view) {
        this.view = view;
        this.model = new WebWorkModel(context);
    }

    @Override
    public void loadWork(String id) {
        // One callback is made on the first load and reused for later ones.
        if (callback == null) callback = new WorkPresenterCallback(this);
        model.loadWorkDetail(id, callback);
    }
}
