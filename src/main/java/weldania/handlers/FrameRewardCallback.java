/*
 * Handles the rewarded-ad result for the frame editor. On a reward it logs the event, sets the
 * activity's rewardEarned flag and posts IndexedTask with index 4 to run two seconds later. When
 * no ad is available it only shows a message.
 */
package weldania.handlers;

import android.os.Handler;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.utils.MyApplication;

import ads.RewardHandler;
import checks.ParamCheck;
import tasks.IndexedTask;

public final class FrameRewardCallback implements RewardHandler {
    public final FrameEditImageActivity activity;

    public FrameRewardCallback(FrameEditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        ParamCheck.checkNotNullParameter(rewardItem, "rewardItem");
        MyApplication.instance.logSelectContentDebug("FrameEditor RewardGranted");
        activity.rewardEarned = true;
        new Handler().postDelayed(new IndexedTask(activity, 4), 2000);
    }

    @Override
    public final void onRewardUnavailable() {
        activity.showMessage("Not available,Try again later");
    }
}
