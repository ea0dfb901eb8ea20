/*
 * Declares the greet screen's model, view and presenter roles, all empty, with the view typed to
 * its presenter through IView.
 */
package com.seldetia.module.enter.homepage.greet;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;

public interface GreetContract {
    interface GreetModel {

    }
    interface GreetView extends IView<GreetPresenter> {


    }
    interface GreetPresenter extends IPresenter {


    }
}
