/*
 * Adapter from the activity-result API to the static FrameEditImageActivity.onImagePicked: it
 * keeps the editor and forwards each picker result to that method along with it.
 */
package weldania.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

/**
 * The picker's result for the frame editor's "change photo".
 */
public final class ImagePickedCallback implements ActivityResultCallback<ActivityResult> {
    public final FrameEditImageActivity activity;

    public ImagePickedCallback(FrameEditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        FrameEditImageActivity.onImagePicked(activity, result);
    }
}
