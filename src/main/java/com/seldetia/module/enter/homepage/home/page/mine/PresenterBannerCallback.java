package com.seldetia.module.enter.homepage.home.page.mine;

import com.example.common.callback.ResultCallback;

/**
 * Passes banner results from the model to the presenter's view: data to showBanners, failures to
 * showToast.
 */
class PresenterBannerCallback implements ResultCallback {
	final HomePresenter presenter;

	PresenterBannerCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object result) {
		presenter.view.showBanners(result);
	}

	@Override
	public void onFailure(String msg) {
		presenter.view.showToast(msg);
	}
}
