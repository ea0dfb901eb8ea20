/*
 * Gathers app-wide constants, along with values that are computed once when the class loads.
 */
package com.example.common;

import android.os.Environment;

import com.example.common.base.BaseApplication;

import java.io.File;

public class AppConstants {

    public static final int PAGE_SIZE = 10;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE= 1;

    public static final int ERROR_CODE_NETWORK = 10001;
    public static final int ERROR_CODE_TIMEOUT = 10002;

    public static final int STATE_ENABLED = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_DONE = 3;

    /**
     * Built from the external storage root when the class loads; nothing here creates the
     * directory.
     */
    public static final File appDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/demoapp");

    // 默认头像id
    public static final int DEFAULT_HEAD_IMAGE_RES = R.drawable.head_none;

    public static int thumbnailSize = -1;

    /**
     * Read from BaseApplication.instance during static initialization, so that instance must exist
     * before this class is first used, and later color changes are not seen here.
     */
    public static int primaryDarkColor = BaseApplication.instance.getPrimaryDarkColor();
    public static int primaryColor = BaseApplication.instance.getPrimaryColor();
}
