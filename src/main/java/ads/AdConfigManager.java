/*
 * A lazily built singleton that decides at show time which path to take. It reads the ads
 * RewardedAdManager has already loaded, sets a full-screen content callback that carries the
 * caller's AdTracker or RewardHandler, and then shows the ad. With no ad ready it starts a load
 * and reports back at once, so a caller is never left waiting on a load.
 */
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

    /**
     * Created on the first getInstance call. The synchronized getter keeps two threads from each
     * building one.
     */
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
        RewardedAdManager adManager = RewardedAdManager.getInstance();
        InterstitialAd ad = adManager.fullScreenAd;
        // adsDisabled takes precedence over a loaded ad. With ads off, nothing is shown or loaded
        // and the tracker runs straight away.
        if (MyApplication.instance.adsDisabled || ad == null) {
            if (!MyApplication.instance.adsDisabled) {
                // This load only serves a later call; the current call does not wait for it.
                adManager.loadFullScreenAd(RewardedAdManager.FULL_SCREEN_UNIT);
            }
            afterAd.onAdFinished();
            return;
        }
        // The callback is set before show, so AdDisplayCallback already holds the manager, the
        // tracker and the unit id when the ad appears.
        ad.setFullScreenContentCallback(new AdDisplayCallback(adManager, afterAd, RewardedAdManager.FULL_SCREEN_UNIT));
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
        RewardedAdManager adManager = RewardedAdManager.getInstance();
        // secondary picks which loaded ad is used, and below it also picks which load and which
        // content callback go with it. The two paths never share an ad.
        RewardedAd ad = secondary ? adManager.secondaryRewardedAd : adManager.rewardedAd;
        if (ad == null) {
            if (secondary) {
                adManager.loadSecondaryRewardedAd(activity);
            } else {
                adManager.loadRewardedAd(activity);
            }
            // Reported immediately. The handler is not told later when the new ad arrives.
            handler.onRewardUnavailable();
            return;
        }
        // Secondary ads get RewardDeliveryCallback and primary ones get
        // RewardedFullScreenCallback, both built from the manager, the handler and the activity.
        ad.setFullScreenContentCallback(secondary
                ? new RewardDeliveryCallback(adManager, handler, activity)
                : new RewardedFullScreenCallback(adManager, handler, activity));
        // The reward listener gets only the manager, not the handler, so the reward passes through
        // RewardedAdManager rather than straight to the caller.
        ad.show(activity, new UserRewardListener(adManager));
    }

    /** Fills a native ad slot with the ad's view. */
    public void loadNativeAd(ViewGroup container) {
        // Old views are removed first, so repeated calls leave a single ad view in the slot
        // instead of a stack.
        container.removeAllViews();
        container.addView(new NativeAdView(container.getContext()));
    }
}
