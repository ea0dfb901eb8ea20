/*
 * Names the presenter, view and model roles of the hot-search list screen; none of them adds
 * methods.
 */
package com.seldetia.module.searchallHot;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;

public interface AllHotContract {
    interface AllHotPresenter extends IPresenter {

    }

    interface AllHotView extends IView<AllHotPresenter> {


    }

    interface AllHotModel {

    }
}
