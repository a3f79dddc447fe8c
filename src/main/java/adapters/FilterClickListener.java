/*
 * Applies a filter thumbnail's filter to its image when tapped and shows the result in the
 * CreateOwnActivity preview. It then marks the tapped position as selected in the owning
 * ThumbnailAdapter, asks it to refresh the selection and scrolls the list there. Any exception on
 * this path is caught and logged with its message, and steps done before the throw stay in effect.
 */
package adapters;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.ParamCheck;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zomato.photofilters.utils.ThumbnailItem;

import logging.AppLog;

import callbacks.ThumbnailCallback;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * Adapter position of the thumbnail; -1 means no position and the click is ignored.
     */
    public final int position;

    public final ThumbnailAdapter adapter;

    public final ThumbnailItem thumbnailItem;

    public FilterClickListener(final int position, final ThumbnailAdapter adapter, final ThumbnailItem thumbnailItem) {
        super();
        this.position = position;
        this.adapter = adapter;
        this.thumbnailItem = thumbnailItem;
    }

    @Override
    public final void onClick(final View view) {
        final ThumbnailAdapter adapter = this.adapter;
        ParamCheck.checkParameter(adapter, "this$0");
        final ThumbnailItem thumbnailItem = this.thumbnailItem;
        ParamCheck.checkParameter(thumbnailItem, "$thumbnailItem");
        final int position = this.position;
        if (-1 != position) {
            try {
                final Bitmap bitmap = thumbnailItem.image;
                // Scaled to the source's own width and height, so the filter receives a bitmap of
                // identical size.
                final Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), thumbnailItem.image.getHeight(), false);
                final Bitmap processFilter = thumbnailItem.filter.processFilter(bitmap2);
                final ThumbnailCallback callback = adapter.callback;
                ParamCheck.checkExpression(processFilter, "filter");

                // The adapter's callback must be the CreateOwnActivity; any other type throws
                // ClassCastException, which the catch below logs.
                final CreateOwnActivity activity = (CreateOwnActivity) callback;
                activity.getBinding().img.setImageBitmap(processFilter);
                // The selection is set only after the preview shows the filtered bitmap, so a
                // filter failure keeps the old selection.
                adapter.selectedPosition = position;
                adapter.notifySelectionChanged();
                final RecyclerView recyclerView = adapter.recyclerView;
                if (recyclerView != null) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.scrollToPosition(adapter.selectedPosition);
                    }
                }
            }

            catch (final Exception ex) {

                final StringBuilder sb = new StringBuilder();
                sb.append("error processing filter:");
                sb.append(ex.getLocalizedMessage());
                AppLog.log(sb.toString());
            }
        }
    }
}
