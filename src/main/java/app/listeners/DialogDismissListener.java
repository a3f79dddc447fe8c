/*
 * Dismiss listener tied to an ImageShowActivity. onDismiss only assigns Status.QUEUED to a local,
 * so dismissing changes neither the activity nor any download.
 */
package app.listeners;

import android.content.DialogInterface;

import com.downloader.Status;
import com.zalvovel.goodmorning.activities.ImageShowActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ImageShowActivity activity;

    public DialogDismissListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Status status = Status.QUEUED;
    }
}
