/*
 * Screen for changing the signed-in user's password. initViews finds the views, gives the three
 * password fields one shared space filter and creates the presenter, and bindListeners then
 * attaches watchers and the submit click. onClick checks the fields in order and, once all pass,
 * sends the old, new and confirmed password through the presenter, which answers through
 * onResetSuccess or onResetError. The submit card cannot be clicked while a request is pending,
 * and either callback makes it clickable again. On success the cached user is cleared, the login
 * screen is started and all activities are finished.
 */
package com.seldetia.module.changepwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.seldetia.module.R;
import com.seldetia.module.login.LoginActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.common.UserCache;
import com.example.common.base.ViewSetup;
import com.example.common.base.BaseActivity;
import com.example.common.support.InputUtils;
import com.example.common.widgets.TitleView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class ChangePwdActivity extends BaseActivity implements ChangePwdContract.View, ViewSetup {

    EditText curPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    TextInputLayout curPwdLayout;
    TextInputLayout newPwdLayout;
    TextInputLayout confirmPwdLayout;
    private TitleView titleView;
    private CardView changeButton;

    private ChangePwdContract.Presenter presenter;
    /**
     * One params object is reused for every submit, so it is cleared before each fill and no key
     * from an earlier attempt can leak into the next.
     */
    private HttpParams params = new HttpParams();
    private InputFilter spaceFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // initViews must run first because bindListeners attaches to the views it finds, and a
        // click relies on the presenter created there.
        initViews();
        bindListeners();
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.titleView);
        curPwdEdit = findView(R.id.etCurPwd);
        newPwdEdit = findView(R.id.etNewPwd);
        confirmPwdEdit = findView(R.id.etNewPwdAgain);
        changeButton = findView(R.id.cvChange);
        curPwdLayout = findView(R.id.tilCurPwd);
        newPwdLayout = findView(R.id.tilNewPwd);
        confirmPwdLayout = findView(R.id.tilNewPwdAgain);

        setBarcolor(titleView);
        titleView.setLeftClickListener(new FinishClickListener(ChangePwdActivity.this));
        // One stateless filter instance serves all three fields.
        spaceFilter = new SpaceFilter(this);
        curPwdEdit.setFilters(new InputFilter[]{spaceFilter});
        newPwdEdit.setFilters(new InputFilter[]{spaceFilter});
        confirmPwdEdit.setFilters(new InputFilter[]{spaceFilter});
        presenter = new ChangePwdPresenter(ChangePwdActivity.this,this);
    }

    @Override
    public void bindListeners() {
        newPwdEdit.addTextChangedListener(new NewPwdWatcher(this));
        confirmPwdEdit.addTextChangedListener(new ConfirmPwdWatcher(this));
        curPwdEdit.addTextChangedListener(new CurPwdWatcher(this));
        changeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checks stop at the first failure and raise the keyboard on that field. For example, a
        // 5-character new password focuses newPwdEdit, and the confirm field is never examined.
        if(v.getId() == R.id.cvChange) {
            if (InputUtils.isEmpty(curPwdEdit)) {
                KeyboardUtils.showSoftInput(curPwdEdit);
            } else if (InputUtils.isEmpty(newPwdEdit)) {
                KeyboardUtils.showSoftInput(newPwdEdit);
            } else if (newPwdEdit.getText().length() < 6) {
                KeyboardUtils.showSoftInput(newPwdEdit);
            } else if (InputUtils.isEmpty(confirmPwdEdit)) {
                KeyboardUtils.showSoftInput(confirmPwdEdit);
            } else if (confirmPwdEdit.getText().length() < 6) {
                KeyboardUtils.showSoftInput(confirmPwdEdit);
            } else if(!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())){
                KeyboardUtils.showSoftInput(confirmPwdEdit);
            } else {
                // Blocking further clicks stops a second tap from sending a duplicate request, and
                // both result callbacks restore it.
                changeButton.setClickable(false);
                params.clear();
                params.put("OldPassword", curPwdEdit.getText().toString().trim());
                params.put("NewPassword", newPwdEdit.getText().toString().trim());
                params.put("ConfirmNewPassword", confirmPwdEdit.getText().toString().trim());
                presenter.changePassword(params);
            }
        }
    }

    @Override
    public void onResetSuccess(Object obj) {
        changeButton.setClickable(true);
        showToast((String)obj);
        // Clearing the cached user means the next session has to log in with the new password.
        UserCache.clear();
        startActivity(new Intent(ChangePwdActivity.this,LoginActivity.class));
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void onResetError(String msg) {
        changeButton.setClickable(true);
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        KeyboardUtils.hideSoftInput(ChangePwdActivity.this);
    }

    /**
     * 处理EditText失去焦点的关闭软键盘功能
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and the event is always passed on to super, so the touched
        // view still gets the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEdit(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle in window coordinates. Because the comparisons are strict, a touch exactly on an
     * edge counts as outside. For example, a field at left 40 with width 200 treats x = 240 as
     * outside.
     */
    private boolean isTouchOutsideEdit(View v, MotionEvent ev) {
        if ((v != null) && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }
}
