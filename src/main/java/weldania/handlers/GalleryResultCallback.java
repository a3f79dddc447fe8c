/*
 * Result callback with no effect: the constructor takes the frame editor but stores nothing, and
 * onActivityResult ignores every result it is given.
 */
package weldania.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

/**
 * The callback of the launcher the frame editor registers in its constructor. That launcher is not
 * kept, so nothing launches it and no result needs handling.
 */
public final class GalleryResultCallback implements ActivityResultCallback<ActivityResult> {
    public GalleryResultCallback(FrameEditImageActivity activity) {
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
