package com.seldetia.module;

import com.example.common.base.BaseApplication;
import com.example.common.greenDao.dao.DaoSession;

/**
 * Abstract base application. It publishes itself as instance before the parent's startup runs
 * and declares what the screens read from the application.
 */
public abstract class TApplication extends BaseApplication {
    public static TApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public abstract DaoSession getDaoSession();

    public abstract String getBannerListUrl();

    public abstract int getDefaultShareImage();

    public abstract int getLargeIcon();
}
