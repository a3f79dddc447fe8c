package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of image_frame_list_item_view (a single frame row), under the names MediaGridAdapter
 * reads: a the root, b the apply button, c its text, d the thumbnail.
 */
public final class ImageFrameListItemViewBinding {
    public final ConstraintLayout a;
    public final MaterialCardView b;
    public final TextView c;
    public final RoundedImageView d;

    public ImageFrameListItemViewBinding(ConstraintLayout a, MaterialCardView b, TextView c, RoundedImageView d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
