package weldania.handlers;

import android.os.Handler;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;
import com.zalvovel.goodmorning.utils.MyApplication;

import tasks.IndexedTask;
import ads.RewardHandler;
import checks.ParamCheck;

/**
 * Receives the rewarded-ad result for the story editor. It works like FrameRewardCallback but
 * posts IndexedTask with index 5.
 */
public final class StoryRewardCallback implements RewardHandler {
    public final StoryEditImageActivity activity;

    public StoryRewardCallback(StoryEditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        ParamCheck.checkNotNullParameter(rewardItem, "rewardItem");
        MyApplication.instance.logSelectContentDebug("FrameEditor RewardGranted");
        // Set before the action is posted, so the action that runs 2000 ms later sees it. The
        // Handler uses the calling thread's Looper.
        activity.isRewarded = true;
        new Handler().postDelayed(new IndexedTask(activity, 5), 2000);
    }

    @Override
    public final void onRewardUnavailable() {
        // When no ad is available only a message is shown, and isRewarded is left as it was.
        activity.showMessage("Not available,Try again later");
    }
}
