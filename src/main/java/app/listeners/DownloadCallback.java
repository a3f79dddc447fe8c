/*
 * Serves an ImageActionActivity in two roles. As a download progress listener it writes the
 * percentage into the activity's progress dialog, and as an ad tracker it opens ImageShowActivity
 * on the saved file once the ad finishes.
 */
package app.listeners;

import android.content.Intent;

import base.ContextActivity;
import ads.AdTracker;
import com.zalvovel.goodmorning.activities.ImageShowActivity;
import download.DownloadProgress;
import download.ProgressListener;

import java.io.File;

public final class DownloadCallback implements ProgressListener, AdTracker {
    public final ImageActionActivity owner;

    public DownloadCallback(ImageActionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFinished() {
        ImageActionActivity activity = this.owner;
        Intent intent = new Intent(activity, ImageShowActivity.class);
        File file = activity.savedFile;
        // A null savedFile sends a null "url" extra.
        intent.putExtra("url", file != null ? file.getAbsolutePath() : null);
        activity.startActivity(intent);
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        ContextActivity activity = this.owner;
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25, shown as "Downloading 25%".
        int i = (int) ((progress.currentBytes * 100) / progress.totalBytes);
        String stringBuilder = new StringBuilder().append("Downloading ").append(i).append("%").toString();
        activity.progressDialog.setMessage(stringBuilder);
    }
}
