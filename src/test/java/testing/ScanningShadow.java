/*
 * Replaces MediaScannerConnection.scanFile under Robolectric. It first lets the stock shadow
 * record the paths, then posts one onScanCompleted per path, with a null URI, to the main looper.
 * Callers therefore see completion only after that looper is idled.
 */
package testing;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The host has no media scanner (Robolectric's own shadow only records the paths, in getSavedPaths()):
 * this one also reports each path scanned later, as the device's scanner does (from another thread there).
 */
@Implements(MediaScannerConnection.class)
public class ScanningShadow extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // Delegating to the parent keeps getSavedPaths() filled for tests that read it.
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (String path : paths) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, null));
        }
    }
}
