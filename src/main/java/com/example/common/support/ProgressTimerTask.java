/*
 * Runs on the download's Timer thread once a second. Each run posts the current
 * UpdateManager.downloadedBytes as message 2002. When the count equals UpdateManager.totalBytes,
 * it cancels its own timer and posts 2001 with the APK file so DownloadProgressCallback can start
 * the install.
 */
package com.example.common.support;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ApkDownloader downloader;
    final Timer timer;
    final File apkFile;

    ProgressTimerTask(ApkDownloader downloader, Timer timer, File file) {
        this.downloader = downloader;
        this.timer = timer;
        this.apkFile = file;
    }

    @Override
    public void run() {
        Message progressMessage = new Message();
        progressMessage.what = 2002;
        // The double is boxed as a Double, and DownloadProgressCallback unboxes it with a (double)
        // cast.
        progressMessage.obj = UpdateManager.downloadedBytes;
        // 向主线程发送消息
        UpdateManager.progressHandler.sendMessage(progressMessage);
        Log.e("tag", UpdateManager.downloadedBytes+"");
        // The progress message is queued before the finish message, so the final percentage is
        // shown before the install intent starts.
        if (UpdateManager.downloadedBytes == UpdateManager.totalBytes) {
            timer.cancel();
            Message finishMessage = new Message();
            finishMessage.what = 2001;
            finishMessage.obj = apkFile;
            UpdateManager.progressHandler.sendMessage(finishMessage);
            Log.e("下载apk", "更新文件下载完成！");
        }
    }
}
