/*
 * Connects the news view to FragmentNewsPageModel. Each loadPage call makes a new
 * NewsPresenterCallback and passes it to the model with the load type and category id, so results
 * reach view.showData or view.showError.
 */
package com.seldetia.module.enter.homepage.home.page.news;

import android.content.Context;

import com.example.common.callback.CodedValueCallback;

public class NewsPresenter implements NewsContract.Presenter {
    NewsContract.View view;
    private NewsContract.Model model;
    private CodedValueCallback callback;

    public NewsPresenter(Context context, NewsContract.View view) {
        this.view = view;
        this.model = new FragmentNewsPageModel(context);
    }

    @Override
    public void loadPage(int loadType,int catId) {
        callback = new NewsPresenterCallback(this);
        model.loadList(loadType,callback, catId);
    }
}
