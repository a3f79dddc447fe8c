/*
 * Routes a click to one of three actions chosen by kind: 0 opens a MediaGridAdapter item's link, 1
 * starts ImageShowActivity from a QuotesAdapter's activity for a quote's URL, and any other value
 * reports an album tap from an AlbumGridAdapter. The adapter and item are stored untyped and cast
 * inside the matching branch, so the creator must pair kind with the right adapter and item types
 * or a ClassCastException follows.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import albumpicker.AlbumGridAdapter;

import checks.ParamCheck;

import com.zalvovel.goodmorning.activities.ImageShowActivity;
import com.zalvovel.goodmorning.imagePicker.ui.album.model.Album;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.models.QuoteItem;

public final class ImageClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    /**
     * An ItemData, a QuoteItem or an AlbumGridAdapter.AlbumViewHolder, depending on kind.
     */
    public final Object item;

    public ImageClickListener(final RecyclerView.Adapter adapter, final Object item, final int kind) {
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
                String link = item.getLink();
                ParamCheck.checkExpression(link, "item1.link");
                mediaGridAdapter.listener.openLink(link);
                return;
            }
            case 1: {
                final QuotesAdapter quotesAdapter = (QuotesAdapter) adapter;
                QuoteItem quoteItem = (QuoteItem) item;
                ParamCheck.checkParameter(quotesAdapter, "this$0");
                ParamCheck.checkParameter(quoteItem, "$item");
                // The quote's URL is passed as the extra named url, and the activity is launched
                // from the adapter's activity context.
                final Intent intent = new Intent(quotesAdapter.activity, ImageShowActivity.class);
                intent.putExtra("url", quoteItem.getUrl());
                quotesAdapter.activity.startActivity(intent);
                return;
            }
            default: {
                final AlbumGridAdapter albumGridAdapter = (AlbumGridAdapter) adapter;
                final AlbumGridAdapter.AlbumViewHolder albumViewHolder = (AlbumGridAdapter.AlbumViewHolder) item;
                ParamCheck.checkParameter(albumGridAdapter, "this$0");
                ParamCheck.checkParameter(albumViewHolder, "$this_apply");
                // The position is read twice, for the position argument and for the album lookup; both must
                // agree for the album to match the position.
                int position = albumViewHolder.getAdapterPosition();
                // The album comes from the adapter's own list at the holder's current position, so
                // position 2 gives albums.get(2).
                Album album = albumGridAdapter.albums.get(albumViewHolder.getAdapterPosition());
                albumGridAdapter.listener.onAlbumClick(position, album);
                return;
            }
        }
    }
}
