package com.seldetia.module.search;

import com.example.common.callback.CodedValueCallback;

/**
 * Passes each page of results on with its action. Errors go to showError rather than showMessage.
 */
class SearchLoadCallback implements CodedValueCallback {
    final SearchPresenter presenter;

    SearchLoadCallback(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public void onValue(int action, Object data) {
        presenter.view.showResults(action, data);
    }

    @Override
    public void onError(String message) {
        presenter.view.showError(message);
    }
}
