/*
 * Gives the activity's text overlay a light-gray shadow driven by seek-bar progress. The blur
 * radius equals the progress, and both offsets are that percentage of the text size.
 */
package app.custombg;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import checks.ParamCheck;

public final class ShadowProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final TextStyleFragment owner;

    public ShadowProgressListener(TextStyleFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CreateOwnActivity activity = this.owner.controller.activity;
        TextView textView = activity.textOverlay;
        ParamCheck.checkNotNull(textView);
        textView.setLayerType(1, null);
        float r = progress;
        float textHeight = activity.textOverlay.getTextSize() * r;
        float param = 100;
        // Despite their names, dy is passed as the x offset and textSize as the y offset. Both
        // equal size × progress / 100, so 48 px text at progress 50 gives radius 50 and two
        // offsets of 24 px.
        float dy = textHeight / param;
        float textSize = r * activity.textOverlay.getTextSize() / param;
        TextView textView2 = activity.textOverlay;
        ParamCheck.checkNotNull(textView2);
        textView2.setShadowLayer(r, dy, textSize, ContextCompat.getColor(activity, R.color.light_gray));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
