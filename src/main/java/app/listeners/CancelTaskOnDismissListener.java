/*
 * Stops a download when its dialog closes. Only a task that is still RUNNING is cancelled and
 * announced with a toast, while a finished, queued or already cancelled task is left alone with no
 * message.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.Status;
import com.zalvovel.goodmorning.activities.ImageShowActivity;
import requests.DownloadTask;

public final class CancelTaskOnDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadTask task;
    public final ImageShowActivity activity;

    public CancelTaskOnDismissListener(DownloadTask task, ImageShowActivity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ImageShowActivity imageShowActivity = this.activity;
        if (this.task.status == Status.RUNNING) {
            this.task.cancel();
            Toast.makeText(imageShowActivity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
