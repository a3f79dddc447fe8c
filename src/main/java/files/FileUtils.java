/*
 * Reads a whole asset file into a String.
 */
package files;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's assets.
 */
public final class FileUtils {

    /** The whole asset as UTF-8 text; throws when it is missing. */
    public static String readAsset(Context context, String name) throws IOException {
        // try-with-resources closes the asset stream whether the copy finishes or throws.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding all the bytes once, rather than each 8 KB chunk, keeps a multi-byte UTF-8
            // character that is split across two reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Reads from the assets just as readAsset does, not from a file path.
     */
    public static String readFileToString(Context context, String name) throws IOException {
        return readAsset(context, name);
    }
}
