/*
 * Constructing this helper sets up the card maker's pager. The adapter's page count is the length
 * of the card_pages string array, and TabLayoutMediator labels each tab with the title at its
 * position, so the array's length and order decide the pages. The activity's binding must be
 * available before this constructor runs.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import adapters.CreateOwnPagerAdapter;
import databinding.ActivityCreateOwnBinding;

/**
 * Puts the card maker's pages into its pager, one tab each in collection_list.
 */
public final class CardHelper extends ToolbarHelper {

    public CardHelper(CreateOwnActivity activity) {
        super(activity);
        final String[] titles = activity.getResources().getStringArray(R.array.card_pages);
        final ActivityCreateOwnBinding binding = activity.getBinding();
        binding.viewPager.setAdapter(new CreateOwnPagerAdapter(activity, titles.length));
        // attach() links the tabs to the pager right away; without it no tabs appear.
        new TabLayoutMediator(binding.collectionList, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }
}
