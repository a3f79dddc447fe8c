/*
 * Keeps its own item list, which setItems replaces as a whole. Each cell is bound by loading the
 * sticker's URL into its ImageView with Glide. Each bind installs a new DialogActionClickListener
 * carrying the item and this adapter. StickerLoadCoroutine later reads the adapter's context and
 * listener, which are both fixed at construction.
 */
package com.zalvovel.goodmorning.weldania;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;

import java.util.ArrayList;

import app.listeners.DialogActionClickListener;

/**
 * The sticker grid. A tap loads the sticker's full bitmap off the main thread
 * (DialogActionClickListener's sticker kind, StickerLoadCoroutine), which then goes to listener.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public final Context context;
    public final StickerListener listener;
    /**
     * setItems copies the references into this list, so later changes to the caller's list do not
     * show here.
     */
    public final ArrayList<ItemData> items = new ArrayList<>();

    public interface StickerListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public StickerAdapter(Context context, StickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void setItems(ArrayList<ItemData> stickers) {
        // Clearing first means an empty argument empties the grid, and notifyDataSetChanged
        // redraws every row because no finer change is tracked.
        items.clear();
        items.addAll(stickers);
        notifyDataSetChanged();
    }

    @Override
    public final StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.row_sticker, parent, false));
    }

    @Override
    public final void onBindViewHolder(StickerHolder holder, int position) {
        ItemData item = items.get(position);
        Glide.with(holder.image).load(item.getUrl()).into(holder.image);
        // Set on every bind, not in the holder, so the listener always carries the item this cell
        // shows now.
        holder.itemView.setOnClickListener(new DialogActionClickListener(3, item, this));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(View view) {
            super(view);
            // Casts the row's root, so row_sticker must be an ImageView.
            image = (ImageView) view;
        }
    }
}
