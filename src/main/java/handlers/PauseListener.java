/*
 * Pause listener for a cache image download, holding no state.
 */
package handlers;

import downloads.OnPauseListener;

/**
 * Pause listener of a cache image download.
 */
public final class PauseListener implements OnPauseListener {

    public PauseListener(int kind) {
    }
}
