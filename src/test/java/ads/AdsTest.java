/*
 * Robolectric tests of the ad layer on AdTestActivity: each test starts with no ads loaded, drives
 * AdConfigManager and the manager's callbacks, and checks when follow-up steps run, when rewards
 * arrive, how ad clicks are counted and how native and app-open ads appear. Ads show as
 * AlertDialogs, so the tests find them through ShadowAlertDialog, close them with the positive
 * button and advance the paused main looper with idle.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.smhubadmob.AdTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ads.AdDisplayCallback;
import app.ads.RewardedAdManager;
import base.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final RewardedAdManager owner = RewardedAdManager.getInstance();
    private AdTestActivity activity;

    @Before
    public void setUp() {
        // The managers are singletons that outlive a test: start with no ads loaded.
        owner.fullScreenAd = null;
        owner.rewardedAd = null;
        owner.secondaryRewardedAd = null;
        // Idling after the activity is built lets the work its setup posted run before the test
        // begins.
        activity = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        idle();
    }

    @Test
    public void showAdRunsTheAfterAdStepAtOnceWithNoAdOrAdsOffElseWhenTheAdCloses() {
        List<String> finished = new ArrayList<>();
        // No full-screen ad is loaded yet, so the step runs inside the call itself.
        AdConfigManager.getInstance().showAd(activity, () -> finished.add("no ad"));
        assertEquals(1, finished.size());
        idle();

        // After idling an ad is ready, so the call shows its dialog and holds the step back until
        // the dialog is closed.
        AdConfigManager.getInstance().showAd(activity, () -> finished.add("ad"));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, finished.size());
        close(ad);
        assertEquals(2, finished.size());
        // A full-screen ad is loaded after the close, so the ads-off call below does have an ad to
        // skip.
        assertNotNull(owner.fullScreenAd);

        // With ads off, at once even though an ad is loaded.
        MyApplication.instance.adsDisabled = true;
        AdConfigManager.getInstance().showAd(activity, () -> finished.add("ads off"));
        assertEquals(3, finished.size());
        // The latest dialog is still the closed one, which shows that no new ad was displayed.
        assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rewardReachesTheHandlerOnlyWhenTheAdClosesAndTheAdReloads() {
        List<RewardItem> rewards = new ArrayList<>();
        // A one-element array, because the anonymous handler can capture only effectively final
        // locals.
        int[] unavailable = {0};
        RewardHandler handler = new RewardHandler() {
            @Override
            public void onRewardEarned(RewardItem rewardItem) {
                rewards.add(rewardItem);
            }

            @Override
            public void onRewardUnavailable() {
                unavailable[0]++;
            }
        };
        AdConfigManager.getInstance().showRewarded(activity, handler);
        // With no rewarded ad loaded, the handler hears onRewardUnavailable during the call.
        assertEquals(1, unavailable[0]);
        idle();
        RewardedAd shown = owner.rewardedAd;

        AdConfigManager.getInstance().showRewarded(activity, handler);
        // The earned reward is held in earnedReward rather than passed on while the ad is open.
        assertNotNull(owner.earnedReward);
        assertTrue(rewards.isEmpty());
        close(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, rewards.size());
        assertEquals(1, unavailable[0]);
        // Closing delivers the held reward exactly once, clears earnedReward and replaces the
        // shown ad with a newly loaded instance.
        assertNull(owner.earnedReward);
        assertNotNull(owner.rewardedAd);
        assertNotSame(shown, owner.rewardedAd);
    }

    @Test
    public void adClicksAreCountedPerDay() {
        AdPreferences preferences = AdPreferences.getInstance();
        // The count is seeded as 5 for a past day, so two clicks today give 2: a new date restarts
        // the count rather than adding to it.
        preferences.setDailyCount(5, "01/01/2000");
        AdDisplayCallback callback = new AdDisplayCallback(owner, () -> { }, RewardedAdManager.FULL_SCREEN_UNIT);
        callback.onAdClicked();
        callback.onAdClicked();
        assertEquals(2, preferences.getDailyCount(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
    }

    @Test
    public void nativeSlotIsFilledWithTheAdView() {
        LinearLayout container = new LinearLayout(activity);
        container.addView(new TextView(activity));
        AdConfigManager.getInstance().loadNativeAd(container);
        // The container's original TextView is gone, because loading replaces the slot's children
        // with the single ad view.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void adTestScreenShowsTheRequestResult() {
        TextView result = activity.findViewById(R.id.adResultText);
        activity.findViewById(R.id.requestAdButton).performClick();
        // The first request finds no ad loaded; after idling, the second request shows one, and
        // closing it writes the reward line.
        assertEquals(activity.getString(R.string.ad_not_available), result.getText().toString());
        idle();

        activity.findViewById(R.id.requestAdButton).performClick();
        close(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Reward earned: 1 reward", result.getText().toString());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // Robolectric creates the manifest's providers on first use: this one starts
        // ProcessLifecycleOwner, as the app's start does on a device.
        activity.getContentResolver().acquireContentProviderClient("com.zalvovel.goodmorning.lifecycle-process");
        ActivityController<AdTestActivity> screen = Robolectric.buildActivity(AdTestActivity.class).setup();
        idle();
        // No dialog appears on the first start; only returning from stopped to resumed shows the
        // app-open ad.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        screen.pause().stop();
        idle();
        screen.restart().start().resume();
        idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // The message names the app-open unit, which tells this ad apart from the full-screen and
        // rewarded ones.
        assertTrue(shadowOf(ad).getMessage().toString().contains(AdPreferences.AdHelper.APP_OPEN_UNIT));
    }

    /**
     * Clicks the positive button, idles so the close callbacks and reloads run, then checks that
     * the dialog is gone.
     */
    private static void close(AlertDialog ad) {
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ad.isShowing());
    }

    private static void idle() {
        // Advances the paused main looper by two seconds of fake time and runs every task due in
        // that span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
