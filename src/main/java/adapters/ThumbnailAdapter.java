/*
 * Binds a list of ThumbnailItem filters and a parallel list of bitmaps to rows inflated from
 * cm_filter_view. Each row shows its bitmap, the filter's name and a check overlay. Only the row
 * whose index equals selectedPosition shows the overlay. Code that changes selectedPosition calls
 * notifySelectionChanged so every row is rebound. Clicks on a thumbnail go to a
 * FilterClickListener built with the row index, this adapter and that row's filter.
 */
package adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

import callbacks.ThumbnailCallback;
import checks.ParamCheck;
import logging.AppLog;
import views.ThumbnailBinding;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parallel lists: row i shows filters.get(i) with bitmaps.get(i). The row count comes from
     * filters alone, so bitmaps needs at least as many entries or binding throws
     * IndexOutOfBoundsException.
     */
    public final List<? extends ThumbnailItem> filters;
    public final List<Bitmap> bitmaps;
    public final ThumbnailCallback callback;
    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    public RecyclerView recyclerView;
    /**
     * Index of the row that shows the check overlay; -1 matches no index, so no row is marked at
     * first.
     */
    public int selectedPosition;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ParamCheck.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    public ThumbnailAdapter(ArrayList<? extends ThumbnailItem> filters, final ArrayList<Bitmap> bitmaps, CreateOwnActivity thumbnailCallback) {
        super();
        ParamCheck.checkNotNullParameter(thumbnailCallback, "thumbnailCallback");
        this.filters = filters;
        this.bitmaps = bitmaps;
        callback = thumbnailCallback;
        selectedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ParamCheck.checkNotNullParameter(viewGroup, "viewGroup");
        Log.v("THUMBNAILS_ADAPTER", "On Create View Holder Called");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cm_filter_view, viewGroup, false);
        ParamCheck.checkNotNullExpressionValue(view, "from(viewGroup.context).…r_view, viewGroup, false)");
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        Log.v("THUMBNAILS_ADAPTER", "On Bind View Called");
        final ThumbnailItem filter = filters.get(index);
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder vh = (ViewHolder) viewHolder;
        // Every bind sets the visibility both ways, because a recycled row may still carry the
        // overlay state of the position it showed before.
        if (selectedPosition == index) {
            ((ConstraintLayout) vh.binding.checkRel).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout) vh.binding.checkRel).setVisibility(View.GONE);
        }
        ((ImageView) vh.binding.thumbnail).setImageBitmap(bitmaps.get(index));
        ((TextView) vh.binding.filterName).setText(filter.filterName);
        ((ImageView) vh.binding.thumbnail).setOnClickListener(new FilterClickListener(index, this, filter));
    }

    @Override
    public final int getItemCount() {
        return filters.size();
    }

    /** Rebinds the rows, so the check mark follows selectedPosition. */
    public final void notifySelectionChanged() {
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Tracks the view being looked up so a missing one can be reported by name.
            int id = R.id.checkRel;
            // The lookups run in the order checkRel, filterName, thumbnail and stop at the first
            // null. For example, a layout without filterName throws naming filterName, and
            // thumbnail is then never looked up.
            ConstraintLayout checkRel = (ConstraintLayout) AppLog.findChildViewById(view, R.id.checkRel);
            if (checkRel != null) {
                id = R.id.filterName;
                TextView filterName = (TextView) AppLog.findChildViewById(view, R.id.filterName);
                if (filterName != null) {
                    id = R.id.thumbnail;
                    ImageView thumbnail = (ImageView) AppLog.findChildViewById(view, R.id.thumbnail);
                    if (thumbnail != null) {
                        // The root view is cast to ConstraintLayout, so the inflated layout's root
                        // must be one.
                        binding = new ThumbnailBinding((ConstraintLayout) view, checkRel, filterName, thumbnail);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
