/*
 * Synthesizes touch input and clock movement for Robolectric screens, and finds the views and
 * fragments that tests assert on. pull and tap feed MotionEvents straight into a view. row and
 * loadMore scroll a RecyclerView, then advance the main looper's clock so layout happens. spinning
 * reads a SmartRefreshLayout's bar visibility. pickFile answers a WebView's file chooser through
 * the activity's started-for-result intent.
 */
package com.seldetia.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

/** Test helpers for the content screens: finger gestures, the clock and fragments by class. */
public final class Screens {
    /** Drags a finger over view by dy pixels (positive pulls down) and lifts it. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Four y positions: down at the centre, a 40 px step in the drag's direction, then the
        // full distance for the last move and the lift; dy = -300 gives y, y-40, y-300, y-300, and
        // dy = 0 never moves.
        float[] ys = {y, y + Math.signum(dy) * 40, y + dy, y + dy};
        for (int i = 0; i < 4; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, ys[i], 0));
    }

    /** Taps view with a finger, as a user would (so a view that is not clickable ignores it). */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs the click that the view posts after the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of row pos of a RecyclerView, scrolled into sight. */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        advance(100);
        // findViewHolderForAdapterPosition only finds rows that are laid out, which is why the 100
        // ms advance comes first; pos must be inside the adapter.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Scrolls the list of a SmartRefreshLayout to its end and pulls it up to load more. */
    public static void loadMore(View refreshLayout, RecyclerView list) {
        // 1 << 20 (1,048,576) pixels exceeds any list here, so the scroll stops at the last row.
        list.scrollBy(0, 1 << 20);
        advance(100);
        pull(refreshLayout, -300);
    }

    /** Whether a SmartRefreshLayout shows its refresh header (0) or load-more footer (1) bar. */
    public static boolean spinning(View refreshLayout, int bar) {
        return ((ViewGroup) refreshLayout).getChildAt(bar).getVisibility() == View.VISIBLE;
    }

    /** Robolectric's WebView has no provider statics; this reads a picker result as the platform does. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // A cancelled result or missing data gives null; otherwise a one-element array holding
            // data's Uri.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    /** Opens the page's file chooser in web, picks file in the started picker and returns what the page got. */
    public static Uri[] pickFile(Activity activity, WebView web, Uri file) {
        // One-slot holder, since the lambda can only write through an effectively final variable;
        // it stays null if the page's callback is never called.
        Uri[][] picked = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        // The chooser the client started is answered with RESULT_OK and the file, and the client
        // passes the picked Uri to the callback above.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        return picked[0];
    }

    public static void advance(long millis) {
        // idleFor moves the main looper's clock forward and runs everything due within that time,
        // such as delayed animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first fragment of type in the activity, searching child fragment managers too. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Depth-first: a fragment is tested before its children, and only added fragments are
            // searched, since asking an unattached fragment for its child manager throws.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
