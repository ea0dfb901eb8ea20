/*
 * Presenter for the search screen. It builds a SearchModel from the given context and turns each
 * view request into a model call. Each call carries a callback that reports back to the view. The
 * callbacks read the package-visible view field, which the constructor sets before any request can
 * reach the model.
 */
package com.seldetia.module.search;

import android.content.Context;

import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;
import com.example.common.greenDao.daoEntity.SearchEntity;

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
    public void loadHistory(int mode) {
        model.loadHistory(mode, new SearchListCallback(this));
    }

    @Override
    public void clearHistory() {
        // The callback is built only while the field is still null, then kept for later calls. The
        // same field is also filled by deleteHistoryItem.
        if (entityCallback == null)
            entityCallback = new ClearHistoryCallback(this);
        model.clearHistory(entityCallback);
    }

    @Override
    public void deleteHistoryItem(SearchEntity entity) {
        if (entityCallback == null)
            entityCallback = new SearchEntityCallback(this);
        model.deleteHistory(entity, entityCallback);
    }

    @Override
    public void searchKeyword(int action, String word, boolean saveHistory) {
        // A new callback is made for each search. Results come back with their action so the
        // view can place them.
        listCallback = new SearchLoadCallback(this);
        model.search(action, word, saveHistory, listCallback);
    }

    @Override
    public void loadData() {
        // The callback is replaced on every load, so each hot-search request gets its own.
        hotCallback = new HotSearchLoadCallback(this);
        model.loadHotSearch(hotCallback);
    }

}
