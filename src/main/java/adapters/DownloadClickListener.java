/*
 * Handles download taps from two adapters, with the field named position picking the branch.
 * Branch 0 saves an ImageListAdapter item under a daily limit kept in app settings keyed by the
 * current date; any other value opens a GifAdapter item with no limit check. In both branches the
 * adapter's updateImageListener is told about the item.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;

import logging.AppLog;

public final class DownloadClickListener implements View.OnClickListener {

    /**
     * Branch selector despite its name: 0 for ImageListAdapter, every other value for GifAdapter.
     */
    public final int position;

    public final RecyclerView.Adapter adapter;

    public final ItemData item;

    public DownloadClickListener(final RecyclerView.Adapter adapter, final ItemData item, final int position) {
        super();
        this.position = position;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (position) {
            case 0: {
                final ImageListAdapter imageListAdapter = (ImageListAdapter) adapter;
                final ItemData item = this.item;
                ParamCheck.checkParameter(imageListAdapter, "this$0");
                ParamCheck.checkParameter(item, "$item");
                // Per-day counter keyed by Utils.getCurrentDate(). Five saves a day pass: a stored 4
                // passes and becomes 5, and the next click is refused.
                final int downloadCount = MyApplication.instance.getIntSetting(Utils.getCurrentDate());
                if (downloadCount >= 5) {
                    // A refused tap shows a message, logs the day, and records the event through
                    // logSelectContent; the stored count is left unchanged.
                    imageListAdapter.activity.showMessage("you have reached daily 5 downloads limit");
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
                // The count is stored before the listeners run, so a click counts toward the day's
                // limit even if the later save does not complete; with a stored 2 the log reads
                // day:<date>,count:2 and 3 is written.
                MyApplication.instance.setIntSetting(downloadCount + 1, Utils.getCurrentDate());
                imageListAdapter.updateImageListener.updateImage(item);
                imageListAdapter.listener.saveItem(item);
                return;
            }
            default: {
                final GifAdapter gifAdapter = (GifAdapter) adapter;
                final ItemData item2 = item;
                ParamCheck.checkParameter(gifAdapter, "this$0");
                ParamCheck.checkParameter(item2, "$item");
                // The GIF branch opens the item before notifying updateImageListener and never
                // touches the daily counter.
                gifAdapter.listener.openImage(item2);
                gifAdapter.updateImageListener.updateImage(item2);
                return;
            }
        }
    }
}
