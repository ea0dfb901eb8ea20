/*
 * Registration screen. It validates a phone number, verification code and password, asks
 * VerificationPresenter to send a registration code and RegisterPresenter to register, and on
 * success returns the entered uid and password through the result intent. The register button
 * stays disabled while a request is pending and is re-enabled on any validation failure or server
 * reply. Leaving the screen stops the code countdown and cancels OkGo requests tagged with this
 * activity.
 */
package com.seldetia.module.register;

import android.content.Context;
import android.content.Intent;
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
import com.example.common.base.BaseActivity;
import com.example.common.support.CountdownHelper;
import com.example.common.support.InputUtils;
import com.example.common.widgets.TitleView;
import com.lzy.okgo.OkGo;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements VerificationContract.View, RegisterContract.View {

    TextInputLayout uidLayout;
    TextInputLayout pwdLayout;
    TextInputLayout checkLayout;
    private EditText uidInput;
    private EditText pwdInput;
    private EditText checkInput;
    private CardView checkCard;
    private CardView registerCard;
    private TitleView titleView;
    private TextView checkCodeText;

    private VerificationContract.Presenter verificationPresenter;

    private RegisterContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before initListeners, because the listeners are attached to the
        // fields that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        initListeners();
    }


    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        uidInput = findView(R.id.etUid);
        pwdInput = findView(R.id.etPwd);
        checkInput = findView(R.id.etCheck);
        checkCodeText = findView(R.id.tvCheck);

        checkCard = findView(R.id.cvCheck);
        registerCard = findView(R.id.cvRegister);
        uidLayout = findView(R.id.tilUid);
        pwdLayout = findView(R.id.tilPwd);
        checkLayout = findView(R.id.tilCheck);

        // Both presenters take this activity as their context and as their view, so their results
        // arrive in the onRegist* and onSend* methods below.
        presenter = new RegisterPresenter(this, this);
        verificationPresenter = new VerificationPresenter(this, this);

        setBarcolor(titleView);
        titleView.setLeftClickListener(new FinishClickListener(this));
    }


    @Override
    public void initListeners() {
        pwdInput.addTextChangedListener(new PwdTextWatcher(this));
        uidInput.addTextChangedListener(new UidTextWatcher(this));
        checkInput.addTextChangedListener(new CheckTextWatcher(this));
        // Both cards send clicks to onClick, which tells them apart by view id.
        checkCard.setOnClickListener(this);
        registerCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The phone number is checked before a code is requested. An empty field, or a number that
        // RegexUtils.isMobileExact rejects, sets an error on the uid layout and reopens the
        // keyboard on that field.
        if (id == R.id.cvCheck) {
            if (InputUtils.isEmpty(uidInput)) {
                uidLayout.setError("请输入手机号");
                KeyboardUtils.showSoftInput(uidInput);
            } else if (!RegexUtils.isMobileExact(uidInput.getText().toString().trim())) {
                uidLayout.setError("手机号格式错误");
                KeyboardUtils.showSoftInput(uidInput);
            } else {
                // The countdown starts as soon as the number passes the checks, before any reply
                // arrives; onSendError only shows a toast and does not stop it.
                CountdownHelper.startCountdown(this, checkCard, checkCodeText);
                verificationPresenter.sendCode(VerificationContract.REGIST_TYPE, uidInput.getText().toString().trim());
            }

        } else if (id == R.id.cvRegister) {
            // The button is disabled first so that a repeated tap cannot start a second
            // registration. Every failed check below turns it back on, and after a valid form it
            // stays off until onRegistSuccess or onRegistError.
            registerCard.setClickable(false);
            if (InputUtils.isEmpty(uidInput)) {
                uidLayout.setError("请输入手机号");
                KeyboardUtils.showSoftInput(uidInput);
                registerCard.setClickable(true);
            } else if (!RegexUtils.isMobileExact(uidInput.getText().toString().trim())) {
                uidLayout.setError("手机号格式错误");
                KeyboardUtils.showSoftInput(uidInput);
                registerCard.setClickable(true);
            } else if (InputUtils.isEmpty(checkInput)) {
                checkLayout.setError("请输入验证码");
                KeyboardUtils.showSoftInput(checkInput);
                registerCard.setClickable(true);
            } else if (InputUtils.isEmpty(pwdInput)) {
                pwdLayout.setError("请输入密码");
                KeyboardUtils.showSoftInput(pwdInput);
                registerCard.setClickable(true);
            } else if (pwdInput.getText().length() < 6) {
                pwdLayout.setError("请输入6-12位密码");
                KeyboardUtils.showSoftInput(pwdInput);
                registerCard.setClickable(true);
            } else {
                // The phone number and password are trimmed, but the code is sent exactly as
                // typed.
                presenter.regist(uidInput.getText().toString().trim(), pwdInput.getText().toString().trim(), checkInput.getText().toString());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that onClick started for the code card.
        CountdownHelper.stopCountdown();
        OkGo.getInstance().cancelTag(this);//取消网络请求
        KeyboardUtils.hideSoftInput(this);  //隐藏键盘
    }


    /**
     * The check callbacks are required by VerificationContract.View, but this screen never calls
     * checkCode, so both are left empty.
     */
    @Override
    public void onCheckSuccess(Object data) {

    }

    @Override
    public void onCheckError(String msg) {

    }

    @Override
    public void onSendSuccess(Object data) {
        // data is always the fixed message from SendCodeCallback, so the String cast holds. The
        // keyboard then opens on the code field for entry.
        showToast((String) data);
        KeyboardUtils.showSoftInput(checkInput);
    }

    @Override
    public void onSendError(String msg) {
        showToast(msg);
    }


    @Override
    public void onRegistSuccess(Object data) {
        // The cast holds because RegistModelCallback always passes its fixed message. Re-enabling
        // the button restores the state that onClick cleared.
        showToast((String) data);
        registerCard.setClickable(true);

        //数据回传
        Intent intent = new Intent();
        // The uid and password are read again from the fields and trimmed the same way as when
        // they were sent, rather than kept from the request.
        intent.putExtra("uid", uidInput.getText().toString().trim());
        intent.putExtra("pwd", pwdInput.getText().toString().trim());
        // A caller that started this screen for a result receives RESULT_OK with uid and pwd
        // extras.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onRegistError(String msg) {
        showToast(msg);
        registerCard.setClickable(true);

    }

    //点击EditText外的其他区域时,隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, so the keyboard is hidden at most once per gesture. The
        // event is always passed on to super, so the touched view still handles it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns false for a null or non-EditText focus, so v is non-null
            // whenever the next lines run.
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle taken from getLocationInWindow. For a field at left 40, top 200, width 300 and
     * height 80, the bounds are right 340 and bottom 280; a touch at (50, 250) is inside, and one
     * at (50, 280) counts as outside.
     */
    private boolean isTouchOutside(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] position = {0, 0};
            v.getLocationInWindow(position);
            int left = position[0];
            int top = position[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside the
            // field.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        } else {
            return false;
        }
    }

}
