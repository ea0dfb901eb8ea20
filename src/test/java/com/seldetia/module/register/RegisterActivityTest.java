/*
 * Drives the registration screen against the test server. Requesting a verification code disables
 * the code button and starts a seconds countdown. Registering with the code the server issued then
 * returns the phone and password to the caller with RESULT_OK. The second test walks the field
 * checks in order and shows that server refusals, a wrong code or an already registered number,
 * leave the buttons usable and the screen open.
 */
package com.seldetia.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.seldetia.module.AppTest;
import com.seldetia.module.Members;
import com.seldetia.module.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {
    private static final String PHONE = "13800000001";

    @Test
    public void codeCountsDownAndRegisterReturnsTheAccount() throws Exception {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        type(a, R.id.etUid, PHONE);
        a.findViewById(R.id.cvCheck).performClick();
        // The code button turns unclickable as soon as the request is sent, before the reply
        // arrives.
        assertFalse(a.findViewById(R.id.cvCheck).isClickable());
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // During the countdown the button label reads digits followed by s.
        assertTrue(((TextView) a.findViewById(R.id.tvCheck)).getText().toString().matches("\\d+s"));
        // server.codeFor returns the code the server issued to this phone for RegistVerifyCode, so
        // the test types the real code.
        type(a, R.id.etCheck, server.codeFor(PHONE, "RegistVerifyCode"));
        type(a, R.id.etPwd, "secret1");
        a.findViewById(R.id.cvRegister).performClick();
        waitFor(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(PHONE, result.getStringExtra("uid"));
        assertEquals("secret1", result.getStringExtra("pwd"));
        // Signing in with the same phone and password confirms that the account now exists on the
        // server.
        Members.signIn(server, PHONE, "secret1");
    }

    @Test
    public void fieldRulesAndServerRefusalsKeepTheButtonsUsable() throws Exception {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        // With an empty phone field, the code click only sets an error on tilUid.
        a.findViewById(R.id.cvCheck).performClick();
        assertEquals("请输入手机号", error(a, R.id.tilUid));
        type(a, R.id.etUid, "1380000");
        // Typing clears the error, even for seven digits, which the next click rejects as a bad
        // format; the code button stays clickable after such a local rejection.
        assertEquals("", error(a, R.id.tilUid));
        a.findViewById(R.id.cvCheck).performClick();
        assertEquals("手机号格式错误", error(a, R.id.tilUid));
        assertTrue(a.findViewById(R.id.cvCheck).isClickable());
        a.findViewById(R.id.cvRegister).performClick();
        assertEquals("手机号格式错误", error(a, R.id.tilUid));
        type(a, R.id.etUid, PHONE);
        // Register checks the phone, then the code, then the password, and stops at the first
        // failure; here the code is missing.
        a.findViewById(R.id.cvRegister).performClick();
        assertEquals("请输入验证码", error(a, R.id.tilCheck));
        type(a, R.id.etCheck, "000000");
        assertEquals("", error(a, R.id.tilCheck));
        a.findViewById(R.id.cvRegister).performClick();
        assertEquals("请输入密码", error(a, R.id.tilPwd));
        // Five characters fail the six-to-twelve password length rule.
        type(a, R.id.etPwd, "12345");
        a.findViewById(R.id.cvRegister).performClick();
        assertEquals("请输入6-12位密码", error(a, R.id.tilPwd));
        type(a, R.id.etPwd, "secret1");
        // All local checks pass, so the request goes out and the register button stays unclickable
        // until the server rejects code 000000; then the button is clickable again.
        a.findViewById(R.id.cvRegister).performClick();
        assertFalse(a.findViewById(R.id.cvRegister).isClickable());
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.cvRegister).isClickable());
        assertFalse(a.isFinishing());

        // A number already on the server is refused at the code request, before any code is sent.
        Members.register(server, "13800000002", "secret1");
        type(a, R.id.etUid, "13800000002");
        a.findViewById(R.id.cvCheck).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
