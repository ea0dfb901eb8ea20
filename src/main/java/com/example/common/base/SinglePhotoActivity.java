/*
 * choosePhoto requests the permissions field inherited from SinglePicActivity and gives the answer
 * to a PhotoPermissionGrantCallback. A file that reaches onPictureSelected is handed straight to
 * the subclass's onPhotoSelected.
 */
package com.example.common.base;

import java.io.File;

/**
 * Picks one photo, camera offered, the way SinglePicActivity picks a picture, and passes it to
 * onPhotoSelected.
 */
public abstract class SinglePhotoActivity extends SinglePicActivity {

  public void choosePhoto() {
    requestPermissions(new PhotoPermissionGrantCallback(this), permissions);
  }

  @Override
  public void onPictureSelected(File file) {
    onPhotoSelected(file);
  }

  public abstract void onPhotoSelected(File file);
}
