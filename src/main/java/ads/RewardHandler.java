/*
 * Implemented by screens that ask for a rewarded ad. AdConfigManager calls onRewardUnavailable
 * itself when no ad is loaded.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Receives a rewarded ad's result: the reward once the ad is closed, or word that no ad could be
 * shown.
 */
public interface RewardHandler {

    void onRewardEarned(RewardItem rewardItem);

    void onRewardUnavailable();
}
