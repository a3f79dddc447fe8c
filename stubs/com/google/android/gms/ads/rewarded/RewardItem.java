// Stand-in for AdMob (an ad service, not rebuilt): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
