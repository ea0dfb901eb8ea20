/*
 * Handler callback tied to the state fragment that lets every message pass through unhandled.
 */
package com.seldetia.module.enter.homepage.state;

import android.os.Handler;
import android.os.Message;

class HandlerCallback implements Handler.Callback {
    final FragmentState fragment;

    HandlerCallback(FragmentState fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false makes Handler run its own handleMessage.
        return false;
    }
}
