/*
 * Click listener for the card maker's download icon; it acts on the card view only when the
 * storage permission check passes.
 */
package listeners;

import android.view.View;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zalvovel.goodmorning.utils.Utils;

/**
 * The card maker's download icon: with the storage permission, the card is saved as an
 * image; without it, the permission is asked for (request code 1).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CreateOwnActivity activity;

    public ActionClickListener(CreateOwnActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When checkStoragePermission returns false, this method does nothing further.
        if (Utils.checkStoragePermission(activity)) {
            // The card is the activity's view with id items, looked up at click time.
            activity.shareView(activity.findViewById(R.id.items));
        }
    }
}
