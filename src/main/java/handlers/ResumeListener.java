package handlers;

import downloads.OnPauseListener;

/**
 * Pause listener of a save (kind 2) or a GIF share (kind 3).
 */
public final class ResumeListener implements OnPauseListener {

    public ResumeListener(int kind) {
    }
}
