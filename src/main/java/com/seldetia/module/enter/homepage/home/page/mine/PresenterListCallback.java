package com.seldetia.module.enter.homepage.home.page.mine;

import com.example.common.callback.CodedValueCallback;

/**
 * Passes list results from the model to the presenter's view, keeping the mode, and sends errors
 * to showError.
 */
class PresenterListCallback implements CodedValueCallback {
	final HomePresenter presenter;

	PresenterListCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onValue(int mode, Object res) {
		presenter.view.showList(mode, res);
	}

	@Override
	public void onError(String msg) {
		presenter.view.showError(msg);
	}
}
