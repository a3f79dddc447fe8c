/*
 * Holds an image row's views, set once by the constructor and never changed. rootView is the outer
 * card and card is a separate inner one, so callers can act on the whole row and on the inner card
 * independently.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of item_image_view (an image row) that ImageListAdapter binds; the root is the card.
 */
public final class ItemImageViewBinding {
    public final MaterialCardView rootView;
    public final TextView icCustomize;
    public final ImageView image;
    public final MaterialCardView card;
    public final TextView textSave;
    public final TextView textShare;
    public final FrameLayout topCard;

    /**
     * There are two MaterialCardView and three TextView arguments. Order matters, because the
     * compiler cannot catch a swap between views of the same type.
     */
    public ItemImageViewBinding(MaterialCardView rootView, TextView icCustomize, ImageView image, MaterialCardView card, TextView textSave, TextView textShare, FrameLayout topCard) {
        this.rootView = rootView;
        this.icCustomize = icCustomize;
        this.image = image;
        this.card = card;
        this.textSave = textSave;
        this.textShare = textShare;
        this.topCard = topCard;
    }
}
