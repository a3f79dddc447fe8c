/*
 * Helpers that read an adapter's view types as a string and force a RecyclerView to lay out and
 * return one row.
 */
package com.zalvovel.goodmorning.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/** What the list screens' tests share: the adapters' rows. */
final class ListsTestSupport {

    /** The view type of each entry, e.g. "1111211" for four items, an ad slot, two items. */
    static String viewTypes(RecyclerView.Adapter<?> adapter) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Types are appended as digits with no separator, so the string reads correctly only
            // when every type is a single digit.
            types.append(adapter.getItemViewType(i));
        }
        return types.toString();
    }

    /** The laid-out row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The fixed 480 by 800 measure and layout give the list a size so its rows are laid out.
        // The holder is null for any position that still lies outside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
