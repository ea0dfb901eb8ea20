/*
 * Handles granted photo permissions for a SinglePicActivity. The storage directory is created or
 * emptied, and PhotoUtils is given the directory and a name stamped to the millisecond. The image
 * selector then opens in single mode, and its result is routed to the activity's requestCode,
 * where onActivityResult picks it up.
 */
package com.example.common.base;

import com.example.common.callback.ResultCallback;
import com.example.common.support.PhotoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Runs the same steps for SinglePicActivity; the caller chooses whether the camera is offered.
 */
class PicPermissionGrantCallback implements ResultCallback {
  private final SinglePicActivity activity;
  /**
   * Fixed at construction, so one callback instance always opens the selector the same way.
   */
  private final boolean showCamera;

  PicPermissionGrantCallback(SinglePicActivity activity, boolean showCamera) {
    this.activity = activity;
    this.showCamera = showCamera;
  }

  @Override
  public void onSuccess(Object data) {
    if (!activity.picStorageDir.exists()) {
      activity.picStorageDir.mkdirs();
    } else {
      // An existing directory is emptied rather than recreated, so files from an earlier pick are
      // removed before a new one is taken.
      SinglePicActivity.clearDirectory(activity.picStorageDir);
    }
    PhotoUtils.setPhotoDir(activity.picDir);
    DateFormat format = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss:SSS", Locale.CHINA);
    Date date = new Date();
    PhotoUtils.setFileName("pic" + format.format(date));
    // The two branches differ only in whether the selector offers the camera.
    if (showCamera) {
      MultiImageSelector.create().showCamera(true)
          .count(9)
          .single()
          .start(activity, activity.requestCode);
    } else {
      MultiImageSelector.create().showCamera(false)
          .count(9)
          .single()
          .start(activity, activity.requestCode);
    }
  }


  /**
   * Denial is ignored, so no selector opens and onPictureSelected is never called.
   */
  @Override
  public void onFailure(String msg) {

  }
}
