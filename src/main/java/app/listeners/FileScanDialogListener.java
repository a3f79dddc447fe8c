/*
 * Scan-completion callback for a saved file that moves follow-up work onto the UI thread, handing
 * the exit dialog, the activity and the file to UiRunnable kind 1.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import com.zalvovel.goodmorning.activities.ImageShowActivity;

import java.io.File;

public final class FileScanDialogListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageShowActivity activity;
    public final AlertDialog exitDialog;
    public final File file;

    public FileScanDialogListener(AlertDialog exitDialog, ImageShowActivity activity, File file) {
        this.activity = activity;
        this.exitDialog = exitDialog;
        this.file = file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ImageShowActivity activity = this.activity;
        AlertDialog exitDialog = this.exitDialog;
        File file = this.file;
        // The scan path and URI are not used. The scanner may call back off the main thread, so
        // work that touches the dialog is posted with runOnUiThread.
        activity.runOnUiThread(new tasks.UiRunnable(1, exitDialog, activity, file));
    }
}
