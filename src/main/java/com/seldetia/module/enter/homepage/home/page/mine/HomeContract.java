package com.seldetia.module.enter.homepage.home.page.mine;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;
import com.example.common.callback.CodedValueCallback;

/**
 * MVP 契约类
 */
public interface HomeContract {
	interface Model {
		/**
		 * mode 0 restarts at page 1 and mode 1 fetches the next page. catId is sent as catid.
		 */
		void loadList(int mode, CodedValueCallback callback, int catId);

		void loadBanner(ResultCallback callback);
	}

	interface View extends IView<Presenter> {
		void showList(int mode, Object list);

		void showBanners(Object data);

		void showToast(String msg);

		void showError(String msg);
	}

	interface Presenter extends IPresenter {
		void loadList(int mode, int catId);

		void loadBanners();
	}
}
