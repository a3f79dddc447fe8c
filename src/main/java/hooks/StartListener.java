package hooks;

import downloads.StartOrResumeListener;
import logging.AppLog;

/**
 * Start listener of the downloads that show their own progress: it only logs the start. kind
 * tells which download it belongs to (0 a cache image, 3 a save, 4 a GIF share).
 */
public final class StartListener implements StartOrResumeListener {
    public final int kind;

    public StartListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStartOrResume() {
        AppLog.log("download started, kind " + kind);
    }
}
