/*
 * Drives ShareHandler through both message kinds on the main looper under Robolectric. A what-0
 * message carrying a ShareData must hand that same object to ShareManager and dismiss the progress
 * dialog kept in Util.dialog, and a what-1 message must show the network-failure toast.
 */
package cn.veltelio.marketing.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import cn.veltelio.MWConfiguration;
import cn.veltelio.common.util.Util;
import cn.veltelio.marketing.share.domain.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    @Test
    public void shareMessageSharesItsDataAndFailureMessageToasts() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Created only for what its constructor does; the instance itself is not kept.
        new MWConfiguration(activity);
        ShareHandler handler = new ShareHandler(activity);
        Dialog progress = new Dialog(activity);
        progress.show();
        // A showing dialog is placed in Util.dialog so the test can check that handling the share
        // message closes it.
        Util.dialog = progress;
        ShareData data = new ShareData();
        handler.obtainMessage(0, data).sendToTarget();
        // Messages are queued rather than run inline, so idling the main looper delivers them
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(data, ShareManager.lastShared);
        assertFalse(progress.isShowing());

        handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed to connect network...", ShadowToast.getTextOfLatestToast());
    }
}
