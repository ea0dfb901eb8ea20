/*
 * Base for screens, offering toast, view lookup, activity start, status-bar and two-press exit
 * helpers. requestPermissions and onRequestPermissionsResult work as a pair around the
 * permissionCallback field. The first stores the callback only when some permission is missing;
 * the second takes it back, clears the field and answers once. Only one request is tracked at a
 * time, so a second request made before the first is answered replaces the first callback.
 */
package com.example.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.example.common.AppConstants;
import com.example.common.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities. The hooks (initViews, initListeners, bindListeners, onClick,
 * onItemClick) do nothing here; subclasses call the ones they fill in.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ViewSetup {

    /**
     * Tags this class's permission requests so that results for other request codes are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Set while a permission request is pending, null otherwise.
     */
    private ResultCallback permissionCallback;
    /**
     * Time in ms of the last press that showed the hint; it starts at 0, so the first call always
     * only shows the hint.
     */
    private long lastExitPress;

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Colours the status bar above the given title or root view with the app's dark primary colour.
     */
    public void setBarcolor(View view) {
        // setStatusBarColor exists from API 21 (LOLLIPOP) on; on older systems the bar keeps its
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(AppConstants.primaryDarkColor);
        }
    }

    /**
     * The same status bar treatment for a screen whose top view is found by id.
     */
    public void applyStatusBarPadding(Activity activity, int viewId) {
        setBarcolor(activity.findViewById(viewId));
    }

    public void startActivityTo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Answers callback.onSuccess(null) at once when every permission is held; otherwise asks for
     * the missing ones and answers from onRequestPermissionsResult.
     */
    public void requestPermissions(ResultCallback callback, String... permissions) {
        // Only permissions not yet granted are asked for, so the system dialog never repeats ones
        // the user already gave.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Also true for an empty permissions list, which therefore succeeds at once.
        if (missing.isEmpty()) {
            callback.onSuccess(null);
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or with no pending callback, are left to the superclass
        // alone.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null) return;
        ResultCallback callback = permissionCallback;
        // Cleared before answering, so a new request started from inside the callback keeps its
        // own stored callback.
        permissionCallback = null;
        // An interrupted request comes back with no results and counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A single refusal makes the whole request fail.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onSuccess(null);
        } else {
            callback.onFailure("未获取所需权限");
        }
    }

    /**
     * The first call only asks to press again; a second call within two seconds leaves the app.
     */
    public void exitApp() {
        long now = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 11,500 ms exit the app; presses at 10,000 and 12,500
        // only show the hint again and start a new two-second window.
        if (now - lastExitPress > 2000) {
            lastExitPress = now;
            showToast("再按一次退出程序");
        } else {
            AppUtils.exitApp();
        }
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
