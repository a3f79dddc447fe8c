/*
 * Click handler that logs a debug content-selection event and then asks the ad manager for a
 * rewarded ad, passing a FrameRewardCallback bound to this editor.
 */
package weldania.handlers;

import android.view.View;

import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

import ads.AdConfigManager;

/**
 * The frame editor's "remove logo" button: shows a rewarded ad whose reward FrameRewardCallback
 * receives.
 */
public final class RemoveLogoClickListener implements View.OnClickListener {
    public final FrameEditImageActivity activity;

    public RemoveLogoClickListener(FrameEditImageActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyApplication.instance.logSelectContentDebug("FrameEditor RewardClicked");
        // In AdsTest, showRewarded reports unavailability during the call when no ad is loaded,
        // and a reward is passed on only when the ad closes.
        AdConfigManager.getInstance().showRewarded(activity, new FrameRewardCallback(activity));
    }
}
