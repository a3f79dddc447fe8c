/*
 * A lazily built singleton that loads full-screen ads and keeps each one in a public field until a
 * caller takes it. Interstitial loads go through loadInterstitial, whose slot number picks ad,
 * fullScreenAd or interstitialAd. Rewarded loads go through loadRewarded, whose flag picks
 * rewardedAd or secondaryRewardedAd. The fields are written only from load callbacks, so they stay
 * null until an ad arrives, and a failed load leaves them as they were.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zalvovel.goodmorning.utils.MyApplication;

/**
 * Holds the loaded full-screen ads, one per field, and the reward earned by the ad on screen.
 * Each load fills its field once the ad arrives; a shown ad's callback clears it and loads anew.
 */
public final class RewardedAdManager {

    /**
     * These unit ids are passed to the load calls as given. One id can fill more than one field,
     * as INTERSTITIAL_UNIT does.
     */
    public static final String INTERSTITIAL_UNIT = "interstitial";
    public static final String FULL_SCREEN_UNIT = "full_screen";
    public static final String REWARDED_UNIT = "rewarded";
    public static final String SECONDARY_REWARDED_UNIT = "rewarded_secondary";
    public static final String REWARDED_INTERSTITIAL_UNIT = "rewarded_interstitial";

    private static RewardedAdManager instance;

    /**
     * Null until its load arrives. A later load for the same field replaces the ad it holds.
     */
    public InterstitialAd ad;
    public InterstitialAd fullScreenAd;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public RewardedAd secondaryRewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardItem earnedReward;

    public static synchronized RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /**
     * loadAd and loadInterstitialAd load the same unit into different fields (slot 0 and slot 2),
     * so each caller sees only its own ad.
     */
    public void loadAd(Context context) {
        loadInterstitial(context, INTERSTITIAL_UNIT, 0);
    }

    public void loadFullScreenAd(String adUnitId) {
        // Uses the application object as context rather than an activity, so
        // AdConfigManager.showAd can start this load without passing one.
        loadInterstitial(MyApplication.instance, adUnitId, 1);
    }

    public void loadInterstitialAd(Context context) {
        loadInterstitial(context, INTERSTITIAL_UNIT, 2);
    }

    public void loadRewardedAd(Context context) {
        loadRewarded(context, REWARDED_UNIT, false);
    }

    public void loadSecondaryRewardedAd(Context context) {
        loadRewarded(context, SECONDARY_REWARDED_UNIT, true);
    }

    public void loadRewardedInterstitialAd(Context context) {
        // Each call builds a fresh request, and nothing tracks a load in progress. Two quick calls
        // start two loads, and whichever arrives last stays in the field.
        RewardedInterstitialAd.load(context, REWARDED_INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd loaded) {
                rewardedInterstitialAd = loaded;
            }
        });
    }

    /** slot 0 fills ad, 1 fullScreenAd, any other interstitialAd. */
    private void loadInterstitial(Context context, String adUnitId, final int slot) {
        // slot is captured as a final value, so the callback, which runs after the load completes,
        // writes the field chosen when the load started.
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                if (slot == 0) {
                    ad = loaded;
                } else if (slot == 1) {
                    fullScreenAd = loaded;
                } else {
                    interstitialAd = loaded;
                }
            }
        });
    }

    private void loadRewarded(Context context, String adUnitId, final boolean secondary) {
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd loaded) {
                // true comes from loadSecondaryRewardedAd and false from loadRewardedAd.
                if (secondary) {
                    secondaryRewardedAd = loaded;
                } else {
                    rewardedAd = loaded;
                }
            }
        });
    }
}
