/*
 * An eager singleton that turns a tapped trigger's target into a page request. It builds a fresh
 * HzSDKBean from the user name and mobile held statically by HzSDKController and puts the target
 * in as the event. It then hands the bean, with the listener, to fetchTokenAndOpen.
 */
package com.pelnovik.hezisdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.manager.HzSDKController;

/**
 * Opens what a tapped trigger icon points at.
 */
public class TriggerDispatcher {
    private static final TriggerDispatcher instance = new TriggerDispatcher();

    public static TriggerDispatcher getInstance() {
        return instance;
    }

    /**
     * The target is an activity token: it is exchanged for the page url for the user of the last
     * trigger, and the page opens through the listener.
     */
    public void handleTrigger(Context context, String target, HzSDKListener listener) {
        // A null or empty target opens nothing, and the listener is not called.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        HzSDKBean bean = new HzSDKBean();
        bean.setUserName(HzSDKController.userName);
        bean.setMobile(HzSDKController.mobile);
        bean.setEvent(target);
        bean.setHzSDKListener(listener);
        HzSDKController.getInstance().fetchTokenAndOpen(context, bean);
    }
}
