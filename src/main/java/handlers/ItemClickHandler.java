/*
 * One click listener serves two share buttons of a GifAdapter row, chosen by kind. Both paths
 * share the row's item and then report it to the adapter's update listener, so the host can record
 * it.
 */
package handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.GifAdapter;

import com.zalvovel.goodmorning.models.ItemData;

import checks.ParamCheck;

/**
 * The share buttons of a GifAdapter row: kind 2 shares the GIF through the chooser, kind 3 to
 * WhatsApp; either then records it.
 */
public final class ItemClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 2 goes to shareItemFile, 3 goes to shareItem, and any other
     * value does nothing.
     */
    public final int kind;

    /**
     * Must be a GifAdapter for kinds 2 and 3; any other adapter makes the cast in onClick throw
     * ClassCastException.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * Must be the row's ItemData for kinds 2 and 3, for the same cast reason.
     */
    public final Object item;

    public ItemClickHandler(final int kind, final RecyclerView.Adapter adapter, final Object item) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 2: {
                final GifAdapter owner = (GifAdapter) adapter;
                final ItemData item = (ItemData) this.item;
                ParamCheck.checkParameter(owner, "this$0");
                ParamCheck.checkParameter(item, "$item");
                // Sharing runs before updateImage, so the item is recorded only if the share call
                // returns without throwing.
                owner.listener.shareItemFile(item);
                owner.updateImageListener.updateImage(item);
                return;
            }
            case 3: {
                final GifAdapter owner = (GifAdapter) adapter;
                final ItemData item = (ItemData) this.item;
                ParamCheck.checkParameter(owner, "this$0");
                ParamCheck.checkParameter(item, "$item");
                owner.listener.shareItem(item);
                owner.updateImageListener.updateImage(item);
                return;
            }
            // No other kind is set on a row.
            default:
                return;
        }
    }
}
