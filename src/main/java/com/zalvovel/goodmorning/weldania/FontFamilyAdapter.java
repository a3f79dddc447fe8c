/*
 * Shows four fixed typefaces, three platform defaults and one loaded from the app's assets when
 * the adapter is built. Each row's TextView gets its typeface at bind time. The rows have no click
 * handling of their own.
 */
package com.zalvovel.goodmorning.weldania;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;

import java.util.Arrays;
import java.util.List;

/**
 * A row of font samples, each drawn in its typeface.
 */
public final class FontFamilyAdapter extends RecyclerView.Adapter<FontFamilyAdapter.FontHolder> {
    public final Context context;
    public final List<Typeface> typefaces;
    public FontSelectListener fontSelectListener;

    public interface FontSelectListener {
    }

    public FontFamilyAdapter(Context context) {
        this.context = context;
        // createFromAsset runs in the constructor, so a missing font file makes creating the
        // adapter fail, not binding a row.
        this.typefaces = Arrays.asList(Typeface.DEFAULT, Typeface.SERIF, Typeface.MONOSPACE,
                Typeface.createFromAsset(context.getAssets(), "beyond_wonderland.ttf"));
    }

    @Override
    public final FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.row_font_family, parent, false));
    }

    /**
     * Casts the row view, so row_font_family's root must be a TextView; the position indexes
     * typefaces directly, and 3 gives the asset font.
     */
    @Override
    public final void onBindViewHolder(FontHolder holder, int position) {
        ((TextView) holder.itemView).setTypeface(typefaces.get(position));
    }

    @Override
    public final int getItemCount() {
        return typefaces.size();
    }

    public final class FontHolder extends RecyclerView.ViewHolder {
        public FontHolder(View view) {
            super(view);
        }
    }
}
