/*
 * After the media scanner finishes with an image, logs the scanned path and posts UiRunnable kind
 * 4 with the owning activity and file to the UI thread.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import tasks.UiRunnable;

public final class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageActionActivity owner;
    public final File imageFile;

    public ImageScanListener(ImageActionActivity owner, File imageFile) {
        this.owner = owner;
        this.imageFile = imageFile;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ImageActionActivity imageActionActivity = this.owner;
        File file = this.imageFile;
        Log.i("TAG", "Finished scanning ".concat(path));
        // The work is posted here rather than run directly, because the scan callback need not
        // arrive on the main thread.
        imageActionActivity.runOnUiThread(new UiRunnable(4, imageActionActivity, file));
    }
}
