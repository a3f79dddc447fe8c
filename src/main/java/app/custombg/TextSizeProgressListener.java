/*
 * Resizes the activity's text overlay from seek-bar progress and caps the fragment binding's
 * seekBarTwo at that progress.
 */
package app.custombg;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import checks.ParamCheck;

public final class TextSizeProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final TextStyleFragment owner;

    public TextSizeProgressListener(TextStyleFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CreateOwnActivity activity = this.owner.controller.activity;
        TextView textView = activity.textOverlay;
        ParamCheck.checkNotNull(textView);
        // The size is progress plus activity.imageSource, in scaled pixels. For example, progress
        // 20 with imageSource 10 gives 30 sp.
        textView.setTextSize((float) progress + activity.imageSource);

        // This runs on every change, so seekBarTwo's maximum always equals this bar's latest
        // progress.
        this.owner.binding.seekBarTwo.setMax(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
