/*
 * A single-callback interface that AdConfigManager.showAd calls once the ad step ends, whether the
 * ad was shown or skipped.
 */
package ads;

/**
 * What runs once the full-screen ad step is over.
 */
public interface AdTracker {

    void onAdFinished();
}
