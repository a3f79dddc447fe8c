// Stand-in for AdMob (an ad service, not rebuilt): what its full-screen ads share here. Loading
// needs no network (the loaded ad arrives on the main looper); showing opens a plain dialog saying
// it is an ad, and closing that dialog dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {

    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Every load succeeds here, on the next main-looper turn and with no network, while the SDK's
     * loads can fail.
     */
    protected static <AdT> void deliver(final AdLoadCallback<AdT> loadCallback, final AdT ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Opens the ad's dialog; a rewarded ad grants its reward while it is on screen. */
    protected void show(Activity activity, RewardItem reward, OnUserEarnedRewardListener listener) {
        final FullScreenContentCallback shownCallback = callback;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("This is an ad (" + adUnitId + ").")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (shownCallback != null) {
                    shownCallback.onAdDismissedFullScreenContent();
                }
            }
        });
        dialog.show();
        if (shownCallback != null) {
            shownCallback.onAdShowedFullScreenContent();
            shownCallback.onAdImpression();
        }
        // The reward is granted the moment the dialog opens, before it is closed, whereas the SDK
        // grants it once the user has earned it.
        if (listener != null) {
            listener.onUserEarnedReward(reward);
        }
    }
}
