package ads;

import android.app.Activity;

/**
 * The app's one ad manager.
 */
public class AdConfigManager {

    private static AdConfigManager instance;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Runs afterAd once the ad step is over; with no ad ready, at once.
     */
    public void showAd(Activity activity, AdTracker afterAd) {
        afterAd.onAdFinished();
    }
}
