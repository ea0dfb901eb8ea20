/*
 * Names presenter, view and model roles for the web screen; none declares methods.
 */
package com.seldetia.module.webactivity;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;

public interface WebContract {


    interface WebPresenter extends IPresenter {

    }

    interface WebViewer extends IView<WebPresenter> {

    }

    interface WebModel {

    }

}
