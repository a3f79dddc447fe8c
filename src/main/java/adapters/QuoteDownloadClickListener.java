/*
 * Click handler with two paths picked by kind: 0 opens a MediaGridAdapter item's link, and any
 * other kind downloads a quote image from a QuotesAdapter. The download path is limited by the
 * per-date counter shared with the other download handlers, then wraps the quote's URL in a new
 * ItemData with a time-based name and hands it to the adapter listener's saveItem.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.models.QuoteItem;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;

import logging.AppLog;

public final class QuoteDownloadClickListener implements View.OnClickListener {

    public final int kind;

    public final RecyclerView.Adapter adapter;

    /**
     * An ItemData for kind 0, and a QuoteItem for every other kind.
     */
    public final Object item;

    public QuoteDownloadClickListener(final RecyclerView.Adapter adapter, final Object item, final int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int selected = kind;
        if (selected == 0) {
            final MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) adapter;
            final ItemData item = (ItemData) this.item;
            ParamCheck.checkParameter(mediaGridAdapter, "this$0");
            ParamCheck.checkParameter(item, "$item2");
            final String link = item.getLink();
            ParamCheck.checkExpression(link, "item2.link");
            mediaGridAdapter.listener.openLink(link);
            return;
        }
        final QuotesAdapter quotesAdapter = (QuotesAdapter) adapter;
        final QuoteItem quote = (QuoteItem) this.item;
        ParamCheck.checkParameter(quotesAdapter, "this$0");
        ParamCheck.checkParameter(quote, "$item");
        // Same per-date counter as the other download handlers: refused once the stored count
        // reaches 5.
        final int downloadCount = MyApplication.instance.getIntSetting(Utils.getCurrentDate());
        if (downloadCount >= 5) {
            // A refused tap shows a message and logs through AppLog and logSelectContent, leaving
            // the counter as it was.
            quotesAdapter.activity.showMessage("you have reached daily 5 downloads limit");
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
        // The counter is advanced before the save request, so the tap counts even if saving later
        // fails.
        MyApplication.instance.setIntSetting(downloadCount + 1, Utils.getCurrentDate());
        final ItemData itemData = new ItemData();
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(System.currentTimeMillis());
        // The name joins the millisecond clock and quotes.png with no separator, so 123 gives
        // 123quotes.png, and two saves in the same millisecond share a name.
        sb3.append("quotes.png");
        itemData.setName(sb3.toString());
        itemData.setLink(quote.getUrl());
        quotesAdapter.listener.saveItem(itemData);
    }
}
