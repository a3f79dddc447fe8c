/*
 * Cancel listener for a share download that shows a short toast when the download is cancelled.
 */
package handlers;

import android.widget.Toast;

import app.listeners.ImageActionActivity;
import downloads.CancelListener;

/**
 * Cancel listener of a WhatsApp share download: the same toast as DownloadCancelListener.
 */
public final class ProgressListener implements CancelListener {
    public final ImageActionActivity owner;

    public ProgressListener(ImageActionActivity owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        // The owner activity serves as the toast's Context. DownloadTask calls onCancel on the
        // main thread, where a toast can be shown.
        Toast.makeText(owner, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
