/*
 * Exercises the image viewer's share buttons and, through ImageActionActivityTest.Host, the save
 * and view-share actions that lead to it. They run against a LoopbackServer serving an image, a
 * GIF, a /slow address and a missing address. setUp grants the media, notification and storage
 * permissions and installs both target packages, so every share can reach its package. Results
 * arrive asynchronously, so the tests poll with waitFor on drawables, toasts and files in the
 * wishes folder instead of asserting at once.
 */
package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LoopbackServer.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.utils.Utils;

import app.listeners.ImageActionActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testing.LoopbackServer;
import testing.ScanningShadow;

/** The viewer, and the save and view-share actions of ImageActionActivity that lead to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanningShadow.class)
public class ImageShowActivityTest {
    @Rule public LoopbackServer server = new LoopbackServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // WRITE_EXTERNAL_STORAGE is granted as well, so saves are not stopped for a permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoopbackServer.install("com.whatsapp", "com.facebook.katana");
    }

    private ImageShowActivity viewer(String url) {
        // Opens the viewer on the given address or local path, passed as the url extra.
        return Robolectric.buildActivity(ImageShowActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    private static File wishesFolder() {
        // The folder downloads are written to, taken as the parent of the path Utils gives for any
        // file name.
        return Utils.getImageFile("x").getParentFile();
    }

    @Test
    public void theViewerShowsAGif() throws Exception {
        ImageView image = viewer(server.url("/gif")).getBinding().imageView;
        // The GIF loads asynchronously, so the test waits for a drawable. Its intrinsic width of 3
        // is the width of the GIF served at /gif.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(3, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void saveWritesUnderWishesImagesAndOpensTheViewerAfterTheAd() throws Exception {
        ImageActionActivityTest.Host host = Robolectric.buildActivity(ImageActionActivityTest.Host.class).setup().get();
        host.saveItem(ImageActionActivityTest.item(server.url("/img.png")));
        Intent opened = LoopbackServer.startedAfterAd(host);
        assertEquals(ImageShowActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("url"));
        // The saved copy sits under external storage at Download/Wishes/images and holds exactly
        // the served bytes.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images"), saved.getParentFile());
        assertArrayEquals(LoopbackServer.IMAGE, Files.readAllBytes(saved.toPath()));
        assertFalse(host.progressDialog.isShowing());
    }

    @Test
    public void shareViewWritesTempPngAndSharesIt() throws Exception {
        ImageActionActivityTest.Host host = Robolectric.buildActivity(ImageActionActivityTest.Host.class).setup().get();
        View view = new View(host);
        view.setBackgroundColor(Color.RED);
        // The view is laid out 20 by 10 so that it can be drawn; a view that was never laid out
        // gives no bitmap, as UtilsTest shows.
        view.layout(0, 0, 20, 10);
        host.shareView(view);
        File temp = new File(host.getCacheDir(), "temp.png");
        // The view is drawn into temp.png in the cache dir, and the chooser's stream names that
        // file.
        assertTrue(temp.length() > 0);
        Intent chooser = LoopbackServer.startedAfterAd(host);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("temp.png", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void whatsAppDownloadsARemoteImageThenSharesIt() throws Exception {
        ImageShowActivity activity = viewer(server.url("/img.png"));
        activity.findViewById(R.id.imgWhatsApp).performClick();
        // Right after the click, the latest dialog is the download progress dialog, and it must be
        // closed once the share starts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Intent sent = LoopbackServer.startedAfterAd(activity);
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream's last segment names the downloaded file in the wishes folder, which
        // must hold the served bytes.
        File downloaded = new File(wishesFolder(), stream.getLastPathSegment());
        assertArrayEquals(LoopbackServer.IMAGE, Files.readAllBytes(downloaded.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void facebookSharesALocalImageDirectly() throws Exception {
        File local = Utils.getImageFile("local.png");
        Files.write(local.toPath(), LoopbackServer.IMAGE);
        ImageShowActivity activity = viewer(local.getAbsolutePath());
        // A local path needs no download, so no progress AlertDialog appears and the share goes
        // straight to the package.
        activity.findViewById(R.id.imgFacebook).performClick();
        Intent sent = LoopbackServer.startedAfterAd(activity);
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals("local.png", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void dismissingTheDialogCancelsTheRunningDownload() throws Exception {
        ImageShowActivity activity = viewer(server.url("/slow"));
        activity.findViewById(R.id.imgWhatsApp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A file appearing in the wishes folder shows the download has begun before it is
        // cancelled.
        waitFor(() -> wishesFolder().list().length > 0);
        dialog.cancel();
        // Idling lets the dialog's cancel handling run on the main thread before server.release()
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
        server.release();
        waitFor(() -> "Task Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling deletes the partial file and starts nothing.
        waitFor(() -> wishesFolder().list().length == 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCancelButtonStopsTheDownloadAndAFailingAddressTellsSo() throws Exception {
        ImageShowActivity activity = viewer(server.url("/slow"));
        activity.findViewById(R.id.imgWhatsApp).performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> wishesFolder().list().length > 0);
        // The dialog's own cancel button has the same effect as cancelling the dialog.
        first.findViewById(R.id.btnCancel).performClick();
        assertFalse(first.isShowing());
        server.release();
        waitFor(() -> wishesFolder().list().length == 0);

        // imageUrl is changed on the live activity, so the next click downloads from an address
        // the server does not serve.
        activity.imageUrl = server.url("/missing.png");
        activity.findViewById(R.id.imgWhatsApp).performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download closes the dialog, shows a toast and starts no share.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
