/*
 * Builds a horizontal RecyclerView in code rather than from a layout. It takes the activity's
 * selectedBitmap, or decodes a default background when none is set, and makes one square thumbnail
 * from it. Every filter in the pack runs over that thumbnail to make the previews. Items and
 * previews are filled in the same loop, so index i in one list matches index i in the other when
 * ThumbnailAdapter binds them.
 */
package app.custombg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.ArrayList;

import adapters.ThumbnailAdapter;
import base.BaseFragment;

/**
 * The filters page: the card's background as a small thumbnail through each filter; a picked
 * filter is applied to the background.
 */
public final class FiltersFragment extends BaseFragment {
    /**
     * The side of the square previews in pixels. createScaledBitmap stretches to this size, so a
     * 1080 by 1920 background becomes 96 by 96 and loses its aspect ratio.
     */
    private static final int THUMBNAIL_SIZE = 96;
    public final CreateOwnActivity activity;

    public FiltersFragment(CreateOwnActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        // Read once when the view is made. A background picked later does not change these
        // previews until the view is rebuilt.
        Bitmap card = activity.selectedBitmap;
        if (card == null) {
            card = BitmapFactory.decodeResource(getResources(), R.drawable.quotes_bg_default);
        }
        // Passing true asks for filtered smoothing when shrinking the image.
        Bitmap thumbnail = Bitmap.createScaledBitmap(card, THUMBNAIL_SIZE, THUMBNAIL_SIZE, true);
        ArrayList<ThumbnailItem> items = new ArrayList<>();
        ArrayList<Bitmap> thumbnails = new ArrayList<>();
        for (Filter filter : FilterPack.getFilterPack(inflater.getContext())) {
            ThumbnailItem item = new ThumbnailItem();
            // The item keeps the full-size card, while the preview list gets the filtered
            // thumbnail.
            item.image = card;
            item.filter = filter;
            item.filterName = filter.getName();
            items.add(item);
            // Every filter runs here on the main thread during onCreateView, one per pack entry.
            thumbnails.add(filter.processFilter(thumbnail));
        }
        list.setAdapter(new ThumbnailAdapter(items, thumbnails, activity));
        return list;
    }
}
