/*
 * Shows a banner that cycles through itemCount entries in one LinearLayout, using static state
 * that it shares with BannerHandler. showCurrent tells the listener the index, slides the view in
 * and queues message 10 for 3000 ms later. BannerHandler then advances the index, slides the view
 * out and, 400 ms later, calls showCurrent again. startBanner must run first, because showCurrent
 * and showItemAt use bannerView and the loaded animations.
 */
package com.example.common.support;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.example.common.R;
import com.example.common.base.BaseApplication;

public class BannerAnimator {
    private static Animation inAnimation;
    static Animation outAnimation;
    static Handler handler;
    /**
     * startBanner never resets this, so a restarted banner resumes at the index where the last one
     * stopped.
     */
    static int currentIndex = 0;
    static int itemCount = 0;
    static LinearLayout bannerView;
    static IndexChangeListener listener;

    static {
        handler = new BannerHandler();
    }

    public interface IndexChangeListener{
        // 页脚标改变
        void onIndexChanged(int index);
    }

    public static void startBanner(int count, LinearLayout view, IndexChangeListener indexChangeListener){
        bannerView = view;
        itemCount = count;
        listener = indexChangeListener;
        // A count of zero or less hides the view and returns before the animations load, so no
        // message is ever queued.
        if(count <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        inAnimation = AnimationUtils.loadAnimation(BaseApplication.instance, R.anim.anim_binner_in_bottom);
        outAnimation = AnimationUtils.loadAnimation(BaseApplication.instance, R.anim.anim_binner_out_top);
        showCurrent(indexChangeListener);
    }

    static void showCurrent(IndexChangeListener indexChangeListener){
        indexChangeListener.onIndexChanged(currentIndex);
        bannerView.startAnimation(inAnimation);
        bannerView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(10, 3000);
    }

    public static void showItemAt(int index){
        // Pending 10 or 11 messages are dropped so that a queued advance cannot override the jump
        // to index.
        handler.removeCallbacksAndMessages(null);
        bannerView.clearAnimation();
        currentIndex = index;
        showCurrent(listener);
    }

    /**
     * Only the queued steps are removed; the view stays in whatever state it was in.
     */
    public static void stopBanner(){
        handler.removeCallbacksAndMessages(null);
    }
}
