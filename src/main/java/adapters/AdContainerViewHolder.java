/*
 * Row holder for an ad slot that exposes the row's ad_container view as a LinearLayout.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.R;

public final class AdContainerViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout adContainer;

    public AdContainerViewHolder(View itemView) {
        super(itemView);
        View frameLayout = itemView.findViewById(R.id.ad_container);
        ParamCheck.checkExpression(frameLayout, "itemView.findViewById(R.id.ad_container)");
        // The cast requires the ad_container view in the inflated row to be a LinearLayout; any
        // other view type throws ClassCastException here.
        adContainer = (LinearLayout) frameLayout;
    }
}
