/*
 * Returning false hands every message on to the Handler's own handleMessage, so this callback
 * processes nothing itself.
 */
package com.example.common.base;

import android.os.Handler;
import android.os.Message;

class WebHandlerCallback implements Handler.Callback {
   private final BaseWebActivity activity;
    WebHandlerCallback(BaseWebActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
