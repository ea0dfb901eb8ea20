package com.seldetia.module.search;

import android.content.Context;

import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.example.common.greenDao.daoEntity.SearchEntity;

/**
 * Search screen presenter. Every result reaches the view through a small callback class that reads
 * the package-visible view field.
 */
public class SearchPresenter implements SearchContract.PresenterContract {
    SearchContract.ViewContract view;
    private SearchContract.ModelContract model;
    private ResultCallback entityCallback;
    private ResultCallback hotCallback;
    private CodedValueCallback listCallback;

    public SearchPresenter(Context context, SearchContract.ViewContract view) {
        this.view = view;
        this.model = new SearchModel(context);
    }

    @Override
    public void setHistoryExpanded(int count) {
        model.loadHistory(count, new SearchListCallback(this));
    }

    @Override
    public void collapseHistory() {
        if (entityCallback == null)
            entityCallback = new HotSearchCallback2(this);
        model.clearHistory(entityCallback);
    }

    @Override
    public void deleteHistoryItem(SearchEntity entity) {
        if (entityCallback == null)
            entityCallback = new SearchEntityCallback(this);
        model.deleteHistory(entity, entityCallback);
    }

    @Override
    public void searchKeyword(int pageIndex, String string, boolean force) {
        // A new callback is made for each search. Results come back with their page index so the
        // view can place them.
        listCallback = new SearchLoadCallback(this);
        model.search(pageIndex, string, force, listCallback);
    }

    @Override
    public void loadData() {
        hotCallback = new SearchClearCallback(this);
        model.loadHotSearch(hotCallback);
    }

}
