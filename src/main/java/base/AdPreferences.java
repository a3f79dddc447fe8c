/*
 * An abstract Application base whose instance is reached through MyApplication.instance; screens
 * and ad code read and set its public flags directly. The daily count is stored in the private
 * MyPreference file as a date and a count written together, so asking with a new date reads as
 * zero. AdHelper shows the app-open ad it holds and starts loading a replacement on every call.
 */
package base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalvovel.goodmorning.utils.MyApplication;

import ads.AdTracker;

/**
 * The application's base: whether setup has begun, whether ads are off, the ad clicks counted
 * today, the after-ad callback of the ad on screen, and the app-open ad helper.
 */
public abstract class AdPreferences extends Application {

    public boolean initialized;
    public boolean adsDisabled;
    /** False while a full-screen ad is on screen. */
    public boolean adDismissed = true;
    /** The after-ad callback of the full-screen ad on screen, until it is closed. */
    public AdTracker pendingTracker;

    public abstract int getIntSetting(String key);

    /**
     * No instance is made here; it returns whatever MyApplication.instance holds.
     */
    public static AdPreferences getInstance() {
        return MyApplication.instance;
    }

    /** The count stored for date; only the latest date's count is kept. */
    public int getDailyCount(String date) {
        SharedPreferences preferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        // Suppose the stored date is "a" with count 3: asking for "a" gives 3, and any other date
        // gives 0. With no date stored, getString returns null, equals is false, and the result is
        // 0. date itself must not be null.
        return date.equals(preferences.getString("ad_click_date", null)) ? preferences.getInt("ad_click_count", 0) : 0;
    }

    public void setDailyCount(int count, String date) {
        getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit()
                .putString("ad_click_date", date).putInt("ad_click_count", count).apply();
    }

    /**
     * Shows the loaded app-open ad over an activity, and loads the one the next start shows.
     */
    public static class AdHelper {

        public static final String APP_OPEN_UNIT = "app_open";

        public AppOpenAd appOpenAd;

        public void showAd(Activity activity) {
            // A held ad is shown once and then dropped, so another call before the next load
            // arrives shows nothing.
            if (appOpenAd != null) {
                appOpenAd.show(activity);
                appOpenAd = null;
            }
            // A load starts on every call, even if an earlier one is still pending, and the last
            // one to arrive is kept.
            AppOpenAd.load(activity, APP_OPEN_UNIT, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loaded) {
                    appOpenAd = loaded;
                }
            });
        }
    }
}
