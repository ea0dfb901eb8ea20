/*
 * Groups the Model, View and Presenter interfaces for the activities screen; none declares any
 * method.
 */
package com.seldetia.module.activities;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;

public interface ActivitiesContract {

    interface Model {

    }

    interface View extends IView<Presenter> {

    }

    interface Presenter extends IPresenter {

    }
}
