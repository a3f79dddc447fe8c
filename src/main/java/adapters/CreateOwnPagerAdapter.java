/*
 * Supplies the five fragment pages of the create-own screen to a ViewPager2, each built with the
 * hosting CreateOwnActivity. FragmentStateAdapter calls createFragment when a page is needed, and
 * each call makes a fresh fragment.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.custombg.CustomBgFragment;
import app.custombg.FiltersFragment;
import app.custombg.FontsFragment;
import app.custombg.QuotesBgFragment;
import app.custombg.TextStyleFragment;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

public final class CreateOwnPagerAdapter extends FragmentStateAdapter {
    public final int pageCount;
    public final CreateOwnActivity activity;

    public CreateOwnPagerAdapter(final CreateOwnActivity activity, final int pageCount) {
        super(activity);
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public final int getItemCount() {
        // Fixed at five to match the createFragment branches, so positions 0 to 4 each get a
        // distinct page.
        return 5;
    }

    /** The pages in the order of R.array.card_pages. */
    @Override
    public Fragment createFragment(final int position) {
        switch (position) {
            case 0:
                return new CustomBgFragment(activity);
            case 1:
                return new QuotesBgFragment(activity);
            case 2:
                return new TextStyleFragment(activity);
            case 3:
                return new FontsFragment(activity);
            // Position 4, and any position past it, yields the filters page.
            default:
                return new FiltersFragment(activity);
        }
    }
}
