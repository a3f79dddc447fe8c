/*
 * Inflates activity_ad_test, keeps the result TextView in a public field and hands the button's
 * click to ActivityLaunchClickListener with this activity. AdResultCallback writes into that
 * field, so it may only run after onCreate has set it. Because it touches a view, it must run on
 * the main thread.
 */
package com.zalvovel.smhubadmob;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.goodmorning.R;

import ads.RewardHandler;
import app.listeners.ActivityLaunchClickListener;
import base.ContextActivity;

/**
 * The ad-test screen: its button requests a rewarded ad and the result shows below it.
 */
public class AdTestActivity extends ContextActivity {

    public TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        resultText = findViewById(R.id.adResultText);
        findViewById(R.id.requestAdButton).setOnClickListener(new ActivityLaunchClickListener(this, 3));
    }

    /**
     * Shows an ad request's result on the screen.
     */
    public static final class AdResultCallback implements RewardHandler {
        public final AdTestActivity activity;

        public AdResultCallback(AdTestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRewardEarned(RewardItem rewardItem) {
            // Fills the string resource's two format arguments with the reward's amount and type.
            activity.resultText.setText(activity.getString(R.string.ad_reward_earned, rewardItem.getAmount(), rewardItem.getType()));
        }

        @Override
        public void onRewardUnavailable() {
            activity.resultText.setText(R.string.ad_not_available);
        }
    }
}
