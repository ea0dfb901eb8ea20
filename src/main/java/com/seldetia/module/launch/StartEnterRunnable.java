package com.seldetia.module.launch;

import cn.veltelio.MLinkAPIFactory;

import com.seldetia.module.enter.EnterActivity;

/**
 * Decides where the launch screen goes. A deep-link URI in the launch intent is routed by
 * VelteLio; otherwise EnterActivity opens.
 */
class StartEnterRunnable implements Runnable {
    
    final DelayedStarter starter;
    
    
    StartEnterRunnable(DelayedStarter starter) {
        this.starter = starter;
    }
    
    
    @Override
    public void run() {
        if(starter.activity.getIntent().getData() != null) {
            MLinkAPIFactory.createAPI(starter.activity).router(starter.activity, starter.activity.getIntent().getData());
            // The launch activity finishes on both paths, so Back does not return to the splash.
            starter.activity.finish();
        }
        else {
            starter.activity.startActivityTo(EnterActivity.class);
            starter.activity.finish();
        }
    }
}
