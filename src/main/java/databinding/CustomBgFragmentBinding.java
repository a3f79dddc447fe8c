/*
 * Holds the custom background panel's views as final fields supplied by the constructor. These
 * include the ColorSeekBar and two plain SeekBars.
 */
package databinding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovel.goodmorning.widgets.ColorSeekBar;

/**
 * The views of custom_bg_fragment.
 */
public final class CustomBgFragmentBinding {
    public final ConstraintLayout rootView;
    public final TextView blur;
    public final ConstraintLayout colorLayout;
    public final ColorSeekBar colorSeekBar;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final SeekBar shadowController;
    public final SeekBar sizeController;
    public final TextView title2;

    /**
     * The parameters follow the field order. The three ConstraintLayouts and the two SeekBars
     * share types, so swapping them compiles but binds the wrong views.
     */
    public CustomBgFragmentBinding(ConstraintLayout rootView, TextView blur, ConstraintLayout colorLayout, ColorSeekBar colorSeekBar,
                                   ConstraintLayout layout1, ConstraintLayout layout2, SeekBar shadowController,
                                   SeekBar sizeController, TextView title2) {
        this.rootView = rootView;
        this.blur = blur;
        this.colorLayout = colorLayout;
        this.colorSeekBar = colorSeekBar;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.shadowController = shadowController;
        this.sizeController = sizeController;
        this.title2 = title2;
    }
}
