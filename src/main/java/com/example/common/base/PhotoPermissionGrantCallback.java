/*
 * Runs once a SinglePhotoActivity's photo permissions are granted. It creates the activity's
 * picture directory, or empties it if it already exists. It then points PhotoUtils at that
 * directory with a name stamped to the millisecond and opens the single-image selector with the
 * camera offered, so the result returns to the activity under its requestCode.
 */
package com.example.common.base;

import com.example.common.callback.ResultCallback;
import com.example.common.support.PhotoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

class PhotoPermissionGrantCallback implements ResultCallback {
  private final SinglePhotoActivity activity;

  PhotoPermissionGrantCallback(SinglePhotoActivity activity) {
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
   * A refused permission is ignored, so no selector opens.
   */
  @Override
  public void onFailure(String msg) {

  }
}
