/*
 * Runs from LaunchActivity's handler after the splash delay and hands the actual navigation to the
 * UI thread.
 */
package com.seldetia.module.launch;

class DelayedStarter implements Runnable {
    
    final LaunchActivity activity;
    
    
    DelayedStarter(LaunchActivity launchActivity) {
        activity = launchActivity;
    }
    
    
    @Override
    public void run() {
        activity.runOnUiThread(new StartEnterRunnable(this));
    }
}
