package adapters;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

public final class CreateOwnPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;
    public final CreateOwnActivity activity;

    public CreateOwnPagerAdapter(final CreateOwnActivity activity, final int pageCount) {
        super(activity);
        this.activity = activity;
        this.pageCount = pageCount;
    }

    /**
     * Always reports five pages, independent of pageCount.
     */
    @Override
    public final int getItemCount() {
        return 5;
    }
}
