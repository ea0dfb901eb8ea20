/*
 * Empty view, presenter and model interfaces for the circle tab. The view is typed with its
 * presenter interface.
 */
package com.seldetia.module.enter.homepage.circle;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;

public interface CircleContract {
    interface CircleViewApi extends IView<CirclePresenterApi>{
    }

    interface CirclePresenterApi extends IPresenter{
    }

    interface CircleModelApi {
    }
}
