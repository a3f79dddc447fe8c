/*
 * Resolves a picked image's Uri to a filesystem path. It tries the path in the Uri first, then the
 * media store's DATA column, and last a copy of the content in the app cache.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import logging.AppLog;

/**
 * Turns a picked image's Uri into a file path for the crop screen.
 */
public final class UriHelper {
    private UriHelper() {
    }

    /**
     * A file Uri gives its path; a content Uri gives the media store's file path, or, where the
     * provider has none, the path of a copy in the cache. Null when the content cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already carries its path, so no resolver lookup is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The cursor can be null or empty, or it can lack the DATA column (index -1); each of
            // these cases falls through to copying.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                if (path != null) {
                    return path;
                }
            }
        }
        // The current time in milliseconds keeps successive copies apart: the name is picked_
        // followed by the millisecond count.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; bytes are written as
            // they are read, up to 8 KB at a time.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            AppLog.logError("cannot read " + uri + ": " + e.getMessage());
            return null;
        }
    }
}
