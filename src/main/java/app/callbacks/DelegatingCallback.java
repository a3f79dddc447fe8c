/*
 * One object implements several callback interfaces and casts the stored owner to whatever type
 * each callback expects, so an instance must only be registered for callbacks that match its
 * owner's type; any other owner fails with a ClassCastException. The activity result handler asks
 * the media scanner to index a file, then puts a loaded bitmap into the overlay editor or shows a
 * toast. The success listener schedules a topic sync when messaging auto-init is on and work is
 * queued. The two continuations pass a fetch response on as a completed task, and delete a crash
 * report file once its report is enqueued, returning whether the enqueue succeeded.
 */
package app.callbacks;

import logging.ReportLogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import app.listeners.ImageActionActivity;

import checks.ParamCheck;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;
import com.zalvovel.goodmorning.utils.Utils;

import logging.AppLog;

import java.io.File;

import jobs.Job;

import topics.TopicSync;

import config.FetchedConfig;

import downloads.CancelListener;

import guard.SyncGuard;

/**
 * Shared callback object; each callback method treats the wrapped owner
 * as the type that callback is registered for.
 */
public final class DelegatingCallback implements SyncGuard.Section, Continuation, OnSuccessListener, SuccessContinuation, CancelListener, ActivityResultCallback {
    /**
     * Each callback casts this without an instanceof check, so its type decides which callbacks
     * are valid.
     */
    public final Object owner;

    public DelegatingCallback(Object owner) { this.owner = owner; }

    /**
     * The message and duration start as the short "Image not selected" toast. Only the successful
     * path returns before the toast, and any exception switches it to the long error message.
     */
    @Override
    public void onActivityResult(final Object o) {
        StoryEditImageActivity activity = (StoryEditImageActivity) owner;
        ActivityResult result = (ActivityResult) o;
        ParamCheck.checkParameter((Object)activity, "this$0");
        ParamCheck.checkParameter((Object)result, "result");
        String msg = "Image not selected";
        int duration = Toast.LENGTH_SHORT;

        // Any other result code, such as a cancelled pick, skips straight to the "Image not
        // selected" toast.
        if(result.getResultCode() == Activity.RESULT_OK) {
            try {
                //Scan added photo to the gallery
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                File file = new File((String) null);
                Log.v("FILE_TEST", file.exists()? "file not null on "+file.getAbsolutePath() : "file is null");
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app. If it does not, getUriForFile throws
                // IllegalArgumentException, which the catch below turns into the error toast.
                Uri photoURI = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider",
                        file);

                AppLog.log("uri from file = " + photoURI);
                mediaScanIntent.setData(photoURI);
                activity.sendBroadcast(mediaScanIntent);

                Bitmap bitmap = Utils.loadBitmap();
                ja.burhanrashid52.photoeditor.PhotoEditor editor = activity.mOverlayEditor;
                // Existing overlay views are cleared first so that the editor shows only the new
                // image. A null editor means nothing is cleared or added.
                if(editor != null) editor.clearAllViews();
                //if phone is on Android 9 or above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ja.burhanrashid52.photoeditor.PhotoEditor editor1 = activity.mOverlayEditor;
                    if (editor1 != null) {
                        editor1.addImage(bitmap, activity.getBinding().deleteImage,
                                activity.getBinding().closeImage,
                                activity.getBinding().secondaryGroup,
                                activity.getBinding().binImage,
                                activity.getBinding().binText);

                    }
                } else {
                    //if phone is of android below 9
                    ja.burhanrashid52.photoeditor.PhotoEditor editor2 = activity.mOverlayEditor;
                    if (editor2 != null) {
                        editor2.addImage(bitmap, activity.getBinding().deleteImage,
                                activity.getBinding().closeImage,
                                activity.getBinding().secondaryGroup,
                                activity.getBinding().binImage,
                                activity.getBinding().binText);
                    }
                }
                // Returning here keeps the toast from showing after the image is added.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.log("Exception :" + e.getLocalizedMessage());
                msg = "Error occurred while trying to take a picture, please try again";
                duration = Toast.LENGTH_LONG;
            }
        }
        Toast.makeText(activity, msg, duration).show();
    }


    @Override
    public Object execute() {
        // The job's return value is handed back unchanged as the section's result.
        return ((Job) owner).run();
    }

    @Override
    public void onCancel() {
        ImageActionActivity activity = (ImageActionActivity) owner;
        ParamCheck.checkParameter((Object)activity, "this$0");
        Toast.makeText(activity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }

    /**
     * A sync is scheduled only when auto-init is enabled and the store has a queued entry.
     * syncScheduled is read under the topicSync lock so the latest value is seen. If no sync is
     * pending, it schedules one with zero delay.
     */
    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) owner;
        TopicSync topicSync = (TopicSync) result;
        boolean allowed = messaging.isAutoInitEnabled();
        if (allowed) {
            boolean z;
            if (topicSync.store.peek() != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                boolean syncScheduled;
                synchronized (topicSync) {
                    syncScheduled = topicSync.syncScheduled;
                }
                if (!syncScheduled) {
                    topicSync.scheduleSync(0L);
                }
            }
        }
    }

    /**
     * The result depends only on owner: the fetched configs are cast but never read, and the chain
     * continues with an already-completed task holding the fetch response.
     */
    @Override
    public Task then(final Object fetchedConfigs) {
        ConfigFetchHandler.FetchResponse handler = (ConfigFetchHandler.FetchResponse) owner;
        FetchedConfig fetchedConfigs2 = (FetchedConfig) fetchedConfigs;
        return Tasks.forResult(handler);
    }

    /**
     * On success the session ID is logged and the report file deleted. A failed delete only logs a
     * warning and still yields true, since the enqueue itself worked. On failure the task's
     * exception is logged and false is returned as a boxed Boolean.
     */
    @Override
    public Object then(final Task task) {
        boolean enqueued;
        if(task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
            final ReportLogger log = ReportLogger.DEFAULT;
            log.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            final File reportFile = report.getReportFile();
            if(reportFile.delete()) {
                log.debug("Deleted report file: " + reportFile.getPath());
            }else {
                log.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        }else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }

        return enqueued;
    }
}
