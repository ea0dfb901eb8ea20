/*
 * Drives the floating trigger through its whole life on the enter screen. A tap on the activity
 * icon opens a phone dialog: an empty number only raises a toast, and a real number adds the
 * trigger view to the content root. After five idle seconds the trigger shows half faded and
 * tucked halfway aside. A clean tap restores it, and a tap with a one-pixel wobble removes it and
 * opens the activity page. That page carries a ticket that the server maps back to the typed
 * number.
 */
package com.seldetia.module.enter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelnovik.hezisdk.views.HzSDKViewFloat;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HzTriggerTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void activityIconShowsTriggerAndItsTapOpensTheActivityPage() throws Exception {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AlertDialog dialog = openPhoneDialog(activity);
        // Pressing OK with no text typed must show the toast and must not add a trigger.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Reopens the dialog, because the first OK press closed the earlier one.
        dialog = openPhoneDialog(activity);
        ((EditText) shadowOf(dialog).getView()).setText("13800000000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trigger is appended last to the content root, so the test watches the last child
        // rather than a fixed index.
        waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof HzSDKViewFloat);
        HzSDKViewFloat trigger = (HzSDKViewFloat) content.getChildAt(content.getChildCount() - 1);
        assertNotNull(((ImageView) trigger.findViewById(3)).getDrawable());
        // Five idle seconds on the main looper put the trigger into its resting state, which the
        // next asserts check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, trigger.getVisibility());
        View icon = trigger.findViewById(3);
        assertEquals(icon.getWidth(), icon.getHeight());
        assertTrue(icon.getBottom() <= trigger.getHeight());
        assertEquals(0.5f, trigger.getAlpha(), 0.01f);
        // A shift of half its width means half the trigger hangs past its edge, for example 40 of
        // an 80 px wide view.
        assertEquals(trigger.getWidth() / 2f, trigger.getTranslationX(), 1f);

        // Clears the started-activity queue so that only the page opened by the second tap is
        // found later.
        shadowOf(activity).clearNextStartedActivities();
        // The first tap only wakes the trigger: it becomes fully opaque, moves back and stays in
        // the content root.
        tap(trigger, 0);
        assertEquals(1f, trigger.getAlpha(), 0f);
        assertEquals(0f, trigger.getTranslationX(), 0f);
        assertSame(content, trigger.getParent());
        // A tap that drifts by one pixel still counts as a tap; it detaches the trigger and opens
        // the page.
        tap(trigger, 1);
        assertNull(trigger.getParent());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuoDongWebViewAty.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/hz/activities/attend/301?ticket="));
        // The text after "ticket=" is handed back to the server, which must link it to the number
        // typed in the dialog.
        assertEquals("13800000000", server.ticketMobile(page.getStringExtra("url").split("ticket=")[1]));
    }

    private static AlertDialog openPhoneDialog(EnterActivity activity) {
        activity.findViewById(R.id.fvActivity).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A finger tap that wanders jitter pixels before lifting. */
    static void tap(View view, int jitter) {
        // Every event shares one down time and event time and starts at (10, 10), so a jitter of 1
        // lifts the finger at (9, 11).
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A move event is sent only when there is drift, so a jitter of 0 is a pure down-and-up
        // tap; events go straight to onTouchEvent, skipping dispatch.
        if (jitter != 0) view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 - jitter, 10 + jitter, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 - jitter, 10 + jitter, 0));
    }
}
