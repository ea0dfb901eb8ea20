/*
 * Title-less dialog whose whole content is a single TextView showing the upload percentage.
 * setFiles shows the dialog and starts the upload through HttpHelper. UploadCallbackAdapter then
 * writes into the package-visible progressText and resultCallback fields as events arrive.
 */
package com.example.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.example.common.HttpHelper;
import com.example.common.callback.ResultCallback;

import java.io.File;
import java.util.List;

/**
 * Uploads the picked photo and shows the upload progress; UploadCallbackAdapter reports the outcome
 * to resultCallback.
 */
public class PhotoPickDialog extends Dialog {

    /**
     * Package-visible so that UploadCallbackAdapter can update its text.
     */
    TextView progressText;
    ResultCallback resultCallback;

    public PhotoPickDialog(Context context, ResultCallback resultCallback) {
        super(context);
        this.resultCallback = resultCallback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressText = new TextView(context);
        // Converts 24dp to pixels; a density of 3.0 gives 72 px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        progressText.setPadding(padding, padding, padding, padding);
        progressText.setGravity(Gravity.CENTER);
        progressText.setText("0%");
        setContentView(progressText);
    }

    public void setFiles(List<File> files) {
        show();
        HttpHelper.uploadFiles(getContext(), null, files, new UploadCallbackAdapter(this));
    }
}
