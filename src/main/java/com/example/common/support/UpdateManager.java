/*
 * Runs the in-app update flow. showUpdateDialog derives apkFileName from the build version and
 * shows an UpdateDialog wired to UpdateDialogListener. Confirming calls startDownload, which
 * builds a progress notification suited to the API level, posts it as id 0 and starts
 * ApkDownloader on a new thread. The package-private statics hold a single download's state;
 * ApkDownloader, ProgressTimerTask and DownloadProgressCallback read and write them across the
 * download, timer and handler threads.
 */
package com.example.common.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.example.common.AppConstants;
import com.example.common.base.BaseApplication;
import com.example.common.bean.CheckVersion;
import com.example.common.dialog.UpdateDialog;

public class UpdateManager {

    static Context appContext;
    static NotificationManager notificationManager;
    static NotificationCompat.Builder compatBuilder;
    static Notification.Builder notificationBuilder;
    static Notification notification;
    // 通知渠道id
    static String channelId = "0";
    private static String channelLabel = "channelName";
    // 自定义进度条
    static UpdateDialog updateDialog;

    // 当前下载的文件大小
    static double downloadedBytes = 0.0;
    // 更新包的总大小
    static double totalBytes = 0.0;
    // apk文件名
    static String apkFileName = "";
    // 监听下载进度
    static Handler progressHandler = new Handler(new DownloadProgressCallback());

    // 获取SD卡的路径
    private static String getExternalDir(){
        // "-1" marks unmounted storage, and UpdateDialogListener.onConfirm checks for that same
        // string.
        String dir = "-1";
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(isMounted) dir = Environment.getExternalStorageDirectory().toString();
        return dir;
    }

    // 显示更新dialog
    public static void showUpdateDialog(CheckVersion version, Context context){
        // For example, build version 12 gives "demoapp12.apk"; ApkDownloader saves it under the
        // chosen directory plus "/Apk".
        apkFileName = "demoapp" + version.getVersion().getBuildVersion() + ".apk";
        String dir = AppConstants.appDirectory.getAbsolutePath();
        updateDialog = new UpdateDialog(context, version, new UpdateDialogListener(dir, context, version));
        updateDialog.show();
    }



    /**
     * @param downUrl    apk下载地址
     * @param context    上下文，用于Notification的显示
     * @param apkSaveDirectory APK保存路径
     */
    // 开始下载更新
    static void startDownload(String downUrl, Context context, String apkSaveDirectory) {
        LogUtils.e("downUrl = " + downUrl);
        appContext = context;
        // 获取通知服务
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 8.0及以上的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 参数1、通道id，参数2、名称，参数3、重要程度
            NotificationChannel channel = new NotificationChannel(channelId, channelLabel, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new Notification.Builder(appContext.getApplicationContext(), channelId)
                    .setTicker("新通知")
                    .setSmallIcon(BaseApplication.instance.getSmallIconRes())
                    .setContentTitle("正在下载")
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentText("0%");
            notification = notificationBuilder.build();
        }
        // 8.0以下的版本
        else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
            compatBuilder = new NotificationCompat.Builder(appContext.getApplicationContext());
            compatBuilder.setTicker("新通知")
                    .setSmallIcon(BaseApplication.instance.getSmallIconRes())
                    .setContentIntent(pendingIntent)
                    .setContentTitle("正在下载")
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .setContentText("0%");
            notification = compatBuilder.build();
        }

        // 开始下载后提醒栏即开始显示进度
        notificationManager.notify(0, notification);
        // 开启一个新的线程下载
        new Thread(new ApkDownloader(apkSaveDirectory, downUrl)).start();
    }


    // 关闭提醒
    public static void cancelNotification(){
        // Queued progress messages are dropped first, so a late 2002 cannot post the notification
        // again after it is cancelled.
        if(progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        if(notificationManager != null) notificationManager.cancel(0);
    }


}
