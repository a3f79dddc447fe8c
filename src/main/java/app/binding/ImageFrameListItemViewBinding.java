/*
 * An immutable holder for views found elsewhere. It does no lookup itself, so whoever builds it
 * must pass views from the same inflated row.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of image_frame_list_item_view (a single frame row) that MediaGridAdapter binds.
 */
public final class ImageFrameListItemViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView applyButton;
    public final TextView text1;
    public final RoundedImageView thumb;

    /**
     * Arguments arrive in field order. text1 is a TextView here, unlike the ImageView text fields
     * of the two-cell row binding.
     */
    public ImageFrameListItemViewBinding(ConstraintLayout rootView, MaterialCardView applyButton, TextView text1, RoundedImageView thumb) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.text1 = text1;
        this.thumb = thumb;
    }
}
