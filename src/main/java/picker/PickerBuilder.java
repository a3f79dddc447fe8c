/*
 * Writes picker options into the static fields of PickerSpec, and each setter returns this for
 * chaining. launch starts the album screen, which reads those fields. Options must therefore be
 * set before launch, and they stay in place for later launches until changed.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.activity.result.ActivityResultLauncher;

import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.imagePicker.ui.album.ui.AlbumActivityImagePicker;

import java.util.Set;

/**
 * Sets the picker's options in {@link PickerSpec} and starts the album screen, whose result (the
 * chosen image's Uri under "intent_path") goes to the launcher.
 */
public final class PickerBuilder {
    public final Activity activity;
    public final PickerSpec spec = new PickerSpec();

    /**
     * Package-private, so builders are made only through ImagePicker.imageEngine.
     */
    PickerBuilder(Activity activity) {
        this.activity = activity;
    }

    public PickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        PickerSpec.mimeTypes = mimeTypes;
        return this;
    }

    public PickerBuilder themeColors(int toolbarColor, int backgroundColor) {
        PickerSpec.toolbarColor = toolbarColor;
        PickerSpec.backgroundColor = backgroundColor;
        return this;
    }

    public PickerBuilder lockOrientation() {
        // SCREEN_ORIENTATION_LOCKED keeps the album screen in whatever orientation it starts in.
        PickerSpec.orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        return this;
    }

    public void launch(ActivityResultLauncher<Intent> launcher) {
        // The intent carries no extras; the album screen learns its options only from PickerSpec.
        launcher.launch(new Intent(activity, AlbumActivityImagePicker.class));
    }
}
