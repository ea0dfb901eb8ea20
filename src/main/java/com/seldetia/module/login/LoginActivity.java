/*
 * Login screen. The login card is clickable and drawn raised in the primary color only while the
 * account has at least 4 characters and the password at least 6. initViews and initListeners set
 * this state, then UidTextWatcher and PwdTextWatcher update it on each edit. A tap sends trimmed
 * input to LoginPresenter, which answers through onLoginSuccess or onLoginError. Registration
 * (2001) and password retrieval (2002) refill the fields through onActivityResult, and a press
 * outside the focused text field hides the keyboard.
 */
package com.seldetia.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.seldetia.module.R;
import com.seldetia.module.forgetpwd.RetrieveActivity;
import com.seldetia.module.mvp.login.LoginContract;
import com.seldetia.module.mvp.login.LoginPresenter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.common.UserCache;
import com.example.common.base.BaseActivity;
import com.example.common.support.InputUtils;
import com.example.common.support.KeyboardResizer;
import com.example.common.widgets.TitleView;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    
    /**
     * Created in initViews, which therefore must run before onClick can log in.
     */
    private LoginContract.Presenter presenter;
    
    private TitleView titleView;
    /**
     * Package-private so the watchers and title-bar listeners in this package can reach them.
     */
    EditText uidEdit;
    EditText pwdEdit;
    CardView loginButton;
    private CardView forgetButton;

    TextInputLayout uidLayout;
    TextInputLayout pwdLayout;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        KeyboardResizer.attach(this);
        
        initViews();
        initListeners();
        
    }

    
    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        uidEdit = findView(R.id.etUid);
        pwdEdit = findView(R.id.etPwd);
        loginButton = findView(R.id.cvLogin);
        forgetButton = findView(R.id.cvForget);
        uidLayout = findView(R.id.tilUid);
        pwdLayout = findView(R.id.tilPwd);
        
        presenter = new LoginPresenter(this, this);
    
        setBarcolor(titleView);
    
        // The left button closes the screen; the right text opens registration with request code
        // 2001.
        titleView.setLeftClickListener(new CloseClickListener(this))
                .setRightTvClickListener(new RegisterClickListener(this));
        
        // 如果持有用户名, 则自动填写
        if(!InputUtils.isBlank(UserCache.getUserName()))
            uidEdit.setText(UserCache.getUserName());
    
        // The watchers are not attached yet, so this sets the starting state: a cached 5-character
        // name with an empty password leaves the card grey.
        if(uidEdit.length() >= 4 && pwdEdit.length() >= 6) {
            loginButton.setClickable(true);
            loginButton.setCardElevation(2);
            loginButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        else {
            loginButton.setClickable(false);
            loginButton.setCardElevation(0);
            loginButton.setCardBackgroundColor(getResources().getColor(R.color.per38Black));
        }
    }

    
    @Override
    public void initListeners() {
        uidEdit.addTextChangedListener(new UidTextWatcher(this));
        pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
    
        loginButton.setOnClickListener(this);
        // setOnClickListener makes the card clickable again, so the enable rule is applied anew.
        loginButton.setClickable(uidEdit.length() >= 4 && pwdEdit.length() >= 6);
        forgetButton.setOnClickListener(this);
    }
    
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        
        // Request code 2002 makes onActivityResult reload the cached user name.
        if(id == R.id.cvForget) {
            startActivityForResult(new Intent(this, RetrieveActivity.class), 2002);
        }
        else if(id == R.id.cvLogin) {
            if(InputUtils.isEmpty(uidEdit)) {
                showToast("请输入账号");
            }
            else if(InputUtils.isEmpty(pwdEdit)) {
                showToast("请输入密码");
            }
            else {
                // Because of trimming, a password like "pass1 " passes the 6-character rule but is
                // sent as the 5-character "pass1".
                presenter.login(uidEdit.getText().toString().trim(), pwdEdit.getText().toString().trim());
            }
        }
    }
    
    
    @Override
    public void onLoginSuccess(Object data) {
        // The success payload must be text, because it is cast to CharSequence for the toast.
        showToast((CharSequence) data);
        finish();
    }
    
    
    @Override
    public void onLoginError(String error) {
        showToast(error);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches UMShareAPI before this screen's own request codes are checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 2001) {
                // Setting the text fires both watchers, which then re-evaluate the login card.
                uidEdit.setText(data.getStringExtra("uid"));
                pwdEdit.setText(data.getStringExtra("pwd"));
            }
            else if(requestCode == 2002) {
                uidEdit.setText(UserCache.getUserName());
            }
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
    }
    
    
    /** 点击外层空白处, 收起键盘 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is examined, and the event is always passed on, so the touched
        // view still gets it.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside is false for a null focus, so v is non-null here.
            if(isTouchOutside(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    
    private boolean isTouchOutside(View view, MotionEvent event) {
        if(view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            // Example: a field at (40, 300) sized 600 by 96 spans x 40–640 and y 300–396. A press
            // at (100, 350) is inside and one at (100, 500) is outside. Because the comparisons
            // are strict, a press exactly on an edge counts as outside.
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        
        return false;
    }
}
