/*
 * Click handler for two adapters picked by kind: 0 opens a MediaGridAdapter item's link through
 * its listener, and any other kind passes a quote text string to a QuotesAdapter listener's
 * openCreateOwn.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;

public final class ItemLinkClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    /**
     * An ItemData for kind 0, and a String for the other kinds.
     */
    public final Object item;

    public ItemLinkClickListener(final RecyclerView.Adapter adapter, final Object item, final int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) adapter;
                final ItemData item = (ItemData) this.item;
                ParamCheck.checkParameter(mediaGridAdapter, "this$0");
                ParamCheck.checkParameter(item, "$item1");
                // The link is read from the item when the click happens, not when the listener was
                // made.
                final String link = item.getLink();
                ParamCheck.checkExpression(link, "item1.link");
                mediaGridAdapter.listener.openLink(link);
                return;
            }
            default: {
                final QuotesAdapter quotesAdapter = (QuotesAdapter) adapter;
                // Only the adapter goes through ParamCheck in this branch; the text reaches
                // openCreateOwn as stored.
                final String text = (String) item;
                ParamCheck.checkParameter(quotesAdapter, "this$0");
                quotesAdapter.listener.openCreateOwn(text);
                return;
            }
        }
    }
}
