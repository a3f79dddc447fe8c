package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zalvovel.goodmorning.utils.MyApplication;

import app.ads.AdDisplayCallback;
import app.ads.RewardDeliveryCallback;
import app.ads.RewardedAdManager;
import app.ads.RewardedFullScreenCallback;
import app.ads.UserRewardListener;
import config.AdConfig;

/**
 * The app's one ad manager: shows the ads RewardedAdManager has loaded, and holds the ad settings.
 */
public class AdConfigManager {

    private static AdConfigManager instance;

    public AdConfig config = new AdConfig();

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Runs afterAd once the ad step is over: when the loaded full-screen ad is closed, or at once
     * when ads are off or none is loaded yet (one is then loaded for the next time).
     */
    public void showAd(Activity activity, AdTracker afterAd) {
        RewardedAdManager owner = RewardedAdManager.getInstance();
        InterstitialAd ad = owner.fullScreenAd;
        if (MyApplication.instance.adsDisabled || ad == null) {
            if (!MyApplication.instance.adsDisabled) {
                owner.loadFullScreenAd(RewardedAdManager.FULL_SCREEN_UNIT);
            }
            afterAd.onAdFinished();
            return;
        }
        ad.setFullScreenContentCallback(new AdDisplayCallback(owner, afterAd, RewardedAdManager.FULL_SCREEN_UNIT));
        ad.show(activity);
    }

    /**
     * Shows the loaded rewarded ad; the handler gets the reward once it is closed. With none
     * loaded, the handler hears so at once and one is loaded for the next time.
     */
    public void showRewarded(Activity activity, RewardHandler handler) {
        showRewarded(activity, handler, false);
    }

    /** The same with the secondary rewarded ad (the ad-test screen's request). */
    public static void requestAd(Activity activity, RewardHandler callback) {
        showRewarded(activity, callback, true);
    }

    private static void showRewarded(Activity activity, RewardHandler handler, boolean secondary) {
        RewardedAdManager owner = RewardedAdManager.getInstance();
        RewardedAd ad = secondary ? owner.secondaryRewardedAd : owner.rewardedAd;
        if (ad == null) {
            if (secondary) {
                owner.loadSecondaryRewardedAd(activity);
            } else {
                owner.loadRewardedAd(activity);
            }
            handler.onRewardUnavailable();
            return;
        }
        ad.setFullScreenContentCallback(secondary
                ? new RewardDeliveryCallback(owner, handler, activity)
                : new RewardedFullScreenCallback(owner, handler, activity));
        ad.show(activity, new UserRewardListener(owner));
    }

    /** Fills a native ad slot with the ad's view. */
    public void loadNativeAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(new NativeAdView(container.getContext()));
    }
}
