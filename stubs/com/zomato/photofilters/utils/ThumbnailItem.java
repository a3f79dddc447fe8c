// Stand-in for photofilters (com.zomato:photofilters, not served): a filter with the image it is
// shown on and its name.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter;
}
