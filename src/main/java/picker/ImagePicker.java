/*
 * Starts a picker configuration. Setting the image engine stores it in the static PickerSpec and
 * returns a builder for the remaining options.
 */
package picker;

import android.app.Activity;

import logging.AppLog;

/**
 * Entry to the image picker: {@code new ImagePicker(activity).imageEngine(engine)} gives the
 * builder that launches it.
 */
public final class ImagePicker {
    public final Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public PickerBuilder imageEngine(AppLog engine) {
        PickerSpec.imageEngine = engine;
        return new PickerBuilder(activity);
    }
}
