/*
 * Robolectric tests of DelegatingCallback's several roles: running a job, finishing crash-report
 * sends, scheduling topic syncs and wrapping fetched configs, plus the cancel toast of the image
 * download. TemporaryFolder supplies files that are removed after each test, and LoopbackServer
 * serves the download URL.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listeners.ImageActionActivityTest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import config.FetchedConfig;

import java.io.File;
import java.io.IOException;

import jobs.Job;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.LoopbackServer;

import topics.TopicSync;

@RunWith(RobolectricTestRunner.class)
public class DelegatingCallbackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule public LoopbackServer server = new LoopbackServer();

    @Test
    public void executeRunsTheOwnerJob() {
        Job job = () -> "done";
        // execute returns exactly what the wrapped job returns.
        assertEquals("done", new DelegatingCallback(job).execute());
    }

    @Test
    public void enqueuedReportFileIsDeletedAndAFailureIsNotEnqueued() throws IOException {
        File reportFile = folder.newFile("report");
        DelegatingCallback callback = new DelegatingCallback(null);

        Task<CrashlyticsReportWithSessionId> sent = Tasks.forResult(new CrashlyticsReportWithSessionId("s1", reportFile));
        // A successful send answers true and deletes the report file behind it.
        assertEquals(true, callback.then(sent));
        assertFalse(reportFile.exists());

        // A failed send answers false.
        assertEquals(false, callback.then(Tasks.forException(new IOException("no transport"))));
    }

    @Test
    public void successSchedulesOneTopicSyncOnlyWhenOperationsWait() {
        DelegatingCallback callback = new DelegatingCallback(FirebaseMessaging.getInstance());
        TopicSync empty = new TopicSync();
        callback.onSuccess(empty);
        // An empty store leaves syncScheduled false, so no sync is posted.
        assertFalse(empty.syncScheduled);

        TopicSync waiting = new TopicSync();
        waiting.store.add("S!news");
        callback.onSuccess(waiting);
        assertTrue(waiting.syncScheduled);
        // Idling runs the posted sync, which clears the mark and keeps the queued operation.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waiting.syncScheduled);
    }

    @Test
    public void fetchedConfigsGiveACompletedTaskHoldingTheOwner() {
        ConfigFetchHandler.FetchResponse response = new ConfigFetchHandler.FetchResponse();
        Task task = new DelegatingCallback(response).then(new FetchedConfig());
        // then returns a task that is already complete and successful, whose result is the same
        // response object given to the constructor.
        assertTrue(task.isSuccessful());
        assertSame(response, task.getResult());
    }

    @Test
    public void cancellingTheImageDownloadShowsItsToast() {
        ImageActionActivityTest.Host host = Robolectric.buildActivity(ImageActionActivityTest.Host.class).setup().get();
        host.downloadImage(server.url("/slow"), null);
        // The download is cancelled right after it starts, and idling lets the cancellation reach
        // the UI and show the toast.
        host.getDownloadTask().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music downloading cancelled", ShadowToast.getTextOfLatestToast());
    }
}
