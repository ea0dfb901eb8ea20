/*
 * Checks that CountdownHelper locks a button card for sixty seconds and writes the seconds left
 * into its text. When the time is up it restores the original label and makes the card clickable
 * again. A countdown whose activity has finished stops updating.
 */
package com.example.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountdownHelperTest {

    @Test
    public void locksTheButtonForAMinuteAndCountsDown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardView card = new CardView(activity);
        TextView text = new TextView(activity);
        text.setText("获取验证码");
        CountdownHelper.startCountdown(activity, card, text);
        // After one pass of the looper the card is already unclickable and the text reads 60s.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(card.isClickable());
        assertEquals("60s", text.getText().toString());
        // Ten simulated seconds bring it to 50s; 51 more pass the end, so the original label is
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取验证码", text.getText().toString());
        assertTrue(card.isClickable());

        CountdownHelper.startCountdown(activity, card, text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // On the second run the text is 55s after 5 s; finishing the activity freezes it there, so
        // 60 more seconds still leave 55s and the label is not restored.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("55s", text.getText().toString());
    }
}
