package com.seldetia.module;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.seldetia.module.launch.LaunchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.StubServer;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void launches() throws Exception {
        StubServer s = StubServer.start(8999);
        try {
            LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(a.findViewById(R.id.vp));
        } finally { s.stop(); }
    }
}
