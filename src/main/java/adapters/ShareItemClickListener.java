/*
 * Click handler for a MediaGridAdapter row that opens the item's link through the adapter's
 * listener, the same openLink call the other link handlers make.
 */
package adapters;

import android.view.View;

import checks.ParamCheck;

import com.zalvovel.goodmorning.models.ItemData;

public final class ShareItemClickListener implements View.OnClickListener {

    public final MediaGridAdapter owner;

    public final ItemData item;

    public ShareItemClickListener(final MediaGridAdapter owner, final ItemData item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final MediaGridAdapter owner = this.owner;
        ParamCheck.checkParameter(owner, "this$0");
        final ItemData item = this.item;
        ParamCheck.checkParameter(item, "$item");
        // The link is read when the click happens, not when the listener was made.
        final String link = item.getLink();
        ParamCheck.checkExpression(link, "item.link");
        owner.listener.openLink(link);
    }
}
