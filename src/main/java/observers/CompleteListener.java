/*
 * Shows a cache image download's progress as a whole percentage in the owner's progress dialog.
 */
package observers;

import app.listeners.ImageActionActivity;
import download.DownloadProgress;
import download.ProgressListener;

/**
 * Progress of a cache image download, shown in the owner's progress dialog as a percentage.
 */
public final class CompleteListener implements ProgressListener {
    public final ImageActionActivity owner;

    public CompleteListener(ImageActionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048 bytes gives
        // 51200 / 2048 = 25. DownloadTask builds a progress only when the total is positive.
        int percent = (int) ((progress.currentBytes * 100) / progress.totalBytes);
        owner.progressDialog.setMessage("Downloading " + percent + "%");
    }
}
