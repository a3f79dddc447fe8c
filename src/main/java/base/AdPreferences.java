package base;

import android.app.Activity;
import android.app.Application;

/**
 * The application's base: whether setup has begun, whether ads are off, and the app-open ad helper.
 */
public abstract class AdPreferences extends Application {

    public boolean initialized;
    public boolean adsDisabled;

    public abstract int getIntSetting(String key);

    /**
     * Shows the app-open ad over an activity.
     */
    public static class AdHelper {

        public void showAd(Activity activity) {
        }
    }
}
