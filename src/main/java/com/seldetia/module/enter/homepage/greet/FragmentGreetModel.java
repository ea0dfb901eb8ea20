/*
 * Greet model that only keeps the context given by GreetPresenterImpl; it has no operations.
 */
package com.seldetia.module.enter.homepage.greet;

import android.content.Context;

public class FragmentGreetModel implements GreetContract.GreetModel {
    private Context context;

    public FragmentGreetModel(Context context) {
        this.context = context;
    }

}
