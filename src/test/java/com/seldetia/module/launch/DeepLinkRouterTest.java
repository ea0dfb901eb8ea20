/*
 * Checks that a view-intent deep link with no router key, given to the launch screen on a later
 * run, ends up opening EnterActivity with each of the link's query parameters carried as a string
 * extra.
 */
package com.seldetia.module.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.example.common.support.SpUtils;
import com.seldetia.module.AppTest;
import com.seldetia.module.enter.EnterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class DeepLinkRouterTest extends AppTest {

    @Test
    public void linkWithoutARouterKeyOpensTheDefaultRouterWithItsParameters() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants these permissions before launch, as the later-run launch test also does before
        // its own deep-link launch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storing firstRun as the string false makes the launch take the later-run path instead of
        // the guide pages.
        SpUtils.putValue(app, "firstRun", "false");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("seldetia://promo/spring?from=sms&ID=9"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        // Two seconds is the delay after which a later-run launch starts the next screen; the
        // launch test shows that 1900 ms is not enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent routed = shadowOf(launch).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("sms", routed.getStringExtra("from"));
        assertEquals("9", routed.getStringExtra("ID"));
    }
}
