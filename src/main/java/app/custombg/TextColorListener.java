/*
 * Applies each color picked in the text style panel to the activity's text overlay, which must
 * already exist or checkNotNull fails.
 */
package app.custombg;

import android.widget.TextView;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import checks.ParamCheck;
import colorpicker.ColorListener;

public final class TextColorListener implements ColorListener {

    public final TextStyleFragment owner;

    public TextColorListener(TextStyleFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {

        CreateOwnActivity activity = this.owner.controller.activity;
        TextView textView = activity.textOverlay;
        ParamCheck.checkNotNull(textView);
        textView.setTextColor(color);
    }
}
