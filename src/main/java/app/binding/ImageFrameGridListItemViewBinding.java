/*
 * A holder of views already found elsewhere, set once through the constructor and never
 * reassigned. The numbered fields go together: layout1, text1 and thumb1 belong to the first cell,
 * and the fields ending in 2 belong to the second.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of image_frame_grid_list_item_view: the two cells of a frame row.
 */
public final class ImageFrameGridListItemViewBinding {
    public final View center;
    public final MaterialCardView layout1;
    public final MaterialCardView layout2;
    public final ImageView text1;
    public final ImageView text2;
    public final RoundedImageView thumb1;
    public final RoundedImageView thumb2;

    /**
     * Views are taken in field order. Swapping two arguments of the same type, such as layout1 and
     * layout2, would compile and mix up the cells.
     */
    public ImageFrameGridListItemViewBinding(View center, MaterialCardView layout1, MaterialCardView layout2, ImageView text1, ImageView text2, RoundedImageView thumb1, RoundedImageView thumb2) {
        this.center = center;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.text1 = text1;
        this.text2 = text2;
        this.thumb1 = thumb1;
        this.thumb2 = thumb2;
    }
}
