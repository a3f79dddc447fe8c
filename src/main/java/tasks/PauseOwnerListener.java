/*
 * Pause listener whose constructor accepts the owning activity but keeps no reference to it and
 * declares no members.
 */
package tasks;

import app.listeners.ImageActionActivity;
import downloads.OnPauseListener;

/**
 * Pause listener of a WhatsApp share download.
 */
public final class PauseOwnerListener implements OnPauseListener {

    public PauseOwnerListener(ImageActionActivity owner) {
    }
}
