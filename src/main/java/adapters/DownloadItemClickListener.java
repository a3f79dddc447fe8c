/*
 * Click handler shared by a GIF download button and a thumbnail preview, chosen by kind. Kind 0
 * checks and bumps the same per-date download counter as the other download handlers, then saves
 * the GifAdapter item and notifies its updateImageListener; any other kind sends a thumbnail
 * holder's position to onPreviewClick. Adapter and item are cast per branch, so they must match
 * the kind.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;

import logging.AppLog;

import imagepicker.ThumbnailGridAdapter;

public final class DownloadItemClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    /**
     * An ItemData for kind 0, a ThumbnailGridAdapter.ThumbnailViewHolder for other kinds.
     */
    public final Object item;

    public DownloadItemClickListener(final RecyclerView.Adapter adapter, final Object item, final int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final GifAdapter gifAdapter = (GifAdapter) adapter;
                final ItemData itemData = (ItemData) item;
                ParamCheck.checkParameter(gifAdapter, "this$0");
                ParamCheck.checkParameter(itemData, "$item");
                // Shares the per-date counter with the image and quote handlers, so all draw on
                // one daily allowance; a stored count of 5 is refused.
                final int downloadCount = MyApplication.instance.getIntSetting(Utils.getCurrentDate());
                if (downloadCount >= 5) {
                    // At the limit the click ends after the message and two log calls; the counter
                    // keeps its stored value and nothing is saved.
                    gifAdapter.activity.showMessage("you have reached daily 5 downloads limit");
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Daily Download limit for day:");
                    sb.append(Utils.getCurrentDate());
                    AppLog.log(sb.toString());
                    MyApplication.instance.logSelectContent("Daily Download limit");
                    return;
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("day:");
                sb2.append(Utils.getCurrentDate());
                sb2.append(",count:");
                sb2.append(downloadCount);
                AppLog.log(sb2.toString());
                // Written as count plus one before saving: a stored 0 becomes 1, while the log
                // above shows day:<date>,count:0 because it prints the value read.
                MyApplication.instance.setIntSetting(downloadCount + 1, Utils.getCurrentDate());
                // Save runs before updateImage here, the reverse of the image-list branch in
                // DownloadClickListener.
                gifAdapter.listener.saveItem(itemData);
                gifAdapter.updateImageListener.updateImage(itemData);
                return;
            }
            default: {
                final ThumbnailGridAdapter thumbnailGridAdapter = (ThumbnailGridAdapter) adapter;
                final ThumbnailGridAdapter.ThumbnailViewHolder thumbnailViewHolder = (ThumbnailGridAdapter.ThumbnailViewHolder) item;
                ParamCheck.checkParameter(thumbnailGridAdapter, "this$0");
                ParamCheck.checkParameter(thumbnailViewHolder, "$this_apply");
                // Passes the holder's adapter position, as the short-click thumbnail handler does.
                thumbnailGridAdapter.listener.onPreviewClick(thumbnailViewHolder.getAdapterPosition());
                return;
            }
        }
    }
}
