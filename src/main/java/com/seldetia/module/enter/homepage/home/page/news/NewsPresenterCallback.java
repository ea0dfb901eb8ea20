/*
 * Forwards model results to the presenter's view unchanged: values go to showData with their load
 * type, and error messages go to showError.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import com.example.common.callback.CodedValueCallback;

class NewsPresenterCallback implements CodedValueCallback {
    final NewsPresenter presenter;

    NewsPresenterCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValue(int loadType, Object object) {
        presenter.view.showData(loadType, object);
    }

    @Override
    public void onError(String msg) {
        presenter.view.showError(msg);
    }
}
