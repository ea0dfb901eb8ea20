package com.seldetia.module.enter.homepage.home.page.news;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.CodedValueCallback;

/**
 * Contract for the news list. Load type 0 refreshes from page 1 and 1 loads the next page. catId is
 * the category id sent as "catid".
 */
public interface NewsContract {

    interface Model {
        void loadList(int loadType,CodedValueCallback callback,int catId);

    }

    interface View extends IView<Presenter> {
        void showData(int loadType,Object object);
        void showError(String msg);
    }

    interface Presenter extends IPresenter {
        void loadPage(int loadType,int catId);
    }

}
