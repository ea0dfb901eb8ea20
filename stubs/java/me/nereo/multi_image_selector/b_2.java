// Stand-in for me.nereo.multi_image_selector.MultiImageSelector (ProGuard name b_2): the builder that
// starts MultiImageSelectorActivity; the result intent carries the paths in "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class b_2 {
    private boolean showCamera = true;
    private int count = 9;
    private int mode = MultiImageSelectorActivity.MODE_MULTI;

    /** create */
    public static b_2 a() {
        return new b_2();
    }

    /** showCamera */
    public b_2 a(boolean show) {
        showCamera = show;
        return this;
    }

    /** count: the most images multi mode lets the user pick. */
    public b_2 a(int count) {
        this.count = count;
        return this;
    }

    /** single */
    public b_2 b() {
        mode = MultiImageSelectorActivity.MODE_SINGLE;
        return this;
    }

    /** start */
    public void a(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }
}
