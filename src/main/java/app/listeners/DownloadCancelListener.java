/*
 * Cancel listener that tells the user, with a short toast on the owning activity, that a music
 * download has stopped.
 */
package app.listeners;

import android.widget.Toast;

import downloads.CancelListener;

public final class DownloadCancelListener implements CancelListener {
    public final int kind;
    public final ImageActionActivity owner;

    public DownloadCancelListener(ImageActionActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        // Kind 0 and every other kind show the same message, so the value of kind does not change
        // what the user sees.
        switch (kind) {
            case 0: {
                ImageActionActivity activity = this.owner;
                Toast.makeText(activity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                ImageActionActivity activity = this.owner;
                Toast.makeText(activity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
