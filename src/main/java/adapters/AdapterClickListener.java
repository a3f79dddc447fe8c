/*
 * Routes a row click to the owning adapter's listener, with kind telling which adapter and item
 * types the two untyped fields hold. Kinds 0 and 1 both pass an ItemData's link to openLink, from
 * an ImageGalleryAdapter and a MediaGridAdapter respectively; other kinds report a thumbnail's
 * position. Adapter and item are cast inside each branch, so a kind paired with the wrong objects
 * throws ClassCastException.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;

import imagepicker.ThumbnailGridAdapter;

public final class AdapterClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * An ItemData for kinds 0 and 1, and a ThumbnailGridAdapter.ThumbnailViewHolder otherwise.
     */
    public final Object item;

    public AdapterClickListener(final RecyclerView.Adapter adapter, final Object item, final int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final ImageGalleryAdapter imageGalleryAdapter = (ImageGalleryAdapter) adapter;
                final ItemData item = (ItemData) this.item;
                ParamCheck.checkParameter(imageGalleryAdapter, "this$0");
                ParamCheck.checkParameter(item, "$item");
                // The link is read from the item at click time, so a change to the item after
                // binding is what gets opened.
                String link = item.getLink();
                ParamCheck.checkExpression(link, "item.link");
                imageGalleryAdapter.listener.openLink(link);
                return;
            }
            case 1: {
                final MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) adapter;
                final ItemData itemData = (ItemData) this.item;
                ParamCheck.checkParameter(mediaGridAdapter, "this$0");
                ParamCheck.checkParameter(itemData, "$item2");
                final String link = itemData.getLink();
                ParamCheck.checkExpression(link, "item2.link");
                mediaGridAdapter.listener.openLink(link);
                return;
            }
            // Any kind other than 0 or 1 lands here and expects a ThumbnailGridAdapter with its
            // view holder; the holder's adapter position goes to the listener.
            default: {
                final ThumbnailGridAdapter thumbnailGridAdapter = (ThumbnailGridAdapter) adapter;
                final ThumbnailGridAdapter.ThumbnailViewHolder thumbnailViewHolder = (ThumbnailGridAdapter.ThumbnailViewHolder) this.item;
                ParamCheck.checkParameter(thumbnailGridAdapter, "this$0");
                ParamCheck.checkParameter(thumbnailViewHolder, "$this_apply");
                // The position is read when clicked rather than captured at bind time, so it
                // follows the row if it moves in the list.
                thumbnailGridAdapter.listener.onItemClick(thumbnailViewHolder.getAdapterPosition());
                return;
            }
        }
    }
}
