// Stand-in for photofilters (com.zomato:photofilters, not served): the filters a screen offers.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {
    private FilterPack() {
    }

    public static List<Filter> getFilterPack(Context context) {
        // Only four filters here, unlike the library, whose pack holds many more.
        List<Filter> filters = new ArrayList<>();
        Filter bright = new Filter("Bright");
        bright.addSubFilter(new BrightnessSubFilter(40));
        filters.add(bright);
        Filter punch = new Filter("Punch");
        punch.addSubFilter(new ContrastSubFilter(1.5f));
        filters.add(punch);
        Filter warm = new Filter("Warm");
        warm.addSubFilter(new ColorOverlaySubFilter(60, 1f, 0.6f, 0.2f));
        filters.add(warm);
        Filter cool = new Filter("Cool");
        cool.addSubFilter(new ColorOverlaySubFilter(60, 0.2f, 0.5f, 1f));
        cool.addSubFilter(new ContrastSubFilter(1.2f));
        filters.add(cool);
        return filters;
    }
}
