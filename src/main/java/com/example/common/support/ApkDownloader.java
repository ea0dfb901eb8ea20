/*
 * Downloads the update APK on a worker thread started by UpdateManager.startDownload, streaming
 * downloadUrl into saveDir/Apk under UpdateManager.apkFileName. It stores the response length in
 * UpdateManager.totalBytes and adds each chunk to UpdateManager.downloadedBytes. A
 * ProgressTimerTask reads those shared statics once a second and posts progress and completion to
 * UpdateManager.progressHandler. On an IOException the timer is stopped, the count is reset and
 * message 2003 is posted so DownloadProgressCallback can close the dialog and notification.
 */
package com.example.common.support;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

final class ApkDownloader implements Runnable {
    final String downloadUrl;
    final String saveDir;

    ApkDownloader(String apkSaveDirectory, String downUrl) {
        this.saveDir = apkSaveDirectory;
        this.downloadUrl = downUrl;
    }

    @Override
    public void run() {
        // 在指定目录下开始下载
        File apkDir = new File(saveDir + "/Apk");
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        Timer timer = null;
        // The folder may not exist on a first run, and the file inside it cannot be created
        // without it.
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        try {
            // 建立apk文件
            File apk = new File(apkDir + "/" + UpdateManager.apkFileName);
            // 如果文件不存在，则开始创建
            if (!apk.exists()) {
                apk.createNewFile();
            }
            // 存在的话先删除
            else {
                // An old copy is deleted here, and the FileOutputStream opened below then creates
                // the file again from empty.
                apk.delete();
            }
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // This is set before the timer starts so that ProgressTimerTask compares the count
            // against the real size and not a leftover value.
            UpdateManager.totalBytes = connection.getContentLength();
            Log.e("tag",UpdateManager.totalBytes+"");
            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(apk);
            // 每秒上报一次下载进度的计时器
            timer = new Timer();
            // Delay 0 and period 1000 ms, so the first report is posted at once and one follows
            // every second until the task cancels the timer.
            timer.schedule(new ProgressTimerTask(this, timer, apk), 0, 1000);
            byte[] buf = new byte[2048];
            int count = -1;
            // Each read returns up to 2048 bytes and the loop ends at -1, so the count grows by
            // exactly what was written.
            while ((count = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, count);
                UpdateManager.downloadedBytes += count;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 下载失败：停止进度上报，下次从零开始，并通知主线程
            if (timer != null) timer.cancel();
            // The count is zeroed so that a later attempt starts from nothing and is not added to
            // bytes from the failed one.
            UpdateManager.downloadedBytes = 0.0;
            UpdateManager.progressHandler.sendEmptyMessage(2003);
        } finally {
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
