/*
 * An immutable holder of the sticker sheet's views. Every field is final and set only in the
 * constructor, so inflating the layout again needs a new binding.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_sticker_bottom_sheet_dialog, built by StickerSheetFragment.
 */
public final class StickerSheetBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final ConstraintLayout containerLayout;
    // empty_layout: covers the list until it has items.
    public final ConstraintLayout placeholderLayout;
    public final FrameLayout header;
    public final RecyclerView recyclerView;
    public final TextView textEmpty;
    public final TextView textRefresh;

    /**
     * Eight views arrive in field order. The three ConstraintLayouts and the two TextViews cannot
     * be told apart by type, so their order must follow the parameter list.
     */
    public StickerSheetBinding(ConstraintLayout root, ImageView back, ConstraintLayout containerLayout,
            ConstraintLayout placeholderLayout, FrameLayout header, RecyclerView recyclerView, TextView textEmpty,
            TextView textRefresh) {
        this.root = root;
        this.back = back;
        this.containerLayout = containerLayout;
        this.placeholderLayout = placeholderLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
        this.textRefresh = textRefresh;
    }
}
