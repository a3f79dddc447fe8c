/*
 * Dispatches one shared click handler to three screens, chosen by kind: 0 opens the GIF picker
 * through an ImageGalleryAdapter's listener, 1 loads albums in an AlbumActivityImagePicker once
 * storage permission is present, and any other value saves the edited image of a
 * StoryEditImageActivity. The target is held as Object and cast inside the branch, so the creator
 * must pair kind with the matching target type or the cast throws ClassCastException.
 */
package adapters;

import android.view.View;
import android.widget.Toast;

import checks.ParamCheck;

import com.zalvovel.goodmorning.imagePicker.ui.album.ui.AlbumActivityImagePicker;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;
import com.zalvovel.goodmorning.utils.Utils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector; only 0 and 1 are named, and every other value takes the save branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(final Object o, final int n) {
        super();
        kind = n;
        target = o;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                ImageGalleryAdapter imageGalleryAdapter = (ImageGalleryAdapter) target;
                ParamCheck.checkParameter(imageGalleryAdapter, "this$0");
                imageGalleryAdapter.listener.openGifPicker();
                return;
            }
            case 1: {
                AlbumActivityImagePicker albumActivityImagePicker = (AlbumActivityImagePicker) target;
                int sentinel = AlbumActivityImagePicker.SENTINEL;
                ParamCheck.checkParameter(albumActivityImagePicker, "this$0");
                Boolean m_verifyStoragePermissions = Utils.checkStoragePermission(albumActivityImagePicker);
                ParamCheck.checkExpression(m_verifyStoragePermissions, "verifyMediaImagesPermiss\u2026AlbumActivityImagePicker)");
                if (m_verifyStoragePermissions) {
                    albumActivityImagePicker.getPresenter().loadAlbums();
                    return;
                }
                // Without permission the user only sees a short toast (0 is Toast.LENGTH_SHORT),
                // and albums are not loaded.
                Toast.makeText(albumActivityImagePicker, "permission not granted", 0).show();
                return;
            }
            default: {
                StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) target;
                ParamCheck.checkParameter(storyEditImageActivity, "this$0");
                // Cleared before the permission check, so it is false even when permission is
                // refused and nothing is saved.
                storyEditImageActivity.isDownload = false;
                Boolean m_verifyStoragePermissions2 = Utils.checkStoragePermission(storyEditImageActivity);
                ParamCheck.checkExpression(m_verifyStoragePermissions2, "verifyMediaImagesPermiss\u2026s@StoryEditImageActivity)");
                if (m_verifyStoragePermissions2) {
                    // The watermark is added only for non-rewarded sessions and only when an
                    // overlay editor exists, and it is applied before saveImage runs.
                    if (!storyEditImageActivity.isRewarded && storyEditImageActivity.mOverlayEditor != null) {
                        storyEditImageActivity.mOverlayEditor.addWatermark();
                    }
                    storyEditImageActivity.saveImage();
                    return;
                }
                return;
            }
        }
    }
}
