/*
 * Password recovery screen: the user enters a phone number, requests a verification code, then
 * submits the code and a new password. Input checks run in onClick. A passing reset goes to
 * RetrievePresenter, which checks the code, gets a token and resets the password, then calls
 * onResetSuccess or onResetError. The reset button stays disabled while a reset is outstanding and
 * is enabled again when validation or the reset fails. A separate verification presenter sends
 * codes, and touching outside a focused text field hides the keyboard.
 */
package com.seldetia.module.forgetpwd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.seldetia.module.R;
import com.seldetia.module.mvp.verification.VerificationContract;
import com.seldetia.module.mvp.verification.VerificationPresenter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.example.common.UserCache;
import com.example.common.base.BaseActivity;
import com.example.common.support.CountdownHelper;
import com.example.common.support.InputUtils;
import com.example.common.widgets.TitleView;
import com.lzy.okgo.OkGo;

public class RetrieveActivity extends BaseActivity implements RetrieveContract.View, VerificationContract.View {

    EditText accountEdit;
    EditText codeEdit;
    EditText passwordEdit;

    CardView checkCard;
    CardView resetCard;
    TextView checkText;

    TextInputLayout passwordLayout;
    TextInputLayout accountLayout;
    TextInputLayout codeLayout;
    TitleView titleView;

    private RetrieveContract.Presenter presenter;
    private VerificationContract.Presenter verificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        initViews();
        initListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        accountEdit = findView(R.id.etUid);
        codeEdit = findView(R.id.etCheck);
        passwordEdit = findView(R.id.etPwd);
        checkCard = findView(R.id.cvCheck);
        resetCard = findView(R.id.cvReset);
        checkText = findView(R.id.tvCheck);
        passwordLayout = findView(R.id.tilPwd);
        accountLayout = findView(R.id.tilUid);
        codeLayout = findView(R.id.tilCheck);
        setBarcolor(titleView);
        titleView.setLeftClickListener(new BackClickListener(this));
        // Both presenters take this activity as their view, so their results land in the onReset,
        // onSend and onCheck methods below.
        presenter = new RetrievePresenter(this, this);
        verificationPresenter = new VerificationPresenter(this, this);
    }

    @Override
    public void initListeners() {
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        accountEdit.addTextChangedListener(new AccountWatcher(this));
        codeEdit.addTextChangedListener(new CodeWatcher(this));
        // Both cards route their clicks to this activity's onClick.
        checkCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.cvCheck) {
            if (InputUtils.isEmpty(accountEdit)) {
                accountLayout.setError("请输入手机号");
                KeyboardUtils.showSoftInput(accountEdit);
            } else if (!RegexUtils.isMobileExact(accountEdit.getText().toString().trim())) {
                accountLayout.setError("手机号格式错误");
                KeyboardUtils.showSoftInput(accountEdit);
            } else {
                // The countdown starts before the request is sent, whatever the request's result.
                CountdownHelper.startCountdown(this, checkCard, checkText);
                verificationPresenter.sendCode(VerificationContract.FORGET_TYPE, accountEdit.getText().toString().trim());
            }
        } else if (id == R.id.cvReset) {
            // Disabled at once to block repeat taps. Every validation branch below re-enables it,
            // while the submit branch leaves it off until onResetError or onResetSuccess.
            resetCard.setClickable(false);
            if (InputUtils.isEmpty(accountEdit)) {
                accountLayout.setError("请输入手机号");
                KeyboardUtils.showSoftInput(accountEdit);
                resetCard.setClickable(true);
            } else if (!RegexUtils.isMobileExact(accountEdit.getText().toString().trim())) {
                accountLayout.setError("手机号格式错误");
                KeyboardUtils.showSoftInput(accountEdit);
                resetCard.setClickable(true);
            } else if (InputUtils.isEmpty(codeEdit)) {
                codeLayout.setError("请输入验证码");
                KeyboardUtils.showSoftInput(codeEdit);
                resetCard.setClickable(true);
            } else if (InputUtils.isEmpty(passwordEdit)) {
                passwordLayout.setError("请输入密码");
                KeyboardUtils.showSoftInput(passwordEdit);
                resetCard.setClickable(true);
            } else if (passwordEdit.getText().length() < 6) {
                passwordLayout.setError("请输入6-12位密码");
                KeyboardUtils.showSoftInput(passwordEdit);
                resetCard.setClickable(true);
            } else {
                // The presenter verifies the code first and then resets with the returned token.
                presenter.resetPassword(accountEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(), codeEdit.getText().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, then stops the code countdown.
        OkGo.getInstance().cancelTag(this);
        CountdownHelper.stopCountdown();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked; moves and releases pass through untouched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch falls outside its window
     * bounds; a null or non-text focus gives false.
     */
    private boolean isTouchOutside(View v, MotionEvent ev) {
        boolean outside = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict. For a field at left 40 and top 200, 600 wide and 100 high, inside
            // means x in (40, 640) and y in (200, 300), so a touch at y 350, or exactly on an
            // edge, counts as outside.
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                outside = false;
            } else {
                outside = true;
            }
        }
        return outside;
    }

    @Override
    public void onResetSuccess(Object object) {
        // The message is the fixed text supplied by ResetCallback.
        showToast((String) object);
        // Caches the trimmed account and new password; RESULT_OK tells the caller the reset
        // succeeded.
        UserCache.setUserName(accountEdit.getText().toString().trim());
        UserCache.setPassword(passwordEdit.getText().toString().trim());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResetError(String error) {
        showToast(error);
        // Re-enables the button disabled in onClick so the user can retry.
        resetCard.setClickable(true);
    }

    @Override
    public void onSendSuccess(Object object) {
        showToast((String) object);
        // Opens the keyboard on the code field, ready for entry.
        KeyboardUtils.showSoftInput(codeEdit);
    }

    @Override
    public void onSendError(String error) {
        showToast(error);
    }

    @Override
    public void onCheckSuccess(Object object) {
        // Starts the reset chain with the trimmed account and password, and with the check result
        // in the code position.
        presenter.resetPassword(accountEdit.getText().toString().trim(),
                passwordEdit.getText().toString().trim(), (String) object);
    }

    @Override
    public void onCheckError(String error) {
        showToast(error);
    }
}
