/*
 * Records the earned reward on the owning manager; the dismissal callbacks deliver it later and
 * then clear it.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class UserRewardListener implements OnUserEarnedRewardListener
{
    public final RewardedAdManager owner;

    public UserRewardListener( RewardedAdManager owner )
    {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward( RewardItem reward )
    {
        this.owner.earnedReward = ( reward );
    }
}
