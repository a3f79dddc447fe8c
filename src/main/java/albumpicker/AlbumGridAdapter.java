/*
 * A RecyclerView adapter over a public album list that callers fill themselves. Each row is
 * inflated from item_picker_album, and its views are cached in AlbumViewHolder. Rows take their
 * text colour and thumbnail loader from PickerSpec's static fields. Clicks are wired once per
 * holder to an ImageClickListener built with this adapter, the holder and the code 2, so it can
 * reach the list and the listener given here.
 */
package albumpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ImageClickListener;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.imagePicker.ui.album.model.Album;

import java.util.ArrayList;
import java.util.List;

import picker.PickerSpec;

/**
 * The picker's albums: cover, name and count; a click hands the album to the listener.
 */
public final class AlbumGridAdapter extends RecyclerView.Adapter<AlbumGridAdapter.AlbumViewHolder> {

    public interface AlbumClickListener {
        void onAlbumClick(int position, Album album);
    }

    /**
     * Mutable and filled from outside. After changing it the caller must notify the adapter,
     * because nothing in this class does.
     */
    public final List<Album> albums = new ArrayList<>();
    public final AlbumClickListener listener;

    public AlbumGridAdapter(AlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_album, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        // Set at creation rather than in onBindViewHolder, so a recycled holder keeps one listener
        // instead of gaining a new one on every bind.
        view.setOnClickListener(new ImageClickListener(this, holder, 2));
        return holder;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.name.setText(album.name);
        // textColor and imageEngine are static and must be set before the list binds, since every
        // row reads them.
        holder.name.setTextColor(PickerSpec.textColor);
        // String.valueOf is used because setText with an int would be read as a string resource
        // id.
        holder.count.setText(String.valueOf(album.count));
        holder.count.setTextColor(PickerSpec.textColor);
        // Every bind loads the cover again, including rows rebound after recycling, so a reused
        // row shows its new album's cover.
        PickerSpec.imageEngine.loadThumbnail(holder.cover, album.cover);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the view tree.
            cover = itemView.findViewById(R.id.album_cover);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_count);
        }
    }
}
