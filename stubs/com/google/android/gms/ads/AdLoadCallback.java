// Stand-in for AdMob (an ad service, not rebuilt): receives a loaded ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    /**
     * There is no onAdFailedToLoad here, unlike the SDK, because loading never fails.
     */
    public void onAdLoaded(AdT ad) {
    }
}
