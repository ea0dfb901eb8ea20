/*
 * Drives the launch screen through its two start modes under Robolectric. With no stored firstRun
 * value it shows three guide pages, with radio dots that follow the pager, shows the join control
 * only on the last page, and stores firstRun as false. Once that value is stored, it requests
 * permissions and, two seconds later on the main looper, starts EnterActivity and finishes. A deep
 * link in its intent is forwarded to EnterActivity, which then opens the linked detail screen.
 */
package com.seldetia.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.example.common.support.SpUtils;
import com.seldetia.module.AppTest;
import com.seldetia.module.R;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.webwork.WebWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class LaunchActivityTest extends AppTest {

    @Test
    public void firstRunShowsGuidePagesAndJoinOpensHome() {
        // Nothing in this test stores firstRun beforehand, so setupActivity, with no intent data,
        // takes the guide path.
        LaunchActivity a = Robolectric.setupActivity(LaunchActivity.class);
        ViewPager pager = a.findViewById(R.id.vp);
        RadioGroup dots = a.findViewById(R.id.rg);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.id.rb1, dots.getCheckedRadioButtonId());
        // Changing the pager page moves the checked dot: page 1 checks rb2 and page 2 checks rb3.
        pager.setCurrentItem(1);
        assertEquals(R.id.rb2, dots.getCheckedRadioButtonId());
        // The join control cv stays hidden until the last of the three pages is current.
        assertEquals(View.GONE, a.findViewById(R.id.cv).getVisibility());
        pager.setCurrentItem(2);
        assertEquals(R.id.rb3, dots.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv).getVisibility());
        // The guide path has already stored firstRun as false by this point, so the next launch
        // skips the guides.
        assertEquals("false", SpUtils.getValue(a, "firstRun", ""));
        // Clicking rlJoin starts EnterActivity and finishes the launch screen.
        a.findViewById(R.id.rlJoin).performClick();
        assertEquals(EnterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void laterRunOpensHomeAfterTwoSecondsAndRoutesDeepLinks() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.putValue(app, "firstRun", "false");
        LaunchActivity a = Robolectric.setupActivity(LaunchActivity.class);
        // The later-run path asks for runtime permissions; the recorded request is answered as
        // denied, showing that the launch continues even then.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Drops any intents started before the delay, so the null check below tests only the timed
        // hand-off.
        shadowOf(a).clearNextStartedActivities();
        // 1900 ms and then 100 more pin the hand-off to 2000 ms after setup: nothing starts before
        // that, and EnterActivity starts at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(EnterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Grants the permissions requested above, so the second launch runs with them held.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("seldetia://WebDetial?type=Article&ID=7"));
        // A second launch carrying the WebDetial link with type=Article and ID=7.
        LaunchActivity b = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent routed = shadowOf(b).getNextStartedActivity();
        // Even this link goes first to EnterActivity, with the query parameters copied as extras.
        assertEquals(EnterActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("Article", routed.getStringExtra("type"));
        // Starting EnterActivity with the routed intent makes it open WebWorkActivity at once,
        // passing ID 7 on, so this part of the routing happens in EnterActivity.
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class, routed).setup().get();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(WebWorkActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("ID"));
    }
}
