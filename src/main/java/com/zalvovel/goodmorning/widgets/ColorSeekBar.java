/*
 * Sets the range to 700, which is 100 steps for each of the seven gaps between the eight colours.
 * The same colours are painted as a left-to-right gradient, so the track matches getColor's
 * arithmetic. The bar is its own change listener, so every progress change, from touch or from
 * code, recomputes the colour and hands it on when a listener is set.
 */
package com.zalvovel.goodmorning.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import colorpicker.ColorListener;

/**
 * A bar over a strip of colours, black through the hues to white; moving it hands the colour under
 * the thumb to the listener.
 */
public class ColorSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private static final int STEPS = 100;
    private ColorListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax((COLORS.length - 1) * STEPS);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
        setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangeListener(ColorListener listener) {
        this.listener = listener;
    }

    /** The colour at the thumb: the two neighbouring colours of the strip, blended. */
    public int getColor() {
        // Clamping to COLORS.length - 2 keeps index + 1 in range: progress 700 gives index 6 and f
        // = 1.0, so the result is exactly white.
        int index = Math.min(getProgress() / STEPS, COLORS.length - 2);
        // For example, progress 150 gives index 1 and f = 0.5, halfway from red to yellow, which
        // is rgb(255, 128, 0).
        float f = (getProgress() - index * STEPS) / (float) STEPS;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(blend(Color.red(from), Color.red(to), f), blend(Color.green(from), Color.green(to), f),
                blend(Color.blue(from), Color.blue(to), f));
    }

    private static int blend(int from, int to, float f) {
        // Math.round keeps each channel within 0 to 255 while f stays within 0 to 1.
        return Math.round(from + (to - from) * f);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
