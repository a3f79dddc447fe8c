// Stand-in for AdMob (an ad service, not rebuilt): a rewarded interstitial ad, shown and rewarding
// like the stand-in's RewardedAd.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Extends RewardedAd here, whereas in the SDK the two classes are unrelated.
 */
public class RewardedInterstitialAd extends RewardedAd {

    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        deliver(loadCallback, new RewardedInterstitialAd(adUnitId));
    }
}
