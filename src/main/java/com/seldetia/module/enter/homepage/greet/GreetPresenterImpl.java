/*
 * Greet presenter that keeps its view and builds a FragmentGreetModel from the given context; it
 * defines nothing beyond construction.
 */
package com.seldetia.module.enter.homepage.greet;

import android.content.Context;

public class GreetPresenterImpl implements GreetContract.GreetPresenter {
    private GreetContract.GreetView view;
    private GreetContract.GreetModel model;
    public GreetPresenterImpl (Context context, GreetContract.GreetView view) {
        this.view = view;
        model = new FragmentGreetModel(context);
    }
}
