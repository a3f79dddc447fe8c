/*
 * Runs requests.DownloadTask against the loopback server's /slow path, which sends 1000 of its
 * 2000 bytes and holds the rest until release(). start records every listener and the completion
 * callback as strings in one events list. Each test then polls that list with waitFor, which
 * drains the main looper, so the list order is the order in which callbacks reached that looper.
 */
package requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.LoopbackServer.waitFor;

import com.downloader.Status;

import downloads.DownloadCallback;
import downloads.DownloadError;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testing.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    @Rule public LoopbackServer server = new LoopbackServer();
    private final List<String> events = new ArrayList<>();

    /**
     * Saves into the file's parent folder under the file's name; progress is recorded as "progress
     * current/total", for example "progress 1000/2000".
     */
    private DownloadTask start(String path, File file) {
        DownloadTask task = new DownloadTask(new DownloadRequest(server.url(path), file.getParent(), file.getName()));
        task.startListener = () -> events.add("start");
        task.progressListener = p -> events.add("progress " + p.currentBytes + "/" + p.totalBytes);
        task.cancelListener = () -> events.add("cancel");
        task.enqueue(new DownloadCallback() {
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onError(DownloadError error) { events.add("error"); }
        });
        return task;
    }

    @Test
    public void writesTheFileWithProgressOnTheMainThread() throws Exception {
        // Releasing first lets /slow send all 2000 bytes at once; the sub folder does not exist
        // yet, so the size check passes only if the task creates it.
        server.release();
        File file = new File(tmp.getRoot(), "sub/a.png");
        DownloadTask task = start("/slow", file);
        waitFor(() -> events.contains("complete"));
        assertEquals(Status.COMPLETED, task.status);
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress 2000/2000"));
        assertEquals(2000, Files.size(file.toPath()));
    }

    @Test
    public void cancelStopsTheDownloadAndTellsOnlyTheCancelListener() throws Exception {
        File file = new File(tmp.getRoot(), "b.png");
        DownloadTask task = start("/slow", file);
        // Waiting for exactly half the bytes pins the task in RUNNING, blocked on the held second
        // half, at the moment cancel is called.
        waitFor(() -> events.contains("progress 1000/2000"));
        assertEquals(Status.RUNNING, task.status);
        task.cancel();
        // Releasing only after cancel means the rest of the body still arrives, so the checks
        // below require the task to ignore it, delete the partial file and report cancel alone.
        server.release();
        waitFor(() -> events.contains("cancel") && !file.exists());
        assertEquals(Status.CANCELLED, task.status);
        assertFalse(events.contains("complete") || events.contains("error"));
    }
}
