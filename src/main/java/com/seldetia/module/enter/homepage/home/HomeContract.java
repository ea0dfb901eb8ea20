/*
 * Declares the home screen roles: the model loads titles into a ResultCallback, the presenter
 * starts the load, and the view shows either the data or an error message.
 */
package com.seldetia.module.enter.homepage.home;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

public interface HomeContract {
    interface HomeModel {
        void loadTitles(ResultCallback callback);
    }
    interface HomeView extends IView<HomePresenter> {
        void showData(Object data);
        void showError(String msg);
    }
    interface HomePresenter extends IPresenter {
        void loadData();
    }
}
