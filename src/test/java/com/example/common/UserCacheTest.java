/*
 * Checks how UserCache stores login state under Robolectric. The password is read back straight
 * from the private preferences file, and the name and password survive through their getters. A
 * user saved with saveUser marks the cache as logged in, and clear empties everything.
 */
package com.example.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.common.bean.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

    @Test
    public void keepsTheAccountInPreferencesAndTheMemberInMemory() {
        // UserCache is used through static calls, so the test clears it first in case values
        // remain from earlier tests in the same process.
        UserCache.clear();
        UserCache.setUserName("13800000003");
        UserCache.setPassword("secret");
        // Reads the preferences file directly rather than through UserCache, which proves the
        // password was written to storage.
        assertEquals("secret", RuntimeEnvironment.getApplication()
                .getSharedPreferences("showI_data", Context.MODE_PRIVATE).getString("password", null));
        assertEquals("13800000003", UserCache.getUserName());

        // clearPassword drops only the password, which then reads as an empty string rather than
        // null; the user name stays.
        UserCache.clearPassword();
        assertEquals("", UserCache.getPassword());
        assertEquals("13800000003", UserCache.getUserName());

        assertNull(UserCache.getUserId());
        // The User is built from JSON with Gson, so only uid is set, and that is enough for
        // isLoggedIn and getUserId.
        UserCache.saveUser(new Gson().fromJson("{\"uid\":\"10001\"}", User.class));
        assertTrue(UserCache.isLoggedIn());
        assertEquals("10001", UserCache.getUserId());

        // After clear the name reads as an empty string, while getUserId was null before any user
        // had been saved.
        UserCache.clear();
        assertFalse(UserCache.isLoggedIn());
        assertEquals("", UserCache.getUserName());
    }
}
