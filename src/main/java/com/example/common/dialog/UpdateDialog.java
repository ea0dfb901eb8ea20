/*
 * Update prompt that lists the version's whatsNew lines and, once the user accepts, turns into a
 * download progress view. The constructor removes the title and default background and makes the
 * dialog non-cancelable when getSupported is 0. onCreate sets the layout and wires the views, and
 * onWindowFocusChanged sizes the window relative to the screen. Cancel and confirm taps go to the
 * DialogListener. The caller then feeds progress through updateProgress, which works only after
 * onCreate, because the progress view is found in initViews.
 */
package com.example.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.R;
import com.example.common.adapter2.StringListAdapter;
import com.example.common.base.ViewSetup;
import com.example.common.bean.CheckVersion;
import com.example.common.callback.DialogListener;
import com.example.common.support.InputUtils;
import com.example.common.widgets.FontView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class UpdateDialog extends AlertDialog implements View.OnClickListener, ViewSetup {

    private ListView listView;
    private TextView cancelView;
    private TextView updateView;
    private StringListAdapter adapter;
    private CheckVersion checkVersion;
    private DialogListener callback;
    private TextView progressText;
    private TextView loadingView;//加载提示文本
    private FontView downIcon;
    private AutoRelativeLayout progressLayout;
    private AutoLinearLayout buttonLayout;

    public UpdateDialog(@NonNull Context context, CheckVersion checkVersion, DialogListener callback) {
        super(context);
        this.checkVersion = checkVersion;
        this.callback = callback;
        // requestWindowFeature must run before any content is set, so it sits in the constructor,
        // ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // With getSupported 0, neither the back key nor an outside tap closes the dialog; only the
        // cancel button does.
        if (checkVersion.getSupported() == 0) setCancelable(false);
    }

    /**
     * Same as the other constructor but with no callback, so cancel only dismisses and update only
     * switches to the progress views.
     */
    public UpdateDialog(@NonNull Context context, CheckVersion checkVersion) {
        super(context);
        this.checkVersion = checkVersion;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        if (checkVersion.getSupported() == 0) setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        // initViews finds the views and fills the list, and initListeners then attaches click listeners
        // to those views, so it must come second.
        initViews();
        initListeners();
    }

    @Override
    public void initViews() {
        listView = (ListView) this.findViewById(R.id.lv);
        cancelView = (TextView) this.findViewById(R.id.tvCancle);
        updateView = (TextView) this.findViewById(R.id.tvUpData);
        progressText = (TextView) this.findViewById(R.id.tvProgress);
        progressLayout = (AutoRelativeLayout) this.findViewById(R.id.rlProgress);
        downIcon = (FontView) this.findViewById(R.id.fvDown);
        buttonLayout = (AutoLinearLayout) this.findViewById(R.id.llButton);
        loadingView = (TextView) this.findViewById(R.id.tvLoading);
        ArrayList<String> list = new ArrayList<>();
        // 更新说明以 <abc> 分隔为多行
        if (!InputUtils.isBlank(checkVersion.getVersion().getWhatsNew())) {
            list.addAll(Arrays.asList(checkVersion.getVersion().getWhatsNew().split("<abc>")));
        } else {
            list.add("检测到最新版本Apk，是否更新？");
        }
        LogUtils.e("list.size = " + list.size() + "\n" + list.toString());
        adapter = new StringListAdapter(getContext(), list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        cancelView.setOnClickListener(this);
        updateView.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizing is skipped when focus is lost and redone each time focus is gained.
        if (!hasFocus) return;
        Window window = getWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams wl = window.getAttributes();
        // A 1920x1080 screen gives maxHeight 1152 and width 864; a decor view 1300 tall is cut to
        // 1152, while one 900 tall keeps its own height.
        int maxHeight = (int) (dm.heightPixels * 0.6);
        if (window.getDecorView().getHeight() >= maxHeight)
            wl.height = (int) (dm.heightPixels * 0.6);
        wl.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvCancle) {
            // The dialog closes either way, but onCancel is reported only when getSupported is 0,
            // so cancelling an optional update sends nothing.
            dismiss();
            if (callback != null && checkVersion.getSupported() == 0) callback.onCancel(this, null);
        } else if (viewId == R.id.tvUpData) {
            // The dialog stays open: the buttons and download icon give way to the progress row
            // and loading text before onConfirm is called.
            downIcon.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if (callback != null) callback.onConfirm(this, null);
        }
    }

    /**
     * 更新进度比例
     *
     * @param total 总长度
     * @param current 当前长度
     */
    public void updateProgress(float total, float current) {
        // total must be non-zero. "#.00" drops the leading zero, so 50 of 200 formats as ".25" and
        // becomes "25". 1 of 20 gives ".05", then "05", then "5". A full download gives "100".
        DecimalFormat df = new DecimalFormat("#.00");
        String percent = df.format((current / total)).replace(".", "");
        // One more case: 1 of 1000 formats as ".00", becomes "00" and then "0".
        if (percent.charAt(0) == '0') percent = percent.substring(1);
        setProgressText(percent);
    }

    public void setProgressText(String percent) {
        // Appends the percent sign; progressText is assigned in initViews, so this must run only
        // after onCreate.
        progressText.setText(percent + "%");
    }
}
