/*
 * Handles full-screen ad events for one ad unit on behalf of the owning manager. Showing stores
 * this tracker as the AdPreferences singleton's pendingTracker. Dismissal checks that field to
 * decide whether to finish the tracker, then drops the owner's fullScreenAd and loads a fresh one
 * for the same unit. Clicks bump a counter kept per calendar day.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import base.AdPreferences;
import config.AdConfig;
import ads.AdConfigManager;
import ads.AdTracker;

public final class AdDisplayCallback extends FullScreenContentCallback
{

    public final RewardedAdManager owner;
    public final AdTracker                       adTracker;
    public final String                 adUnitId;

    @Override
    public final void onAdClicked()
    {
        super.onAdClicked();
        AdPreferences.getInstance();
        AdConfigManager configManager = AdConfigManager.getInstance();
        // clicks are counted per calendar day
        int rewardCount = AdPreferences.getInstance().getDailyCount( ( new SimpleDateFormat("dd/MM/yyyy") ).format( new Date() ) );
        ++rewardCount;
        AdPreferences.getInstance()
            .setDailyCount( rewardCount, ( new SimpleDateFormat( "dd/MM/yyyy" ) ).format( new Date() ) );
        AdConfig config = configManager.config;
        // Without a loaded config the limit falls back to 3.
        int rewardLimit = config != null ? config.getDailyLimit() : 3;

        if( rewardCount >= rewardLimit )
        {
            AdPreferences.getInstance();
        }

    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        super.onAdDismissedFullScreenContent();
        AdPreferences.getInstance().adDismissed = ( true );

        // Set only after a successful show, so a dismissal without one skips finishing the
        // tracker; clearing it afterwards stops a second finish.
        if( AdPreferences.getInstance().pendingTracker != null )
        {
            adTracker.onAdFinished();
            AdPreferences.getInstance().pendingTracker = ( null );
        }

        // Clear the spent ad first, then request a new one for the same unit.
        this.owner.fullScreenAd = ( null );
        this.owner.loadFullScreenAd( this.adUnitId );
    }

    @Override
    public final void onAdFailedToShowFullScreenContent( AdError error )
    {
        super.onAdFailedToShowFullScreenContent( error );
        // A failed show still ends the tracker, but no replacement load is started here.
        this.adTracker.onAdFinished();
        this.owner.fullScreenAd = ( null );
    }

    @Override
    public final void onAdImpression()
    {
        super.onAdImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        super.onAdShowedFullScreenContent();
        AdPreferences preferences = AdPreferences.getInstance();
        preferences.adDismissed = ( false );
        AdPreferences.getInstance().pendingTracker = ( this.adTracker );
        AdPreferences.getInstance();
        AdConfigManager.getInstance();

        System.currentTimeMillis();
    }

    public AdDisplayCallback(
        RewardedAdManager owner,
        AdTracker tracker,
        String adUnitId )
    {
        this.owner = owner;
        this.adTracker = tracker;
        this.adUnitId = adUnitId;
    }
}
