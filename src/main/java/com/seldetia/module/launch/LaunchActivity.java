/*
 * Splash and first-run guide screen. Each launch initialises the VelteLio SDK, makes sure the app
 * directory exists and reads the stored "firstRun" flag. A missing, empty or "true" flag shows a
 * three-page guide, registers push, stores "false" and requests permissions, and the user leaves
 * through the join button. A "false" flag shows a plain splash and requests permissions with this
 * activity as callback. Either outcome posts a DelayedStarter that, two seconds later, routes a
 * deep link or opens EnterActivity.
 */
package com.seldetia.module.launch;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RadioGroup;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;

import com.seldetia.module.R;
import com.seldetia.module.TApplication;
import com.seldetia.module.enter.EnterActivity;
import com.blankj.utilcode.util.LogUtils;
import com.example.common.AppConstants;
import com.example.common.base.BaseActivity;
import com.example.common.callback.ResultCallback;
import com.example.common.support.SpUtils;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 启动
 */
public class LaunchActivity extends BaseActivity implements ResultCallback {
    
    
    private ViewPager viewPager;
    private ArrayList<FragmentLaunch> fragments;
    RadioGroup radioGroup;
    private AutoRelativeLayout joinLayout;
    CardView cardView;
    private String firstRunFlag;
    
    /**
     * Requested on both paths: coarse and fine location, phone state and external storage.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    
    
    /**
     * Built on the main thread, so posted work runs there; onDestroy clears it.
     */
    private Handler handler = new Handler();
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initVelteLio();
        createCacheDir();
        
        // Read once; both branches below and onSuccess test this copy rather than the stored
        // value.
        firstRunFlag = (String) SpUtils.getValue(this, "firstRun", "");
        
        // 首次运行
        if(firstRunFlag == null || firstRunFlag.equals("") || firstRunFlag.equals("true")) {
            // The guide pager views exist only in this layout. initViews must follow
            // setContentView, and initListeners must follow initViews because it uses views that
            // initViews finds.
            setContentView(R.layout.activity_launch);
            initViews();
            initListeners();
            initXgPush();
            
            // The stored flag changes here, but the field keeps the value read above.
            // onSuccess(Object) therefore schedules no auto-start on this run, and the user leaves
            // through the join button.
            SpUtils.putValue(this, "firstRun", "false");
    
            requestPermissions(this, permissions);
        }
        else if(firstRunFlag.equals("false")) {
            // This layout has no pager. Leaving it relies on the delayed start in onSuccess(Object).
            setContentView(R.layout.activity_launch1);
            requestPermissions(this, permissions);
        }
    }
    
    
    /**
     * Sets up VelteLio with logging on and registers this activity with its MLink API; runs on
     * both paths, before any layout is set.
     */
    private void initVelteLio() {
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true);
        
        VelteLioSDK.initSDK(config);
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
    }
    
    
    /**
     * 信鸽推送注册
     */
    private void initXgPush() {
        XGPushConfig.enableDebug(this, false);
        // The registration outcome is handled by PushRegisterCallback.
        XGPushManager.registerPush(this, new PushRegisterCallback(this));
        
        XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
        // Every default notification uses the application's large icon.
        builder.setNotificationLargeIcon(TApplication.instance.getLargeIcon());
        
        XGPushManager.setDefaultNotificationBuilder(this, builder);
    }
    
    
    private void createCacheDir() {
        // mkdirs also creates missing parent directories; its result is only logged, so a failure
        // does not stop startup.
        if(!AppConstants.appDirectory.exists()) {
            boolean created = AppConstants.appDirectory.mkdirs();
            LogUtils.e("缓存创建文件结果=" + created);
        }
    }
    
    
    @Override
    public void initViews() {
        viewPager = findView(R.id.vp);
        radioGroup = findView(R.id.rg);
        cardView = findView(R.id.cv);
        joinLayout = findView(R.id.rlJoin);
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        
        // PageChangeListener maps positions 0 to 2 to these pages and to rb1, rb2 and rb3.
        fragments = new ArrayList<>();
        fragments.add(new FragmentLaunch().newInstance(R.drawable.guide1));
        fragments.add(new FragmentLaunch().newInstance(R.drawable.guide2));
        fragments.add(new FragmentLaunch().newInstance(R.drawable.guide3));
        
        AdapterLaunchFragment adapter = new AdapterLaunchFragment(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        radioGroup.check(R.id.rb1);
    }
    
    
    @Override
    public void initListeners() {
        // Clicks on the join area reach onClick below.
        joinLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }
    
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens EnterActivity and finishes, so the back button does not return to the guide.
        startActivityTo(EnterActivity.class);
        finish();
    }
    
    
    @Override
    public void onSuccess(Object data) {
        // 不是第一次进入
        if(firstRunFlag != null && firstRunFlag.equals("false")) {
            // Posted on handler rather than run directly, so onDestroy can cancel it within the
            // 2000 ms.
            handler.postDelayed(new DelayedStarter(this), 2000);
        }
    }
    
    
    @Override
    public void onFailure(String msg) {
        // A denied permission must not leave a later run stuck on the splash.
        onSuccess(msg);
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending DelayedStarter so it cannot open EnterActivity after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
