/*
 * Click handler whose kind picks the action and how target is cast. Kind 0 opens the image list
 * from HomeActivity once media permission is granted, 1 shares the shown image through WhatsApp,
 * and any other value closes a StickerSheetFragment. Kind 1 follows the same URL-or-path branching
 * as the Facebook share in ActivityLaunchClickListener and differs only in the recorded share
 * target.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.activities.ImageListActivity;
import com.zalvovel.goodmorning.activities.ImageShowActivity;
import com.zalvovel.goodmorning.weldania.StickerSheetFragment;
import com.zalvovel.goodmorning.utils.Utils;
import text.StringUtils;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                Boolean permissionGranted = Utils.verifyMediaImagesPermissions(activity);
                // Without permission the click does nothing.
                if (permissionGranted) {
                    activity.startActivity(new Intent(activity, ImageListActivity.class));
                }
                break;
            }
            case 1: {
                ImageShowActivity imageShowActivity = (ImageShowActivity) target;
                // Recorded before branching, so it is set even when imageUrl is null and no share
                // follows.
                imageShowActivity.shareTargetId = R.id.imgWhatsApp;
                // Values starting with "http", which includes "https", are downloaded first, and
                // other non-null values are shared as local paths.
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
            default: {
                StickerSheetFragment stickerSheetFragment = (StickerSheetFragment) target;
                // The removal goes through the parent manager, the one that holds this fragment.
                // commit() schedules the removal rather than applying it at once.
                FragmentManager fragmentManager = stickerSheetFragment.getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(stickerSheetFragment);
                fragmentTransaction.commit();
                break;
            }
        }
    }
}
