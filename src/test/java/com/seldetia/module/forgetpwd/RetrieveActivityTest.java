/*
 * Checks password recovery. When the number is registered, a requested code followed by a new
 * password resets the account on the server, closes the screen with RESULT_OK and stores the new
 * login in UserCache. An unregistered number, a wrong code or a password shorter than six
 * characters must each leave the reset button usable and the screen open.
 */
package com.seldetia.module.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

import com.example.common.UserCache;
import com.seldetia.module.AppTest;
import com.seldetia.module.Members;
import com.seldetia.module.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RetrieveActivityTest extends AppTest {
    private static final String PHONE = "13800000001";

    @Test
    public void checkedCodeResetsPasswordAndStoresAccount() throws Exception {
        Members.register(server, PHONE, "secret1");
        RetrieveActivity a = Robolectric.setupActivity(RetrieveActivity.class);
        type(a, R.id.etUid, PHONE);
        a.findViewById(R.id.cvCheck).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code has been sent, the code button is no longer clickable.
        assertFalse(a.checkCard.isClickable());
        // Reads the code the server issued for this number under ForgetVerifyCode, so the reset
        // must match that server record.
        type(a, R.id.etCheck, server.codeFor(PHONE, "ForgetVerifyCode"));
        type(a, R.id.etPwd, "newpass1");
        a.resetCard.performClick();
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(PHONE, UserCache.getUserName());
        assertEquals("newpass1", UserCache.getPassword());
        // Signing in with the new password confirms the change took effect on the server, not only
        // in the local cache.
        Members.signIn(server, PHONE, "newpass1");
    }

    @Test
    public void refusalsAndShortPasswordKeepResetUsable() throws Exception {
        RetrieveActivity a = Robolectric.setupActivity(RetrieveActivity.class);
        type(a, R.id.etUid, PHONE);
        a.checkCard.performClick();
        // The number is not registered yet, so the code request is refused.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        Members.register(server, PHONE, "secret1");
        type(a, R.id.etCheck, "000000");
        type(a, R.id.etPwd, "12345");
        a.resetCard.performClick();
        // A five-character password fails the 6-12 length check on the field itself, before any
        // request is sent.
        assertEquals("请输入6-12位密码", ((TextInputLayout) a.findViewById(R.id.tilPwd)).getError().toString());
        assertTrue(a.resetCard.isClickable());
        type(a, R.id.etPwd, "newpass1");
        a.resetCard.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server turns down the made-up code, and the screen stays open with reset still
        // clickable so the user can try again.
        assertTrue(a.resetCard.isClickable());
        assertFalse(a.isFinishing());
    }
}
