/*
 * Handler callback for the greet fragment's handler; it returns false for every message, so the
 * Handler's own handleMessage still runs.
 */
package com.seldetia.module.enter.homepage.greet;

import android.os.Handler;
import android.os.Message;

class GreetHandler implements Handler.Callback {
    final FragmentGreet fragment;
    GreetHandler(FragmentGreet fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message message) {
        return  false;
    }
}
