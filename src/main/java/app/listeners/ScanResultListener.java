/*
 * Once the media scanner has finished, returns the prepared intent to the caller as RESULT_OK and
 * closes CropImageActivity, so the caller gets the result only after the scan. The scanned path
 * and URI are ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.goodmorning.activities.CropImageActivity;

public final class ScanResultListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CropImageActivity activity;
    public final Intent intent;

    public ScanResultListener(CropImageActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        CropImageActivity activity = this.activity;
        Intent intent = this.intent;
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
