/*
 * Inflates the brush sheet and registers this class as the change listener of both sliders. It
 * also fills a horizontal list with ColorPickerAdapter swatches. Slider moves are told apart by
 * view id and forwarded on every change, so the listener sees each intermediate value while the
 * user drags. A swatch tap closes the sheet and then reports the colour. propertiesListener must
 * be set before the sheet is shown, because every callback calls it without a check.
 */
package com.zalvovel.goodmorning.weldania;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvovel.goodmorning.R;

/**
 * Brush sheet: a size slider, an opacity slider (both 0-100) and a colour list, each reported to
 * propertiesListener as it changes.
 */
public final class BrushPropertiesSheet extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public PropertiesListener propertiesListener;

    public interface PropertiesListener {
        void onBrushColorChanged(int color);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        RecyclerView colors = view.findViewById(R.id.rvColors);
        colors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.colorSelectListener = color -> {
            // dismiss runs before the report, so the listener receives the colour while the sheet
            // is already closing.
            dismiss();
            propertiesListener.onBrushColorChanged(color);
        };
        colors.setAdapter(colorPickerAdapter);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any slider other than sbSize is treated as opacity, so a further slider added to the
        // layout would report as opacity.
        if (seekBar.getId() == R.id.sbSize) {
            propertiesListener.onBrushSizeChanged(progress);
        } else {
            propertiesListener.onOpacityChanged(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
