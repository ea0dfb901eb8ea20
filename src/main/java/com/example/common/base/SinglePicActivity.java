/*
 * A base activity that gets one picture from the device, shrinks it when it is large, and hands
 * the resulting file to the subclass's onPictureSelected. requestPicture asks for camera and
 * storage permissions, PicPermissionGrantCallback opens the selector, and the picked path returns
 * through onActivityResult. Size checks use getFileSize, which reports kilobytes.
 */
package com.example.common.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.example.common.support.PhotoUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public abstract class SinglePicActivity extends BaseActivity {

  public File picStorageDir;

  /**
   * Appended to the storage root for picStorageDir, and also given to PhotoUtils as the photo
   * directory.
   */
  String picDir = "/xal/pic";
  public File picFile;
  public String[] permissions;
  /**
   * A selector result must carry this code for onActivityResult to handle it.
   */
  int requestCode = 1002;

  public SinglePicActivity() {
    // Computed in the constructor, before onCreate, with this activity passed as the context.
    picStorageDir = new File(PhotoUtils.getStorageRoot(this) + picDir);
    permissions = new String[]{Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
  }

  public void requestPicture(boolean showCamera) {
    requestPermissions(new PicPermissionGrantCallback(this, showCamera), permissions);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      // Only the first path is used because the selector runs in single mode.
      ArrayList<String> photo = data.getStringArrayListExtra("select_result");
      File file = new File(photo.get(0));
      int exifRotation = PhotoUtils.readExifRotation(photo.get(0));
      double fileSize = getFileSize(file);
      // Sizes are in KB, so the limit is 5120 KB. A file that size or larger is refused with a
      // toast and never passed on.
      if (fileSize >= (5 * 1024)) {
        Toast.makeText(this, "图片不可超过5M", Toast.LENGTH_SHORT).show();
        return;
      }
      // 超过600KB时按大小采样、校正旋转后另存
      if (fileSize > 600) {
        Bitmap sampled = null;
        // From 600 up to 1200 KB the sample factor is 2. Above that it is the size over 400,
        // truncated, so 2000 KB gives 5 and 4000 KB gives 10.
        if (fileSize <= 1200) {
          sampled = PhotoUtils.decodeFileSampled(2, photo.get(0));
        } else {
          sampled = PhotoUtils.decodeFileSampled((int) (fileSize / 400), photo.get(0));
        }
        Bitmap rotated = PhotoUtils.rotateBitmap(exifRotation, sampled);
        String savedPath = PhotoUtils.saveBitmap(rotated, this);
        picFile = new File(savedPath);
        Log.e("size", getFileSize(picFile) + "");
        onPictureSelected(picFile);
      }else{
        // Files of 600 KB or less are passed on as they are, without applying the EXIF rotation
        // read above.
        picFile = new File(photo.get(0));
        onPictureSelected(picFile);
      }
    }
  }

  /**
   * Deletes files at every depth but leaves the subdirectories themselves in place. A null,
   * missing or non-directory argument does nothing.
   */
  public static void clearDirectory(File directory) {

    if (directory == null || !directory.exists() || !directory.isDirectory()) {

      return;

    }

    for (File file : directory.listFiles()) {

      if (file.isFile()) {

        file.delete(); // 删除所有文件

      } else if (file.isDirectory()) {

        clearDirectory(file); // 递归清空子目录

      }

    }

  }

  /**
   * 此方法用来判断文件夹的大小，自动识别文件或文件夹，获取到的是kb
   */
  public static double getFileSize(File f) {
    // A single file under 1 KB reports 1. Otherwise it reports KB rounded half-up to two decimals,
    // so 1536 bytes gives 1.5. A directory reports the sum of its entries truncated to a whole
    // number, and a null or missing file gives 0.
    double size = 0;
    double result = 1;
    if (f != null && f.exists()) {
      if (f.isDirectory()) {
        //如果是文件夹循环获取文件大小
        File flist[] = f.listFiles();
        for (File file : flist) {
          size = size + getFileSize(file);
        }
        result = (int) size;
      } else {
        size = f.length();
        double kb = size / 1024;
        if (kb < 1) {
          result = 1;
        } else {
          BigDecimal decimal = new BigDecimal(Double.toString(kb));
          result = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
      }
    } else {
      result = 0;
    }

    return result;
  }

  public abstract void onPictureSelected(File file);
}
