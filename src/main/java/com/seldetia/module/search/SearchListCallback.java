package com.seldetia.module.search;

import com.seldetia.module.enter.search.LoadCallback;
import com.example.common.greenDao.daoEntity.SearchEntity;

import java.util.List;

/**
 * Hands the loaded history list, with its mode, to the view unchanged.
 */
class SearchListCallback implements LoadCallback {
    final SearchPresenter presenter;

    SearchListCallback(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public void onLoaded(int mode, List<SearchEntity> list) {
        presenter.view.showHistory(mode, list);
    }
}
