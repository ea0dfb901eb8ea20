/*
 * A plain RelativeLayout with one dismiss hook, which here only hides the view and leaves it
 * attached with its children in place.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of the views that show a trigger on the host's screen.
 */
public class HzSDKTriggerView extends RelativeLayout {

    public HzSDKTriggerView(Context context) {
        super(context);
    }

    /**
     * Hides the trigger; subclasses also take it off their parent.
     */
    public void onDismiss() {
        setVisibility(GONE);
    }
}
