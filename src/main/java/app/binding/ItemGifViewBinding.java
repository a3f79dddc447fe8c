/*
 * Holds a GIF row's views, set once in the constructor. It keeps no root view, so the caller holds
 * on to the inflated row itself.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of item_gif_view that a GIF row binds.
 */
public final class ItemGifViewBinding {
    public final TextView icWhatsapp;
    public final ImageView image;
    public final MaterialCardView card;
    public final TextView textSave;
    public final TextView textShare;
    public final FrameLayout topCard;

    /**
     * Three arguments are TextViews, so they must be passed in exactly the parameter order; the
     * compiler cannot catch a swap.
     */
    public ItemGifViewBinding(TextView icWhatsapp, ImageView image, MaterialCardView card, TextView textSave, TextView textShare, FrameLayout topCard) {
        this.icWhatsapp = icWhatsapp;
        this.image = image;
        this.card = card;
        this.textSave = textSave;
        this.textShare = textShare;
        this.topCard = topCard;
    }
}
