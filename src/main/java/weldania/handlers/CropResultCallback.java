/*
 * Result handler for the crop screen: it reads the cropped file's path from the result intent and
 * passes it to the frame editor's loadImageFromPath.
 */
package weldania.handlers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

/**
 * The crop screen's result for the frame editor: an OK result's "path" becomes the photo; any
 * other result leaves the photo as it was.
 */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final FrameEditImageActivity activity;

    public CropResultCallback(FrameEditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Both checks are needed before reading the extra: a cancelled result or one with no data
        // intent leaves the photo alone, and so does a missing "path" extra.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String path = result.getData().getStringExtra("path");
            if (path != null) {
                activity.loadImageFromPath(path);
            }
        }
    }
}
