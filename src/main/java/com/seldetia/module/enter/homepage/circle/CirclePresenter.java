/*
 * Connects the circle tab's view to a FragmentCircleModel built from the given context. It adds no
 * behaviour beyond construction.
 */
package com.seldetia.module.enter.homepage.circle;

import android.content.Context;

import com.example.common.callback.CodedValueCallback;

public class CirclePresenter implements CircleContract.CirclePresenterApi {

    private CircleContract.CircleModelApi model;
    private CircleContract.CircleViewApi view;
    private CodedValueCallback webHelper;

    public CirclePresenter(Context context, CircleContract.CircleViewApi view) {
        this.view = view;
        this.model = new FragmentCircleModel(context);
    }
}
