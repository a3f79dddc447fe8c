/*
 * Keeps a kind code, an adapter and an item given at construction, and on a click picks its action
 * by the kind. Only kind 2 acts: it reads the adapter as an ImageListAdapter and the item as an
 * ItemData, then hands the item first to the adapter's update listener and then to its share
 * listener.
 */
package clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ImageListAdapter;

import com.zalvovel.goodmorning.models.ItemData;

import checks.ParamCheck;

/**
 * kind 2 shares an ImageListAdapter row's image through the chooser, after recording it.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    public final Object item;

    public ShareClickListener(final int kind, final RecyclerView.Adapter adapter, final Object item) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 2: {
                // These casts throw ClassCastException if kind 2 is built with any other adapter
                // or item type.
                final ImageListAdapter owner = (ImageListAdapter) adapter;
                final ItemData item = (ItemData) this.item;
                ParamCheck.checkParameter(owner, "this$0");
                ParamCheck.checkParameter(item, "$item");
                // The item is recorded before the share starts, so it is logged even when the
                // chooser is dismissed.
                owner.updateImageListener.updateImage(item);
                owner.listener.shareItemFile(item);
                return;
            }
            // No other kind is set on a row.
            default:
                return;
        }
    }
}
