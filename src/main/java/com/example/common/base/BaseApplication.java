/*
 * Application base that publishes itself in the static instance field for code without a Context.
 * It reads backend addresses, flags, colours and icons from resources, so each build can supply
 * its own values. Subclasses provide the database session, the banner url and the share and large
 * icons. The getters read resources on every call and cache nothing.
 */
package com.example.common.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.common.R;
import com.example.common.greenDao.dao.DaoSession;

/**
 * Application base: holds the running instance and reads the backend settings (settings.xml),
 * colours and icons the shared code needs.
 */
public abstract class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        // Set first: AppConstants and the utils read it as soon as they load.
        instance = this;
        super.onCreate();
        // Initialises the utility library whose LogUtils, ToastUtils and AppUtils helpers are used
        // across the shared code.
        Utils.init(this);
    }

    public abstract DaoSession getDaoSession();

    public abstract String getBannerListUrl();

    public abstract int getDefaultShareImage();

    public abstract int getLargeIcon();

    /**
     * Base of the member API; ends with "/", paths are appended to it.
     */
    public String getApiUrl() {
        return getString(R.string.api_url);
    }

    public String getExecutePath() {
        return getString(R.string.execute_path);
    }

    public String getUploadPath() {
        return getString(R.string.upload_path);
    }

    /**
     * A content API url: the content_url setting followed by the relative path in string resource id.
     */
    public String getContentUrl(int id) {
        // Plain concatenation with no separator added, so content_url and the path resource must
        // fit together exactly.
        return getString(R.string.content_url) + getString(id);
    }

    public String getFeedsUrl() {
        return getString(R.string.feeds_url);
    }

    public String getGroupUrl() {
        return getString(R.string.group_url);
    }

    public String getQuestionUrl() {
        return getString(R.string.question_url);
    }

    public String getProfileUrl() {
        return getString(R.string.profile_url);
    }

    /**
     * Host name the web pages' cookies belong to.
     */
    public String getChannel() {
        return getString(R.string.channel);
    }

    public boolean isTestMode() {
        return getResources().getBoolean(R.bool.test_mode);
    }

    public int getPrimaryColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    public int getPrimaryDarkColor() {
        return getResources().getColor(R.color.colorPrimaryDark);
    }

    /**
     * Always the launcher icon here; subclasses override this to use a different small icon.
     */
    public int getSmallIconRes() {
        return R.mipmap.ic_launcher;
    }
}
