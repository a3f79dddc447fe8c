/*
 * Supplies a RecyclerView with a fixed row of six editing tools, each shown as an icon loaded with
 * Glide. The list is filled once in the constructor, so each position matches the order of the add
 * calls. A tap on a row looks up the tool at that row's current adapter position and passes its
 * ToolType to the listener given at construction.
 */
package app.editing.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.weldania.tools.ToolType;

import java.util.ArrayList;

/**
 * Extends the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and must cast it.
 */
public final class ToolsAdapter extends Adapter {
    
    public final ArrayList<ToolItem> items = new ArrayList<>();
    public final ToolListener listener;

    public interface ToolListener {
        void onToolSelected(ToolType toolType);
    }
    
    public ToolsAdapter(ToolListener listener) {
        this.listener = listener;
        items.add(new ToolItem(R.drawable.ic_image_textt, ToolType.TEXT));
        items.add(new ToolItem(R.drawable.ic_image_emojii, ToolType.EMOJI));
        items.add(new ToolItem(R.drawable.ic_image_stickerr, ToolType.STICKER));
        items.add(new ToolItem(R.drawable.ic_image_galleryy, ToolType.CHANGE_IMAGE));
        items.add(new ToolItem(R.drawable.ic_image_undoo, ToolType.UNDO));
        items.add(new ToolItem(R.drawable.ic_image_redoo, ToolType.REDO));
    }
    
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(view);
    }
    
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ToolViewHolder holder = (ToolViewHolder) viewHolder;
        ToolItem item = items.get(position);
        
        // into replaces any earlier request on the same ImageView, so a recycled holder stops
        // loading the previous row's icon when it is rebound.
        Glide.with(holder.toolIcon).load(item.iconRes).into(holder.toolIcon);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * As a non-static inner class, each holder reaches the adapter's items and listener directly.
     */
    public final class ToolViewHolder extends ViewHolder {
        
        public final ImageView toolIcon;

        public ToolViewHolder(View view) {
            super(view);
            
            toolIcon = view.findViewById(R.id.imgToolIcon);
            
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The position is read at click time rather than captured during binding, so
                    // it reflects where the holder sits when it is tapped.
                    listener.onToolSelected(items.get(getAdapterPosition()).toolType);
                }
            });
        }
    }
    
    public final class ToolItem {
        @DrawableRes public final int iconRes;
        public final ToolType toolType;

        public ToolItem(@DrawableRes int iconRes, ToolType tool) {
            this.iconRes = iconRes;
            toolType = tool;
        }
    }
}
