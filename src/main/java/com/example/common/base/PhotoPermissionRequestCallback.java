/*
 * Does the same steps as PhotoPermissionGrantCallback for a SinglePhotoActivity. The picture
 * directory is made ready and emptied of older files, and PhotoUtils gets that directory and a
 * time-stamped name. The selector then opens in single mode with the camera shown, and the pick
 * comes back to the activity through its requestCode.
 */
package com.example.common.base;

import com.example.common.callback.ResultCallback;
import com.example.common.support.PhotoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

class PhotoPermissionRequestCallback implements ResultCallback {
  private final SinglePhotoActivity activity;

  PhotoPermissionRequestCallback(SinglePhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    if (!activity.picStorageDir.exists()) {
      activity.picStorageDir.mkdirs();
    } else {
      SinglePhotoActivity.clearDirectory(activity.picStorageDir);
    }
    PhotoUtils.setPhotoDir(activity.picDir);
    DateFormat format = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss:SSS", Locale.CHINA);
    Date date = new Date();
    PhotoUtils.setFileName("pic" + format.format(date));
    MultiImageSelector.create().showCamera(true)
        .count(9)
        .single()
        .start(activity, activity.requestCode);
  }


  /**
   * Denial is ignored, and the activity gets no result.
   */
  @Override
  public void onFailure(String msg) {

  }
}
