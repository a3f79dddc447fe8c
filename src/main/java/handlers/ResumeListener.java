package handlers;

import downloads.OnPauseListener;
import logging.AppLog;

/**
 * Pause listener of a save (kind 2) or a GIF share (kind 3): it only logs the pause, the
 * download resumes where it was.
 */
public final class ResumeListener implements OnPauseListener {
    public final int kind;

    public ResumeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPause() {
        AppLog.log("download paused until resumed, kind " + kind);
    }
}
