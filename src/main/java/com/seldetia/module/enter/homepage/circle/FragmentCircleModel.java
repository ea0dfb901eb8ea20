/*
 * Circle tab model that only stores the context and an initial state of -1, with no operations.
 */
package com.seldetia.module.enter.homepage.circle;

import android.content.Context;

public class FragmentCircleModel implements CircleContract.CircleModelApi {

    private int currentState = -1;
    private Context context;

    public FragmentCircleModel(Context context) {
        this.context = context;
    }

}
