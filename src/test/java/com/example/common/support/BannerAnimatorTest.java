/*
 * Checks BannerAnimator's timed rotation on the main looper. With no items the banner is hidden
 * and the callback never runs. With items the callback gets each index in turn, and the view is
 * hidden briefly between items. The methods are static, so startBanner, showItemAt and stopBanner
 * all act on the one running banner.
 */
package com.example.common.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAnimatorTest {

    @Test
    public void showsEachItemInTurnEveryThreeSeconds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout banner = new LinearLayout(activity);
        activity.setContentView(banner);
        List<Integer> shown = new ArrayList<>();
        // Zero items hide the banner and never call the callback.
        BannerAnimator.startBanner(0, banner, shown::add);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, shown.size());

        BannerAnimator.startBanner(3, banner, shown::add);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // At 3.1 s the view is GONE between items; 400 ms later it is visible again with the next
        // item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // showItemAt(2) jumps straight to index 2; 3.5 s later the rotation has wrapped back to 0
        // because there are three items.
        BannerAnimator.showItemAt(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        BannerAnimator.stopBanner();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The sequence 0, 1, 2, 0 comes from the start, the first step, the jump and the wrap;
        // nothing more arrives in the ten seconds after stopBanner.
        assertEquals(Arrays.asList(0, 1, 2, 0), shown);
    }
}
