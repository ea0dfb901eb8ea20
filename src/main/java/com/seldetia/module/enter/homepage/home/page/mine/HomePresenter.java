/*
 * Sits between the fragment's view and FragmentMainPageModel, passing each load request down and
 * each result back to the view through a small callback object.
 */
package com.seldetia.module.enter.homepage.home.page.mine;

import android.content.Context;

import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;

/**
 * 工作页面的业务处理
 */

public class HomePresenter implements HomeContract.Presenter {

	HomeContract.View view;
	private HomeContract.Model model;
	private CodedValueCallback listCallback;
	private ResultCallback  bannerCallback;

	public HomePresenter(Context context, HomeContract.View view) {
		this.view = view;
		// The model is built with the same context the fragment uses later to cancel requests.
		model = new FragmentMainPageModel(context);
	}

	/**
	 * 加载轮播广告栏数据
	 */
	@Override
	public void loadBanners() {
		// Each callback is created once, on first use, and then reused for every later request of
		// that kind.
		if (bannerCallback == null) {
			bannerCallback = new PresenterBannerCallback(this);
		}
		model.loadBanner(bannerCallback);
	}

	/**
	 * 加载轮播广告栏下方列表数据
	 */
	@Override
	public void loadList(int mode, int catId) {

		if (listCallback == null) {
			listCallback = new PresenterListCallback(this);
		}

		model.loadList(mode, listCallback, catId);
	}
}
