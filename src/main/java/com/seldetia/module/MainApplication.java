/*
 * Runs once per process before any activity and wires up shared services in order: the OkGo
 * client, the greenDao session, then the SDK. The overrides give TApplication-level code its
 * app-specific values: the session, the banner list url and two resource ids.
 */
package com.seldetia.module;

import com.example.common.greenDao.dao.DaoMaster;
import com.example.common.greenDao.dao.DaoSession;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.pelnovik.hezisdk.HzSDK;

import okhttp3.OkHttpClient;

/**
 * The application the manifest names. It starts the HTTP client with a cookie jar (the login
 * session is a cookie), the search-history database and the activity-box SDK. Hosts and keys
 * come from the settings resources.
 */
public class MainApplication extends TApplication {
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // MemoryCookieStore keeps cookies only in memory, so the session is lost when the process
        // ends.
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new MemoryCookieStore())).build());
        // greenDao's DevOpenHelper drops and recreates all tables on a schema upgrade, which loses
        // stored search history; the database is opened writable here, on the main thread.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "search.db").getWritableDb()).newSession();
        // Domain and appkey are set on the chained builder before init is called.
        HzSDK.getInstance().configDomain(getString(R.string.hz_domain))
                .setAppkey(getString(R.string.hz_appkey))
                .init(this);
    }

    @Override
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public String getBannerListUrl() {
        return getString(R.string.banner_list_url);
    }

    @Override
    public int getDefaultShareImage() {
        return R.drawable.share_default;
    }

    @Override
    public int getLargeIcon() {
        return R.mipmap.ic_launcher;
    }
}
