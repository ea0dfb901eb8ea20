/*
 * Walks the real start sequence as a run without assertions. It builds LaunchActivity, jumps its
 * guide pager to the third page, clicks join and starts EnterActivity from the intent that click
 * fired. After each step, show prints the visible texts and renders the decor view to a PNG.
 * Native graphics mode and the fixed 360x640dp xhdpi qualifiers make that image a real 720x1280
 * rendering.
 */
package com.seldetia.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldetia.module.enter.EnterActivity;
import com.seldetia.module.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on its host here (Robolectric): LaunchActivity's guide pages, join, the home screen.
 * Prints each screen's visible texts and writes target/screen-*.png. Run: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        show("launch", launch);
        ((ViewPager) launch.findViewById(R.id.vp)).setCurrentItem(2, false);
        settle();
        show("guide3", launch);
        launch.findViewById(R.id.rlJoin).performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(EnterActivity.class, next).setup().get();
        settle();
        show("home", home);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Ends running drawable transitions so the picture shows their final states.
        root.jumpDrawablesToCurrentState();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does under a Maven build.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped; each non-empty text is appended as " [text]".
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
