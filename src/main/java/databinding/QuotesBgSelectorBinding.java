package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of quotes_bg_selector; e is the list (list_bg), under the name its caller reads.
 */
public final class QuotesBgSelectorBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView e;

    public QuotesBgSelectorBinding(ConstraintLayout rootView, RecyclerView listBg) {
        this.rootView = rootView;
        this.e = listBg;
    }
}
