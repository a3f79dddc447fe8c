/*
 * Takes each colour the picker reports and applies it at once as the background of the imgBg view.
 * It reaches that view through the fragment's controller, then that controller's activity binding.
 */
package colorbar;

import app.custombg.CustomBgFragment;
import colorpicker.ColorListener;

/**
 * The picked colour fills the backdrop behind the card's picture (seen where the padding shows it).
 */
public final class BackgroundColorListener implements ColorListener {
    public final CustomBgFragment fragment;

    public BackgroundColorListener(CustomBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChanged(int color) {
        fragment.controller.activity.getBinding().imgBg.setBackgroundColor(color);
    }
}
