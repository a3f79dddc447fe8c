/*
 * Downloads one HTTP request into a file on a shared cached thread pool. The status moves from
 * QUEUED to RUNNING and then to COMPLETED, FAILED or CANCELLED. The worker thread and the main
 * thread share the status, which is volatile. Every listener call and the callback go to the main
 * thread through post, which drops the work once the task is cancelled. Listeners are read only
 * when each posted task runs, so they may be set at any time before their events.
 */
package requests;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.DownloadProgress;
import download.ProgressListener;
import downloads.CancelListener;
import downloads.DownloadCallback;
import downloads.DownloadError;
import downloads.OnPauseListener;
import downloads.StartOrResumeListener;

/**
 * Downloads one request into its file on a background thread. Listeners and the callback are
 * called on the main thread; after cancel() only the cancel listener is.
 */
public class DownloadTask {

    /**
     * Shared by all tasks; idle threads are reused, and new ones are created when none is free.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final DownloadRequest request;
    public volatile Status status;
    public StartOrResumeListener startListener;
    public OnPauseListener pauseListener;
    public CancelListener cancelListener;
    public ProgressListener progressListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public void enqueue(DownloadCallback callback) {
        // QUEUED must be set before the task is submitted, because run returns at once for any
        // other status.
        status = Status.QUEUED;
        EXECUTOR.execute(() -> run(callback));
    }

    public void cancel() {
        // The worker stops at its next read and removes the partial file.
        status = Status.CANCELLED;
        // Posted directly rather than through post, because post drops everything once the status
        // is CANCELLED.
        mainHandler.post(() -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    private void run(DownloadCallback callback) {
        File file = new File(request.dirPath, request.fileName);
        HttpURLConnection connection = null;
        try {
            // A task cancelled before its worker started returns here with no callback.
            if (status != Status.QUEUED) {
                return;
            }
            status = Status.RUNNING;
            post(() -> {
                if (startListener != null) {
                    startListener.onStartOrResume();
                }
            });
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            int code = connection.getResponseCode();
            // An error status such as 404 becomes an exception, so it takes the failure path
            // below.
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code);
            }
            // This is -1 when the server gives no length, and then no progress is reported.
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // The status test after each read lets cancel stop the loop. For example, after
                // 8192 of 16384 bytes the progress posted is 8192/16384.
                for (int n; (n = in.read(buffer)) != -1 && status == Status.RUNNING; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        DownloadProgress progress = new DownloadProgress(done, total);
                        post(() -> {
                            if (progressListener != null) {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
            // Only a run that was not cancelled completes; a cancelled run removes its partial
            // file.
            if (status == Status.RUNNING) {
                status = Status.COMPLETED;
                post(callback::onComplete);
            } else {
                file.delete();
            }
        } catch (Exception e) {
            file.delete();
            // A failure after cancel is not reported, since cancel posts its own listener call.
            if (status == Status.RUNNING || status == Status.QUEUED) {
                status = Status.FAILED;
                DownloadError error = new DownloadError(String.valueOf(e.getMessage()));
                post(() -> callback.onError(error));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Runs r on the main thread unless the task is cancelled by then. */
    private void post(Runnable r) {
        // The status is read when the main thread runs r, so progress queued before a cancel is
        // dropped as well.
        mainHandler.post(() -> {
            if (status != Status.CANCELLED) {
                r.run();
            }
        });
    }
}
