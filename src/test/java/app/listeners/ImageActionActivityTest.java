/*
 * Drives the share-and-download flow of ImageActionActivity through a small subclass, against a
 * local LoopbackServer rule. Each test calls shareItem or downloadImage, then reads the outcome
 * from what the activity leaves behind: the share intent it started, the cached temp.png, the
 * latest toast, and the status of the task that getDownloadTask returns. The server path picks the
 * case: an image that is served, an address that fails, or a slow path that keeps a download
 * running.
 */
package app.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.LoopbackServer.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.downloader.Status;
import com.zalvovel.goodmorning.models.ItemData;

import interfaces.ImagePathListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ads.AdConfigManager;
import testing.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class ImageActionActivityTest {
    /**
     * As a JUnit rule, the server is set up and torn down around each test, and url builds an
     * address on it.
     */
    @Rule public LoopbackServer server = new LoopbackServer();
    private Host activity;

    /** A screen of the lists' kind: the base's actions, no clicks of its own. */
    public static class Host extends ImageActionActivity {
        /**
         * Empty bodies stand in for the click callbacks, so only the base class's own share and
         * download code runs.
         */
        @Override public void onItemClick(ItemData item) { }
        @Override public void onGifClick(ItemData item) { }
        @Override public void onImageUrlClick(String url, ImagePathListener pathListener) { }
        @Override public void onQuoteClick(String text) { }
        @Override public void loadNativeAd(LinearLayout adContainer) {
            AdConfigManager.getInstance().loadNativeAd(adContainer);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        // This runs after the activity is built, with the package name the share intent is later
        // expected to target.
        LoopbackServer.install("com.whatsapp");
    }

    /**
     * Builds an item that carries only a link, which is all these tests hand to shareItem.
     */
    public static ItemData item(String link) {
        ItemData item = new ItemData();
        item.setLink(link);
        return item;
    }

    @Test
    public void shareItemDownloadsToTheCacheAndSendsItToWhatsApp() throws Exception {
        activity.shareItem(item(server.url("/img.png")));
        Intent sent = LoopbackServer.startedAfterAd(activity);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri names temp.png, and the cached file of that name holds exactly the served
        // bytes, so the downloaded image is what gets shared.
        assertEquals("temp.png", stream.getLastPathSegment());
        assertArrayEquals(LoopbackServer.IMAGE, Files.readAllBytes(new File(activity.getCacheDir(), "temp.png").toPath()));
    }

    @Test
    public void aFailingAddressShowsSomethingWentWrong() throws Exception {
        activity.shareItem(item(server.url("/missing.png")));
        // The failure is reported after the call returns, so the test waits for a toast before
        // reading its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(Status.FAILED, activity.getDownloadTask().status);
        // A failed download starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSecondDownloadWhileOneRunsIsRefusedAndCancellingTheDialogStopsIt() throws Exception {
        activity.shareItem(item(server.url("/slow")));
        // The /slow path holds the first download open, and waiting for RUNNING makes sure the
        // second call meets a busy task.
        waitFor(() -> activity.getDownloadTask().status == Status.RUNNING);
        // The second request is refused with a toast, so its no-op listener is never reached.
        activity.downloadImage(server.url("/img.png"), path -> { });
        assertEquals("Already Running", ShadowToast.getTextOfLatestToast());

        // Cancelling the progress dialog cancels the running task, which reports this with the
        // toast awaited below.
        activity.progressDialog.cancel();
        waitFor(() -> "Music downloading cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The server is released only after the cancel has been seen, so the cancel acts on a
        // download that is still in progress.
        server.release();
        assertEquals(Status.CANCELLED, activity.getDownloadTask().status);
        // The partial temp.png is removed after the cancel, and because the removal may lag, the
        // test waits for it.
        waitFor(() -> !new File(activity.getCacheDir(), "temp.png").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
