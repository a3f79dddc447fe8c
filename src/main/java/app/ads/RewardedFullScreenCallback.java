/*
 * Mirrors the secondary-ad callback for the owner's primary rewardedAd slot. When the ad is
 * dismissed, a reward recorded in earnedReward goes to the RewardHandler, then the reward and the
 * ad are cleared and a new rewarded ad is requested with the stored context. Remaining events just
 * call the base class.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.RewardHandler;

public final class RewardedFullScreenCallback extends FullScreenContentCallback
{
    public final RewardedAdManager owner;
    public final RewardHandler                   rewardHandler;
    public final Context                context;

    public RewardedFullScreenCallback(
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
        // Non-null once the earned-reward listener has stored a reward for this showing.
        RewardItem reward = this.owner.earnedReward;
        if( reward != null )
        {
            this.rewardHandler.onRewardEarned( reward );
        }

        // Both ad slots share earnedReward, so clearing it here keeps either callback from
        // delivering this reward again.
        this.owner.earnedReward = ( null );
        this.owner.rewardedAd = ( null );
        this.owner.loadRewardedAd( this.context );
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
