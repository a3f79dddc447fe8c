/*
 * Shows a thank-you layout, then finishes itself after SHOW_MILLIS without any user action.
 */
package com.zalvovel.goodmorning.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalvovel.goodmorning.R;

import base.ContextActivity;

/**
 * Shown on exit: a thank-you message, then the screen closes.
 */
public class ThankYouActivity extends ContextActivity {

    /**
     * The time the message stays on screen: 2000 ms, that is two seconds.
     */
    static final long SHOW_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // The Handler posts to the main looper, so finish runs on the UI thread even if it is
        // delayed.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, SHOW_MILLIS);
    }
}
