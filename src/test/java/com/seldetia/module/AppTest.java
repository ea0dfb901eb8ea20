/*
 * Gives every test a running StubServer and ways to wait on the app's asynchronous replies. JUnit
 * calls startServer before each test and stopServer after it, so each test meets a new server on
 * the same port. A test may also stop the server midway, as the failure tests do. waitFor and
 * settle drive the Robolectric main looper, so that work posted from network threads runs on the
 * test thread.
 */
package com.seldetia.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.StubServer;

/** Base of the app's tests: a fresh stand-in server on the port the settings name, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(8999);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on worker threads); fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets callbacks that are already posted run, so a condition
            // met at once returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Lets replies in flight arrive and runs what they post to the main looper. */
    protected static void settle() throws Exception {
        // 25 rounds of 20 ms give about half a second for replies to land; unlike waitFor it
        // checks nothing and never fails.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The error a field's layout shows, "" for none. */
    protected static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? "" : error.toString();
    }
}
