/*
 * Runs a 60-second lockout on a send-code control. startCountdown first cancels any running timer
 * through stopCountdown, then builds a CodeCountDownTimer that remembers the label's text, makes
 * the card unclickable and starts ticking. Each tick writes the remaining whole seconds into the
 * label. onFinish puts the saved text back, re-enables the card and clears the shared static
 * timer.
 */
package com.example.common.support;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.widget.TextView;

/**
 * Locks the send-code button for 60 seconds and counts down on its text; one countdown at a time.
 */
public class CountdownHelper {

    /**
     * The single live countdown shared by all callers; null when none is running.
     */
    private static CountDownTimer timer;

    public static void startCountdown(Activity activity, CardView card, TextView text) {
        stopCountdown();
        timer = new CodeCountDownTimer(activity, card, text);
        card.setClickable(false);
        timer.start();
    }

    public static void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static class CodeCountDownTimer extends CountDownTimer {
        private final Activity activity;
        private final CardView card;
        private final TextView text;
        private final CharSequence originalText;

        CodeCountDownTimer(Activity activity, CardView card, TextView text) {
            // 60,000 ms in total, with a tick every 1,000 ms.
            super(60 * 1000L, 1000L);
            this.activity = activity;
            this.card = card;
            this.text = text;
            // Read before the first tick overwrites the label, so onFinish can restore it.
            this.originalText = text.getText();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity.isFinishing()) {
                stopCountdown();
                return;
            }
            // Integer division truncates, so 59,400 ms left shows "59s".
            text.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            text.setText(originalText);
            card.setClickable(true);
            timer = null;
        }
    }
}
