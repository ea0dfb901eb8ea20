/*
 * Callbacks for the HzSDK trigger view. Web view finish and share clicks are ignored, every
 * dismissal request is accepted, page opens are redirected into HuoDongWebViewAty, and request
 * outcomes are only logged.
 */
package com.seldetia.module.enter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.views.HzSDKTriggerView;

class SdkWebListener extends HzSDKListener {
    final PhoneConfirmListener host;

    SdkWebListener(PhoneConfirmListener listener) {
        this.host = listener;
    }

    @Override
    public void onWebViewFinish() {

    }

    @Override
    public void onWebViewShareClick(Context context, String title, String description, String imageUrl, String url, String shareRecordUrl) {

    }

    @Override
    public boolean dismissWithTrigger(boolean isTrigger, HzSDKTriggerView triggerView) {
        return true;
    }

    @Override
    public boolean onWebViewOpen(Context context, String url) {
        // Launches through the owning activity, reached via host.owner, and passes the requested
        // URL as the "url" extra.
        host.owner.activity.startActivity(new Intent(context, HuoDongWebViewAty.class).putExtra("url", url));
        // The listener is stored in a static field of the target activity, so the most recently
        // opened page replaces any earlier listener.
        HuoDongWebViewAty.listener = this;
        return false;
    }

    @Override
    public void requestError(String msg) {
        Log.e(" trigger error msg==>", msg);
    }

    @Override
    public void requestSuccess() {
        Log.e(" trigger Log:", " trigger success");
    }
};
