/*
 * Click handler for two adapters picked by kind: 0 opens a MediaGridAdapter item's link, and any
 * other kind hands a quote text string to the QuotesAdapter listener's shareText.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;

public final class LinkClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    /**
     * An ItemData for kind 0 and a String for every other kind, cast in the matching branch.
     */
    public final Object item;

    public LinkClickListener(final RecyclerView.Adapter adapter, final Object item, final int kind) {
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
                ParamCheck.checkParameter(item, "$item");
                final String link = item.getLink();
                ParamCheck.checkExpression(link, "item.link");
                mediaGridAdapter.listener.openLink(link);
                return;
            }
            default: {
                final QuotesAdapter quotesAdapter = (QuotesAdapter) adapter;
                // The same item field holds text here, so a listener meant for sharing must be
                // built with a String, not an ItemData, or the cast throws.
                final String text = (String) this.item;
                ParamCheck.checkParameter(quotesAdapter, "this$0");
                quotesAdapter.listener.shareText(text);
                return;
            }
        }
    }
}
