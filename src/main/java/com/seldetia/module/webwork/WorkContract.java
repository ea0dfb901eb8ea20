/*
 * Work detail contract: the presenter loads a work by id, the model fetches it through a
 * ResultCallback, and the view shows the work or a message.
 */
package com.seldetia.module.webwork;

import com.seldetia.module.IPresenter;
import com.seldetia.module.IView;
import com.example.common.callback.ResultCallback;

public interface WorkContract {


    interface WorkPresenter extends IPresenter {
        void loadWork(String id);
    }

    interface WorkView extends IView<WorkPresenter> {
        void showWork(Object data);

        void showMessage(String message);
    }

    interface WorkModel {

        void loadWorkDetail(String id, ResultCallback callback);
    }

}
