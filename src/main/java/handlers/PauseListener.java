package handlers;

import downloads.OnPauseListener;
import logging.AppLog;

/**
 * Pause listener of a cache image download: it only logs the pause.
 */
public final class PauseListener implements OnPauseListener {
    public final int kind;

    public PauseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPause() {
        AppLog.log("download paused, kind " + kind);
    }
}
