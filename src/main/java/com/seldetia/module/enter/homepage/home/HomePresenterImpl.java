/*
 * Connects FragmentHome to FragmentHomeModel. loadData creates a HomeDataCallback and asks the
 * model for titles, and the model's replies reach the view through that callback.
 */
package com.seldetia.module.enter.homepage.home;

import android.content.Context;

import com.example.common.callback.ResultCallback;

public class HomePresenterImpl implements HomeContract.HomePresenter {
    /**
     * Package-visible so HomeDataCallback can reach the view.
     */
    HomeContract.HomeView view;
    private HomeContract.HomeModel model;
    private ResultCallback callback;
    public HomePresenterImpl(Context context, HomeContract.HomeView view) {
        this.view = view;
        model = new FragmentHomeModel(context);
    }

    @Override
    public void loadData() {
        // Each call makes a new callback and replaces the stored one.
        callback = new HomeDataCallback(this);
        model.loadTitles(callback);
    }

}
