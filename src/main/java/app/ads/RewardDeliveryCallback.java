/*
 * Handles the end of the owner's secondary rewarded ad. On dismissal it hands any reward stored in
 * the shared earnedReward field to the RewardHandler, then clears that field and the secondary ad
 * and starts loading another with the stored context. The other events only defer to the base
 * class.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.RewardHandler;

public final class RewardDeliveryCallback extends FullScreenContentCallback
{
    public final RewardedAdManager owner;
    public final RewardHandler                   rewardHandler;
    public final Context                context;

    public RewardDeliveryCallback(
        RewardedAdManager owner,
        RewardHandler handler,
        Context context )
    {
        this.owner = owner;
        this.rewardHandler = handler;
        this.context = context;
    }

    @Override
    public final void onAdClicked()
    {
        super.onAdClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        super.onAdDismissedFullScreenContent();
        // Set by the earned-reward listener while the ad is open; null means nothing was recorded
        // for this showing.
        RewardItem reward = this.owner.earnedReward;
        if( reward != null )
        {
            this.rewardHandler.onRewardEarned( reward );
        }

        // Cleared after delivery so a later dismissal cannot pay the same reward twice.
        this.owner.earnedReward = ( null );
        this.owner.secondaryRewardedAd = ( null );
        this.owner.loadSecondaryRewardedAd( this.context );
    }

    @Override
    public final void onAdFailedToShowFullScreenContent( AdError error )
    {
        super.onAdFailedToShowFullScreenContent( error );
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
    }
}
