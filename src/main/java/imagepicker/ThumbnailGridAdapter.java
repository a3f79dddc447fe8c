/*
 * Shows a RecyclerView grid of image Uris through the picker's shared image engine. The owner
 * fills images and reports changes. Each holder gets its click listeners once, when it is created,
 * and each bind sets the preview button's visibility from PickerSpec and loads the thumbnail.
 */
package imagepicker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterClickListener;
import adapters.DownloadItemClickListener;

import com.zalvovel.goodmorning.R;

import java.util.ArrayList;
import java.util.List;

import picker.PickerSpec;

/**
 * The images of one album. A click on a thumbnail selects it; the preview button (shown when
 * PickerSpec.showPreview) asks for the big image.
 */
public final class ThumbnailGridAdapter extends RecyclerView.Adapter<ThumbnailGridAdapter.ThumbnailViewHolder> {

    public interface ThumbnailClickListener {
        void onItemClick(int position);

        void onPreviewClick(int position);
    }

    /**
     * Filled by the owner. After changing it, the owner must notify the adapter, since
     * getItemCount and binding read this list directly.
     */
    public final List<Uri> images = new ArrayList<>();
    public final ThumbnailClickListener listener;

    public ThumbnailGridAdapter(ThumbnailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_thumbnail, parent, false);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
        // Listeners are attached once per holder, not on every bind, and they are given the holder
        // rather than a fixed position.
        holder.thumbnail.setOnClickListener(new AdapterClickListener(this, holder, 2));
        holder.preview.setOnClickListener(new DownloadItemClickListener(this, holder, 1));
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        // Set on every bind because recycled holders keep the visibility of their previous row.
        holder.preview.setVisibility(PickerSpec.showPreview ? View.VISIBLE : View.GONE);
        // PickerSpec.imageEngine is static and is set by ImagePicker.imageEngine before launch;
        // AppLog.loadThumbnail draws a square, centre-cropped bitmap.
        PickerSpec.imageEngine.loadThumbnail(holder.thumbnail, images.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty images list shows no rows.
        return images.size();
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView preview;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            preview = itemView.findViewById(R.id.thumbnail_preview);
        }
    }
}
