// Stand-in for photofilters (com.zomato:photofilters, not served): one step of a Filter.
package com.zomato.photofilters.imageprocessors;

/**
 * The library's takes and returns Bitmap.
 */
public interface SubFilter {
    /** Works on ARGB pixels, row by row; returns the changed pixels. */
    int[] process(int[] pixels, int width, int height);
}
