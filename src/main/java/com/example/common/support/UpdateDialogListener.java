/*
 * Handles the update dialog's buttons. Cancel exits the app. Confirm checks that saveDir is not
 * the "-1" value and that storage read and write permissions are both granted, then hands the URL
 * to UpdateManager.startDownload. On success the dialog stays open; DownloadProgressCallback
 * dismisses it after the download finishes or fails.
 */
package com.example.common.support;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.base.BaseApplication;
import com.example.common.bean.CheckVersion;
import com.example.common.callback.DialogListener;

final class UpdateDialogListener implements DialogListener {

    final Context context;
    final CheckVersion version;
    final String saveDir;

    UpdateDialogListener(String dir, Context context, CheckVersion version) {
        this.saveDir = dir;
        this.context = context;
        this.version = version;
    }

    @Override
    public void onCancel(Dialog dialog, Object obj) {
        AppUtils.exitApp();
    }

    @Override
    public void onConfirm(Dialog dialog, Object obj) {
        // "-1" is the value UpdateManager.getExternalDir returns when external storage is not
        // mounted.
        if (saveDir.equals("-1")) {
            Toast.makeText(context, "未识别到SD卡，下载失败！", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        int writePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            BaseApplication.instance.getPackageManager();
        }
        // Both permissions are required, and they are only checked here, not requested; without
        // them the dialog closes and nothing downloads.
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("未获取存储权限");
            dialog.dismiss();
            return;
        }
        LogUtils.e("APK Url = " + version.getDownUrl());
        UpdateManager.startDownload(version.getDownUrl(), context, saveDir);
    }
}
