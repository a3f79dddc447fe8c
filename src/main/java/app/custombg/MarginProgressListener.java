/*
 * Turns seek-bar progress into equal padding on all four sides of the activity's quotesLayout and
 * logs each value. For example, progress 40 pads each side by 40 pixels.
 */
package app.custombg;

import android.view.View;
import android.widget.SeekBar;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import app.listeners.ToolbarHelper;
import logging.AppLog;

public final class MarginProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final CustomBgFragment fragment;

    public MarginProgressListener(CustomBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        ToolbarHelper controller = fragment.controller;
        controller.getClass();

        AppLog.log(" margin progress : " + progress);

        CreateOwnActivity activity = controller.activity;
        View onlyQuotes = activity.getBinding().quotesLayout;
        // quotesLayout may be null, in which case both the padding and the redraw are skipped.
        if (onlyQuotes != null) {
            onlyQuotes.setPadding(progress, progress, progress, progress);
        }
        View onlyQuotes1 = activity.getBinding().quotesLayout;
        if (onlyQuotes1 != null) {
            onlyQuotes1.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
