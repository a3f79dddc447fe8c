/*
 * One click handler whose kind, fixed at construction, picks both the action and how target is
 * cast: 0 opens the GIF list from HomeActivity once media permission is granted, 1 shares the
 * shown image to Facebook, 2 watermarks and shares an edited frame, and any other value requests
 * an ad for AdTestActivity. The target must be the activity type its kind expects, or the cast in
 * onClick throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdConfigManager;
import base.ContextActivity;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.GifListActivity;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.activities.ImageShowActivity;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.utils.Utils;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import com.zalvovel.smhubadmob.AdTestActivity;
import text.StringUtils;

public final class ActivityLaunchClickListener implements View.OnClickListener {
    public final int kind;
    public final ContextActivity target;

    public ActivityLaunchClickListener(ContextActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                Boolean permissionGranted = Utils.verifyMediaImagesPermissions(activity);
                // Nothing opens when permission is missing, and each later click runs the check
                // again.
                if (permissionGranted) {
                    activity.startActivity(new Intent(activity, GifListActivity.class));
                }
                break;
            }
            case 1: {
                ImageShowActivity imageShowActivity = (ImageShowActivity) target;
                // Set before the URL test, so the share target is recorded even when imageUrl is
                // null and nothing gets shared.
                imageShowActivity.shareTargetId = R.id.imgFacebook;
                // A value starting with "http" (which covers "https") is fetched before sharing,
                // and any other non-null value is used as a local file path. A null imageUrl does
                // nothing.
                if ((imageShowActivity.imageUrl != null && StringUtils.startsWith(imageShowActivity.imageUrl, "https"))
                        || (imageShowActivity.imageUrl != null && StringUtils.startsWith(imageShowActivity.imageUrl, "http"))) {
                    String st = imageShowActivity.imageUrl;
                    if (st != null) {
                        imageShowActivity.downloadAndShare(st);
                    }
                } else {
                    String st2 = imageShowActivity.imageUrl;
                    if (st2 != null) {
                        imageShowActivity.shareFromPath(st2);
                    }
                }
                break;
            }
            case 2: {
                FrameEditImageActivity activity = (FrameEditImageActivity) target;
                // Cleared before the permission check, so it stays false even when permission is
                // denied.
                activity.downloadPending = false;
                Boolean permissionGranted = Utils.verifyMediaImagesPermissions(activity);
                if (permissionGranted) {
                    // addWatermark() runs only when no reward was earned and an editor exists. Sharing
                    // follows either way.
                    if (!activity.rewardEarned) {
                        PhotoEditor photoEditor = activity.mainPhotoEditor;
                        if (photoEditor != null) {
                            photoEditor.addWatermark();
                        }
                    }
                    activity.shareImage();
                }
                break;
            }
            // Any kind other than 0, 1 or 2 lands here. The callback wraps the activity so the ad
            // result reaches it.
            default: {
                AdTestActivity activity = (AdTestActivity) target;
                AdConfigManager manager = AdConfigManager.getInstance();
                AdTestActivity.AdResultCallback listener = new AdTestActivity.AdResultCallback(activity);
                AdConfigManager.requestAd(activity, listener);
                break;
            }
        }

    }
}
