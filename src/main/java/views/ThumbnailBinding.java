/*
 * Immutable view holder: the constructor takes the four views already found, and the final fields
 * expose them; nothing here inflates a layout or looks views up.
 */
package views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of cm_filter_view: the thumbnail, its filter's name and the selection mark.
 */
public final class ThumbnailBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout checkRel;
    public final TextView filterName;
    public final ImageView thumbnail;

    public ThumbnailBinding(ConstraintLayout rootView, ConstraintLayout checkRel, TextView filterName, ImageView thumbnail) {
        this.rootView = rootView;
        this.checkRel = checkRel;
        this.filterName = filterName;
        this.thumbnail = thumbnail;
    }
}
