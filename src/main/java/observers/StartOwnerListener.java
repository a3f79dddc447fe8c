/*
 * Start listener for a share download; it asks the owner activity to show its progress dialog.
 */
package observers;

import app.listeners.ImageActionActivity;
import downloads.StartOrResumeListener;

/**
 * Start listener of a WhatsApp share download: shows the owner's progress dialog, which the
 * share's callback hides again.
 */
public final class StartOwnerListener implements StartOrResumeListener {
    public final ImageActionActivity owner;

    public StartOwnerListener(ImageActionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onStartOrResume() {
        // DownloadTask posts this call to the main thread, where the dialog can be shown.
        owner.startDownload();
    }
}
