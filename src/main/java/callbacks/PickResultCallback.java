/*
 * A result callback for the picker launch. It forwards every result, successful or cancelled, to
 * the static CreateOwnActivity.onPickResult along with the stored activity, and does no checking
 * of its own.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

/**
 * The picker's result for the card maker: the picked image becomes the background.
 */
public final class PickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CreateOwnActivity activity;

    public PickResultCallback(CreateOwnActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        CreateOwnActivity.onPickResult(activity, result);
    }
}
