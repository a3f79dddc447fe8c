/*
 * Writes crash-report debug and warning messages to Logcat under a tag given to each instance;
 * DEFAULT uses one fixed tag.
 */
package logging;

import android.util.Log;

/**
 * Crash-report logging to Logcat under the "FirebaseCrashlytics" tag.
 */
public final class ReportLogger {
    public static final ReportLogger DEFAULT = new ReportLogger("FirebaseCrashlytics");

    public final String tag;

    public ReportLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    /**
     * The Throwable's stack trace is logged along with the message.
     */
    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
