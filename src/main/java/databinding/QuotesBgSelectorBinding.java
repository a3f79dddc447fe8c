/*
 * Pairs the selector's root with its background RecyclerView; both come from the constructor and
 * never change.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of quotes_bg_selector.
 */
public final class QuotesBgSelectorBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView listBg;

    public QuotesBgSelectorBinding(ConstraintLayout rootView, RecyclerView listBg) {
        this.rootView = rootView;
        this.listBg = listBg;
    }
}
