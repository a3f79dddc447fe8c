/*
 * Each swatch is bound by painting its row view's background with the colour at that position. The
 * holder's click listener looks the colour up again at tap time. The list's size is fixed, so
 * getItemCount always returns ten.
 */
package com.zalvovel.goodmorning.weldania;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;

import java.util.Arrays;
import java.util.List;

/**
 * A row of colour swatches; a tap reports the swatch's colour to colorSelectListener.
 */
public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorHolder> {
    public final Context context;
    public final List<Integer> colors = Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.parseColor("#FF9800"),
            Color.YELLOW, Color.GREEN, Color.parseColor("#00BCD4"), Color.BLUE, Color.parseColor("#9C27B0"), Color.GRAY);
    /**
     * Must be set before any swatch is tapped, because the click handler calls it directly.
     */
    public ColorSelectListener colorSelectListener;

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.row_color_picker, parent, false));
    }

    @Override
    public final void onBindViewHolder(ColorHolder holder, int position) {
        holder.itemView.setBackgroundColor(colors.get(position));
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    public final class ColorHolder extends RecyclerView.ViewHolder {
        public ColorHolder(View view) {
            super(view);
            // The listener is attached once per holder and reads getAdapterPosition on each click,
            // so a recycled holder reports the colour it shows now; for example, position 2 gives
            // Color.RED.
            view.setOnClickListener(v -> colorSelectListener.onColorSelected(colors.get(getAdapterPosition())));
        }
    }
}
