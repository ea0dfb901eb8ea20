/*
 * Handles the messages sent to UpdateManager.progressHandler. 2002 carries the byte count posted
 * by ProgressTimerTask, 2001 carries the finished APK file, and 2003 signals a failure from
 * ApkDownloader. It reads and writes UpdateManager statics, so startDownload must already have set
 * notificationManager and the builder, and showUpdateDialog must have set updateDialog.
 */
package com.example.common.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.base.BaseApplication;

import java.io.File;
import java.text.DecimalFormat;

final class DownloadProgressCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2002) {
            // 更新进度
            double progress = (double) msg.obj;
            String percentage;
            DecimalFormat percentageFormat = new DecimalFormat("#.00");
            // The fraction is kept to two decimals, the point is dropped and a leading zero is
            // stripped. For example, 0.05 gives ".05", then "05", then "5"; 0.5 gives "50"; 1.0
            // gives "1.00", then "100".
            percentage = percentageFormat.format(progress / UpdateManager.totalBytes);
            percentage = percentage.replace(".", "");
            if (percentage.charAt(0) == '0') {
                percentage = percentage.substring(1);
            }
            UpdateManager.updateDialog.setProgressText(percentage);

            // The branch matches the builder that startDownload created for this API level. The
            // bar's maximum is the total byte count cast to int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                UpdateManager.notificationBuilder.setProgress((int) UpdateManager.totalBytes, (int) progress, false).setContentText(percentage + "%");
                UpdateManager.notificationManager.notify(0, UpdateManager.notificationBuilder.build());
            } else {
                UpdateManager.compatBuilder.setProgress((int) UpdateManager.totalBytes, (int) progress, false).setContentText(percentage + "%");
                UpdateManager.notificationManager.notify(0, UpdateManager.compatBuilder.build());
            }
        } else if (msg.what == 2001) {
            // 安装apk
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(UpdateManager.appContext, UpdateManager.appContext.getPackageName() + ".provider", (File) msg.obj);
            } else {
                apkUri = Uri.fromFile((File) msg.obj);
            }
            // On O and above, deleting the channel also removes its notification; below O,
            // notification id 0 is cancelled directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                UpdateManager.notificationManager.deleteNotificationChannel(UpdateManager.channelId);
            } else {
                UpdateManager.notificationManager.cancel(0);
            }
            // Both counters are zeroed so that a later download does not start from this one's
            // totals.
            UpdateManager.downloadedBytes = 0.0;
            UpdateManager.totalBytes = 0.0;
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // 获取到intent.getData()的uriPermission权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            BaseApplication.instance.startActivity(intent);
            UpdateManager.updateDialog.dismiss();
        } else if (msg.what == 2003) {
            // 下载失败
            UpdateManager.cancelNotification();
            UpdateManager.updateDialog.dismiss();
            ToastUtils.showShort("网络异常，下载失败！");
        }
        // Returning false lets the Handler's own handleMessage run as well, and that is the
        // default here.
        return false;
    }
}
