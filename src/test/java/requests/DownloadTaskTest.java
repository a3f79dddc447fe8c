package requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.downloader.Status;
import com.sun.net.httpserver.HttpServer;

import downloads.DownloadCallback;
import downloads.DownloadError;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow", ex -> {
            ex.sendResponseHeaders(200, 2000);
            OutputStream out = ex.getResponseBody();
            out.write(new byte[1000]);
            out.flush();
            try { release.await(); } catch (InterruptedException ignored) { }
            try { out.write(new byte[1000]); out.close(); } catch (Exception ignored) { }
        });
        server.start();
    }

    @After
    public void stopServer() {
        release.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private DownloadTask start(String path, File file) {
        DownloadTask task = new DownloadTask(new DownloadRequest(url(path), file.getParent(), file.getName()));
        task.startListener = () -> events.add("start");
        task.completeListener = p -> events.add("progress " + p.currentBytes + "/" + p.totalBytes);
        task.progressListener = () -> events.add("cancel");
        task.enqueue(new DownloadCallback() {
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onError(DownloadError error) { events.add("error"); }
        });
        return task;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void writesTheFileWithProgressOnTheMainThread() throws Exception {
        release.countDown();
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
        waitFor(() -> events.contains("progress 1000/2000"));
        assertEquals(Status.RUNNING, task.status);
        task.cancel();
        release.countDown();
        waitFor(() -> events.contains("cancel") && !file.exists());
        assertEquals(Status.CANCELLED, task.status);
        assertFalse(events.contains("complete") || events.contains("error"));
        assertFalse(file.exists());
    }

    @Test
    public void aMissingAddressEndsInOnError() throws Exception {
        File file = new File(tmp.getRoot(), "c.png");
        DownloadTask task = start("/missing", file);
        waitFor(() -> events.contains("error"));
        assertEquals(Status.FAILED, task.status);
        assertFalse(file.exists());
    }
}
