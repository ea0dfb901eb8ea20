/*
 * Handles no message; returning false lets the Handler's own handleMessage run instead.
 */
package com.seldetia.module.enter.homepage.mine;

import android.os.Handler;
import android.os.Message;

class MineHandlerCallback implements Handler.Callback {
    final FragmentMine fragment;

    MineHandlerCallback(FragmentMine mine) {
        fragment = mine;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
