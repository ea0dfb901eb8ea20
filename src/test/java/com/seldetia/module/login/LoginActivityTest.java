/*
 * Exercises the login screen against the server field inherited from AppTest. The tests cover the
 * input rules on the account and password fields, a successful sign-in that fills UserCache and
 * closes the screen, a refused or network-failed sign-in that keeps the screen open, and filling
 * the fields from the register and forgot-password results. Each test starts signed out because of
 * the @Before step, and accounts are created on the server with Members.register before the screen
 * is driven.
 */
package com.seldetia.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.common.UserCache;
import com.seldetia.module.AppTest;
import com.seldetia.module.Members;
import com.seldetia.module.R;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.forgetpwd.RetrieveActivity;
import com.seldetia.module.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    /**
     * Account used throughout; after this number is registered, the sign-in tests expect user ID
     * 10001.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void signedOut() {
        // Clears the cached user before every test so no sign-in state carries over; the
        // home-screen sign-in test relies on starting from this state.
        UserCache.saveUser(null);
    }

    /**
     * Reads the current text of the view with the given id, which must be an EditText because of
     * the cast.
     */
    private static String text(Activity a, int field) {
        return ((EditText) a.findViewById(field)).getText().toString();
    }

    @Test
    public void loginLoadsUserCachesAccountAndCloses() throws Exception {
        Members.register(server, PHONE, "secret1");
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        type(a, R.id.etUid, PHONE);
        type(a, R.id.etPwd, "secret1");
        a.findViewById(R.id.cvLogin).performClick();
        // Sign-in answers asynchronously, so the test polls until the screen finishes rather than
        // asserting right after the click.
        waitFor(a::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // A successful sign-in caches the user ID, the phone as user name, and the typed password.
        assertEquals("10001", UserCache.getUserId());
        assertEquals(PHONE, UserCache.getUserName());
        assertEquals("secret1", UserCache.getPassword());
    }

    @Test
    public void fieldRulesSetErrorsAndButtonState() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // The login button starts unclickable while both fields are empty.
        assertFalse(a.loginButton.isClickable());
        type(a, R.id.etUid, "abc");
        // Errors appear on tilUid and tilPwd as the text changes: three characters fail the
        // account rule, and five fail the password rule.
        assertEquals("请输入4位以上的用户名", error(a, R.id.tilUid));
        type(a, R.id.etPwd, "12345");
        assertEquals("请输入6位以上的密码", error(a, R.id.tilPwd));
        assertFalse(a.loginButton.isClickable());
        type(a, R.id.etUid, "abcd");
        assertEquals("", error(a, R.id.tilUid));
        // A valid account alone clears its error but leaves the button unclickable; the button
        // becomes clickable only when both fields pass, for example abcd with 123456.
        assertFalse(a.loginButton.isClickable());
        type(a, R.id.etPwd, "123456");
        assertEquals("", error(a, R.id.tilPwd));
        assertTrue(a.loginButton.isClickable());
        // Whitespace-only input is rejected at click time with a toast, even though four spaces
        // meet the length count; six spaces in the password field are handled the same way.
        type(a, R.id.etUid, "    ");
        a.loginButton.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etUid, "abcd");
        type(a, R.id.etPwd, "      ");
        a.loginButton.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoginShowsServerMessageAndForgetsPassword() throws Exception {
        Members.register(server, PHONE, "secret1");
        // Storing the account and password before launch makes the screen prefill the account
        // field, as the next assertion checks.
        UserCache.setUserName(PHONE);
        UserCache.setPassword("secret1");
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(PHONE, text(a, R.id.etUid));
        type(a, R.id.etPwd, "wrong12");
        a.loginButton.performClick();
        // A wrong password produces the refusal message as a toast; the test polls because the
        // reply arrives asynchronously.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the cached password is emptied, the user stays signed out, and the
        // screen stays open.
        assertEquals("", UserCache.getPassword());
        assertFalse(UserCache.isLoggedIn());
        assertFalse(a.isFinishing());
        // With the server stopped, the same click fails at the network level and shows the
        // network-error toast instead.
        server.stop();
        a.loginButton.performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerAndForgotPasswordResultsFillTheFields() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // tvRight opens RegisterActivity for a result.
        a.findViewById(R.id.tvRight).performClick();
        ShadowActivity.IntentForResult register = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        // A RESULT_OK carrying uid and pwd fills both fields, and because both then pass the
        // rules, the button turns clickable.
        shadowOf(a).receiveResult(register.intent, Activity.RESULT_OK, new Intent().putExtra("uid", PHONE).putExtra("pwd", "secret1"));
        assertEquals(PHONE, text(a, R.id.etUid));
        assertEquals("secret1", text(a, R.id.etPwd));
        assertTrue(a.loginButton.isClickable());

        a.findViewById(R.id.cvForget).performClick();
        ShadowActivity.IntentForResult forgot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RetrieveActivity.class.getName(), forgot.intent.getComponent().getClassName());
        // The forgot-password result carries no data; the account field is refilled from the
        // cached user name, which is set here before the result is delivered.
        UserCache.setUserName("13800000002");
        shadowOf(a).receiveResult(forgot.intent, Activity.RESULT_OK, null);
        assertEquals("13800000002", text(a, R.id.etUid));
    }

    @Test
    public void homeScreenSignsInWithStoredAccount() throws Exception {
        Members.register(server, PHONE, "secret1");
        UserCache.setUserName(PHONE);
        UserCache.setPassword("secret1");
        // Launching EnterActivity alone signs in with the stored name and password, without the
        // login screen; the test waits until UserCache reports a signed-in user.
        Robolectric.setupActivity(EnterActivity.class);
        waitFor(UserCache::isLoggedIn);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", UserCache.getUserId());
    }
}
