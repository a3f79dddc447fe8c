/*
 * Click handler whose kind picks the action. Kind 0 leaves HomeActivity through its exit dialog, 1
 * handles a tap on an ImageListAdapter item, and any other value handles a tap on a GifAdapter
 * item. The source and item must match the kind's expected types, or a cast throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import adapters.GifAdapter;
import adapters.ImageListAdapter;
import androidx.appcompat.app.AlertDialog;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.activities.ThankYouActivity;
import com.zalvovel.goodmorning.models.ItemData;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object item;

    public MultiClickListener(int kind, Object source, Object item) {
        this.kind = kind;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AlertDialog exitDialog = (AlertDialog) source;
                HomeActivity activity = (HomeActivity) item;
                exitDialog.dismiss();
                Intent intent = new Intent(activity, ThankYouActivity.class);
                // finish() then removes the home screen, so pressing back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                ImageListAdapter adapter = (ImageListAdapter) source;
                ItemData item = (ItemData) this.item;
                // Image items refresh through the update listener before the click is reported.
                // The GIF branch below reports the click first and updates afterwards.
                adapter.updateImageListener.updateImage(item);
                adapter.listener.onItemClick(item);
                break;
            }
            default: {
                GifAdapter adapter = (GifAdapter) source;
                ItemData item = (ItemData) this.item;
                adapter.listener.onGifClick(item);
                adapter.updateImageListener.updateImage(item);
                break;
            }
        }
    }
}
