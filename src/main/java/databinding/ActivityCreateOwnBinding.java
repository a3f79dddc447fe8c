/*
 * Holds the card maker's views as final fields passed in through the constructor. The class looks
 * nothing up itself, so the caller must supply every view, in the constructor's order.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The card maker's views (activity_create_own): img is the card's picture, imgBg the backdrop
 * behind it, quotesLayout (layout_container) holds the picture and the text.
 */
public final class ActivityCreateOwnBinding {
    public final ConstraintLayout rootView;
    public final TabLayout collectionList;
    public final ImageView img;
    public final ImageView imgBg;
    public final ConstraintLayout quotesLayout;
    public final ConstraintLayout layoutText;
    public final ViewPager2 viewPager;

    /**
     * Three ConstraintLayouts and two ImageViews share types, so swapped arguments still compile
     * but bind the wrong views.
     */
    public ActivityCreateOwnBinding(ConstraintLayout rootView, TabLayout collectionList, ImageView img, ImageView imgBg,
                                    ConstraintLayout quotesLayout, ConstraintLayout layoutText, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.collectionList = collectionList;
        this.img = img;
        this.imgBg = imgBg;
        this.quotesLayout = quotesLayout;
        this.layoutText = layoutText;
        this.viewPager = viewPager;
    }
}
