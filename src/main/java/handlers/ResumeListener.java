/*
 * Pause listener for a save or GIF share download, holding no state.
 */
package handlers;

import downloads.OnPauseListener;

/**
 * Pause listener of a save or a GIF share.
 */
public final class ResumeListener implements OnPauseListener {

    public ResumeListener(int kind) {
    }
}
