// Stand-in for AdMob (an ad service, not rebuilt): told of the reward a rewarded ad grants.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem reward);
}
