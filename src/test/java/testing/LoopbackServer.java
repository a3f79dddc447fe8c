/*
 * A JUnit rule that starts an HTTP server on a free loopback port before each test and stops it
 * afterwards, and a holder of static helpers other tests share. Both before and after clear static
 * caches through reflection, so state built for one test's application does not reach the next.
 * The /slow handler blocks on a one-shot latch that release() opens; after() opens it too, so a
 * handler that is still waiting can return during shutdown.
 */
package testing;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A loopback HTTP server for download tests: /img… (e.g. /img.png, /img.gif) answers IMAGE, /gif… answers GIF,
 * /slow sends half its 2000 bytes and the rest once release() is called, anything else is a 404.
 */
public class LoopbackServer extends ExternalResource {
    public static final byte[] IMAGE = "not really a png".getBytes();
    /** A real GIF, 3 by 2 pixels of GIF_COLOR. */
    public static final byte[] GIF = gif();
    public static final int GIF_COLOR = 0xff2a9d8f;
    /**
     * One-shot: once counted down, every later await returns at once, so calling release() twice
     * is harmless and /slow requests made after release send their whole body immediately.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        forgetEarlierTests();
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so a /slow handler blocked on the
        // latch does not stop other paths from being served.
        server.setExecutor(Executors.newCachedThreadPool());
        // Contexts match by path prefix, so /img.png and /img.gif both land here.
        server.createContext("/img", ex -> {
            ex.sendResponseHeaders(200, IMAGE.length);
            ex.getResponseBody().write(IMAGE);
            ex.close();
        });
        server.createContext("/gif", ex -> {
            ex.sendResponseHeaders(200, GIF.length);
            ex.getResponseBody().write(GIF);
            ex.close();
        });
        server.createContext("/slow", ex -> {
            // Announcing 2000 bytes while sending and flushing only 1000 lets the client report
            // progress 1000/2000 and then wait for the rest.
            ex.sendResponseHeaders(200, 2000);
            OutputStream out = ex.getResponseBody();
            out.write(new byte[1000]);
            out.flush();
            try {
                release.await();
                out.write(new byte[1000]);
                out.close();
            } catch (Exception ignored) {
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        // Opens the latch before stopping so a handler still blocked in /slow can return; stop(0)
        // waits no time for open exchanges.
        release();
        server.stop(0);
        forgetEarlierTests();
    }

    /**
     * Each test has its own application and folders, but FileProvider keeps the roots it first
     * found and the view-model factory the first application (whose database folder is gone).
     */
    public static void forgetEarlierTests() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    private static byte[] gif() {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        // setRGB fills the six pixels row by row (offset 0, scan width 3); a TYPE_INT_RGB image
        // keeps only the low 24 bits of each value, so GIF_COLOR's top byte is not stored.
        image.setRGB(0, 0, 3, 2, new int[] {GIF_COLOR, GIF_COLOR, GIF_COLOR, GIF_COLOR, GIF_COLOR, GIF_COLOR}, 0, 3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", out);
        } catch (IOException e) {
            // gif() runs from the GIF field initializer, where a checked exception cannot
            // propagate, so it is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public void release() {
        release.countDown();
    }

    public String url(String path) {
        // Works only between before() and after(), because server is created in before().
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Installs the named apps, e.g. the share targets com.whatsapp and com.facebook.katana. */
    public static void install(String... packages) {
        for (String name : packages) {
            // Each package is installed with a bare PackageInfo that has only its name set.
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** Runs the main looper until done holds (background downloads post their callbacks there). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of a 10 ms sleep, so roughly 15 seconds, before the final assert
        // fails on a condition that still does not hold.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Each round runs whatever background threads have posted to the main looper since the
            // previous round.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the activity activity starts, closing the ad stand-in's dialog if one shows first. */
    public static Intent startedAfterAd(Activity activity) throws InterruptedException {
        waitFor(() -> {
            Dialog ad = ShadowDialog.getLatestDialog();
            // ProgressDialog is an AlertDialog subclass, so it is excluded: only the ad's dialog
            // is dismissed, and progress dialogs keep showing.
            if (ad instanceof AlertDialog && !(ad instanceof ProgressDialog) && ad.isShowing()) {
                ad.dismiss();
            }
            // peek leaves the intent queued, so getNextStartedActivity below can still take it and
            // return it.
            return Shadows.shadowOf(activity).peekNextStartedActivity() != null;
        });
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
