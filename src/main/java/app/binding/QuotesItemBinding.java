/*
 * Holds a quote row's seven views, set once in the constructor and never reassigned. It keeps no
 * root, so the caller keeps the row view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of quotes_item that a quote row binds.
 */
public final class QuotesItemBinding {
    public final ImageView btnDwn;
    public final TextView btnPersonalize;
    public final ImageView btnShare;
    public final TextView copyText;
    public final ImageView image;
    public final TextView shareText;
    public final TextView text;

    /**
     * Four TextViews and three ImageViews arrive in field order. A swap between arguments of the
     * same type would compile unnoticed.
     */
    public QuotesItemBinding(ImageView btnDwn, TextView btnPersonalize, ImageView btnShare, TextView copyText, ImageView image, TextView shareText, TextView text) {
        this.btnDwn = btnDwn;
        this.btnPersonalize = btnPersonalize;
        this.btnShare = btnShare;
        this.copyText = copyText;
        this.image = image;
        this.shareText = shareText;
        this.text = text;
    }
}
