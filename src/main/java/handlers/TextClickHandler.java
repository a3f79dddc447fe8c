/*
 * Click listener for a QuotesAdapter row that hands the row's quote to the adapter's listener for
 * copying to the clipboard.
 */
package handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.QuotesAdapter;

import checks.ParamCheck;

/**
 * kind 2 copies a QuotesAdapter row's quote to the clipboard.
 */
public final class TextClickHandler implements View.OnClickListener {

    /**
     * Only 2 does anything; any other value returns at once.
     */
    public final int kind;

    /**
     * Must be a QuotesAdapter when kind is 2, or the cast in onClick throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * The quote as a String; only the adapter goes through checkParameter, not this text.
     */
    public final Object item;

    public TextClickHandler(final int kind, final RecyclerView.Adapter adapter, final Object item) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 2: {
                final QuotesAdapter owner = (QuotesAdapter) adapter;
                final String text = (String) this.item;
                ParamCheck.checkParameter(owner, "this$0");
                owner.listener.copyToClipboard(text);
                return;
            }
            // No other kind is set on a row.
            default:
                return;
        }
    }
}
