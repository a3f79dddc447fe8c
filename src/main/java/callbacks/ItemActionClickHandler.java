package callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.GifAdapter;

import com.zalvovel.goodmorning.models.ItemData;

import checks.ParamCheck;

/**
 * kind 3 shares a GifAdapter row's GIF to WhatsApp, then records it.
 */
public final class ItemActionClickHandler implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    public final Object item;

    public ItemActionClickHandler(final int kind, final RecyclerView.Adapter adapter, final Object item) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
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
