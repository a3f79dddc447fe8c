/*
 * Dialog button handler that saves an edited image from either editor once storage permission is
 * granted. It marks a download as pending and checks storage permission through Utils. If
 * permission is granted, it adds a watermark when no reward was earned and then saves. If
 * permission is missing, nothing more happens here and the pending flag stays set.
 */
package weldania.handlers;

import android.content.DialogInterface;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;
import com.zalvovel.goodmorning.utils.Utils;

import checks.ParamCheck;
import base.ContextActivity;
import ja.burhanrashid52.photoeditor.PhotoEditor;

public final class PermissionRetryClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ContextActivity host;

    public PermissionRetryClickListener(ContextActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // type 0 serves the frame editor, anything else the story editor.
        switch (type) {
            case 0:{
                FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) host;
                ParamCheck.checkNotNullParameter(frameEditImageActivity, "this$0");
                // Set before the check, so it stays true when permission is missing and the method
                // returns without saving.
                frameEditImageActivity.downloadPending = true;
                Boolean granted = Utils.checkStoragePermission(frameEditImageActivity);
                // The Boolean is auto-unboxed by the if test below, so a null from Utils would
                // throw there.
                ParamCheck.checkNotNullExpressionValue(granted, "verifyMediaImagesPermiss…s@FrameEditImageActivity)");
                if (granted) {
                    // addWatermark() is called only when no reward has been earned, and is skipped if the
                    // editor is null. Saving happens in both cases.
                    if (!frameEditImageActivity.rewardEarned) {
                        PhotoEditor photoEditor = frameEditImageActivity.mainPhotoEditor;
                        if (photoEditor != null) {
                            photoEditor.addWatermark();
                        }
                    }
                    // Called after the watermark step, so any watermark is added before saving.
                    frameEditImageActivity.saveImageToGallery();
                    return;
                }
            }
            // Reached only when permission is missing; the break skips the story branch.
            break;
            default:{
                StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) host;
                ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
                storyEditImageActivity.isDownload = true;
                Boolean granted = Utils.checkStoragePermission(storyEditImageActivity);
                ParamCheck.checkNotNullExpressionValue(granted, "verifyMediaImagesPermiss…s@StoryEditImageActivity)");
                if (granted) {
                    // Same rule as the frame branch, keyed on isRewarded and mOverlayEditor.
                    if (!storyEditImageActivity.isRewarded) {
                        PhotoEditor photoEditor = storyEditImageActivity.mOverlayEditor;
                        if (photoEditor != null) {
                            photoEditor.addWatermark();
                        }
                    }
                    storyEditImageActivity.saveImage();
                    return;
                }
            }
        }
    }
}
