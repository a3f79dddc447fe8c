package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of item_image_view (an image row), under the names ImageListAdapter reads: a the root,
 * b the customize button, c the image, d the card, e save, f share, g the image's frame.
 */
public final class ItemImageViewBinding {
    public final MaterialCardView a;
    public final TextView b;
    public final ImageView c;
    public final MaterialCardView d;
    public final TextView e;
    public final TextView f;
    public final FrameLayout g;

    public ItemImageViewBinding(MaterialCardView a, TextView b, ImageView c, MaterialCardView d, TextView e, TextView f, FrameLayout g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
