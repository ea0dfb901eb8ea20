/*
 * Installs a process-wide handler that logs the thread name and full stack trace of any uncaught
 * exception through HzSDKFileUtils, then forwards to whichever handler was installed before. init
 * must run first, since it creates the file writer and registers the handler.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes uncaught exceptions to the SDK log folder, then hands them on to the previous handler.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final CrashReporter instance = new CrashReporter();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private HzSDKFileUtils fileUtils;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        fileUtils = new HzSDKFileUtils(context);
        // Skipping when already installed keeps a second init from saving this object as its own
        // predecessor, which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        fileUtils.writeLog("thread: " + thread.getName() + "\n" + writer);
        // Forwarding lets the earlier handler act as it would without this one.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
