// Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity: lists the image files under
// the public DCIM and Pictures folders, newest first (plus a camera row), and returns the chosen
// paths as an ArrayList<String> in the extra "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;
    private static final String CAMERA_ROW = "拍照";

    private final List<File> files = new ArrayList<>();
    private ListView list;
    private boolean showCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        final int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        final boolean multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        // Files are found by walking these folders on the main thread. The library queries
        // MediaStore in a background loader, which also sees images stored elsewhere.
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> rows = new ArrayList<>();
        if (showCamera) {
            rows.add(CAMERA_ROW);
        }
        for (File file : files) {
            rows.add(file.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, rows));
        list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (showCamera && position == 0) {
                list.setItemChecked(0, false);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else if (!multi) {
                finishWith(fileAt(position).getAbsolutePath());
            } else if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (multi) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(v -> {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    if (list.isItemChecked(i)) {
                        paths.add(fileAt(i).getAbsolutePath());
                    }
                }
                if (!paths.isEmpty()) {
                    finishWith(paths.toArray(new String[0]));
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private File fileAt(int position) {
        return files.get(showCamera ? position - 1 : position);
    }

    private void findImages(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                findImages(child);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) {
                files.add(child);
            }
        }
    }

    /** The camera answers with a small bitmap in "data"; it is saved to a file so a path can be returned. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // The photo lands in the app's cache directory, not in the public Pictures folder the
            // library uses, so the gallery never lists it.
            File photo = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Only the photo is returned and any checked rows are dropped; the library appends
                // the photo to the images already selected.
                finishWith(photo.getAbsolutePath());
            } catch (IOException e) {
                Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void finishWith(String... paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(Arrays.asList(paths))));
        finish();
    }
}
