/*
 * Click handler for the frame editor's save button: it marks the save as pending first, and if the
 * media permission check passes, it watermarks and saves at once.
 */
package weldania.handlers;

import android.view.View;

import com.zalvovel.goodmorning.utils.Utils;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

/**
 * The frame editor's save button: with the media permission, the watermark goes on unless a reward
 * was earned, then the image is saved.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final FrameEditImageActivity activity;

    public DownloadClickListener(FrameEditImageActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Set before the permission check, so a late grant resumes the save.
        activity.downloadPending = true;
        if (Utils.verifyMediaImagesPermissions(activity)) {
            // With no main photo editor the watermark step is skipped, but the save still runs.
            if (!activity.rewardEarned && activity.mainPhotoEditor != null) {
                activity.mainPhotoEditor.addWatermark();
            }
            activity.saveImageToGallery();
        }
    }
}
