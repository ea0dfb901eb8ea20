/*
 * Tests the change-password screen against the server. The success test registers a member, seeds
 * UserCache with its credentials and lets EnterActivity sign in, so the change runs for a
 * signed-in user. The rules test never signs in, so a valid submit reaches the server and comes
 * back refused. Field errors are read from the layouts' TextInputLayout errors.
 */
package com.seldetia.module.changepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.example.common.UserCache;
import com.seldetia.module.AppTest;
import com.seldetia.module.Members;
import com.seldetia.module.R;
import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePwdActivityTest extends AppTest {
    private static final String PHONE = "13800000001";

    @Test
    public void changeClearsCacheOpensLoginAndFinishesScreens() throws Exception {
        Members.register(server, PHONE, "secret1");
        UserCache.setUserName(PHONE);
        UserCache.setPassword("secret1");
        // Clearing the stored user leaves only the name and password, with which EnterActivity
        // then signs in.
        UserCache.saveUser(null);
        EnterActivity home = Robolectric.setupActivity(EnterActivity.class);
        waitFor(UserCache::isLoggedIn);
        ChangePwdActivity a = Robolectric.setupActivity(ChangePwdActivity.class);
        type(a, R.id.etCurPwd, "secret1");
        type(a, R.id.etNewPwd, "newpass1");
        type(a, R.id.etNewPwdAgain, "newpass1");
        a.findViewById(R.id.cvChange).performClick();
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserCache.isLoggedIn());
        assertEquals("", UserCache.getUserName());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Signing in on the server directly with the new password shows that the change reached
        // it.
        Members.signIn(server, PHONE, "newpass1");
    }

    @Test
    public void watchersAndRulesGuardTheChange() throws Exception {
        ChangePwdActivity a = Robolectric.setupActivity(ChangePwdActivity.class);
        type(a, R.id.etCurPwd, "secret1");
        type(a, R.id.etNewPwd, "abc");
        assertEquals("请输入6-12位密码", error(a, R.id.tilNewPwd));
        type(a, R.id.etNewPwd, "secret1");
        assertEquals("新旧密码不能相同", error(a, R.id.tilNewPwd));
        type(a, R.id.etNewPwd, "newpass1");
        assertEquals("", error(a, R.id.tilNewPwd));
        // The repeat field is rechecked whenever the new password changes, so it shows a mismatch
        // while still empty.
        assertEquals("两次输入的密码不一致", error(a, R.id.tilNewPwdAgain));
        type(a, R.id.etNewPwdAgain, "newpass2");
        assertEquals("两次输入的密码不一致", error(a, R.id.tilNewPwdAgain));
        a.findViewById(R.id.cvChange).performClick();
        // With a mismatch the click is ignored and the button stays enabled.
        assertTrue(a.findViewById(R.id.cvChange).isClickable());
        type(a, R.id.etNewPwdAgain, "newpass1");
        assertEquals("", error(a, R.id.tilNewPwdAgain));
        type(a, R.id.etCurPwd, "newpass1");
        assertEquals("新旧密码不能相同", error(a, R.id.tilNewPwd));
        type(a, R.id.etCurPwd, "secret1");
        a.findViewById(R.id.cvChange).performClick();
        // A valid click disables the button until the reply arrives; it is enabled again after the
        // not-signed-in toast.
        assertFalse(a.findViewById(R.id.cvChange).isClickable());
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.cvChange).isClickable());
        assertFalse(a.isFinishing());
    }
}
