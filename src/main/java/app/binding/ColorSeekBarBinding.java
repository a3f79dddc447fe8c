/*
 * Groups a ColorSeekBar with two plain SeekBars, so code that builds them can pass all three
 * around as one immutable holder.
 */
package app.binding;

import android.widget.SeekBar;

import com.zalvovel.goodmorning.widgets.ColorSeekBar;

public final class ColorSeekBarBinding {
    public final ColorSeekBar colorSeekBar;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;

    public ColorSeekBarBinding(ColorSeekBar colorSeekBar, SeekBar seekBarOne, SeekBar seekBarTwo) {
        this.colorSeekBar = colorSeekBar;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
    }
}
