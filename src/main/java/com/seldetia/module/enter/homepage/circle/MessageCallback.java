/*
 * Handler callback for the circle fragment that returns false for every message, leaving each one
 * to the Handler's own handleMessage.
 */
package com.seldetia.module.enter.homepage.circle;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback{
    final FragmentCircle fragment;

    MessageCallback(FragmentCircle fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
