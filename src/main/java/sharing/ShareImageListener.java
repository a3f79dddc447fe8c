/*
 * Keeps an activity and an intent until the ad tracker calls onAdFinished, and only then starts
 * the intent from that activity, so the share screen opens after the ad step and not before.
 */
package sharing;

import android.app.Activity;
import android.content.Intent;

import ads.AdTracker;

/**
 * Starts the share intent it was given once the ad step is over.
 */
public final class ShareImageListener implements AdTracker {

    private final Activity activity;
    private final Intent intent;

    public ShareImageListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdFinished() {
        activity.startActivity(intent);
    }
}
