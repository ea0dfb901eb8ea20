/*
 * Declares empty model, presenter and view roles for the profile screen on the IView/IPresenter
 * pattern.
 */
package com.seldetia.module.enter.homepage.mine;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;

public interface MineContract {
    interface  Model{
    }
    interface Presenter extends IPresenter {
    }
    interface View extends IView<Presenter> {
    }
}
