package tasks;

import app.listeners.ImageActionActivity;
import downloads.OnPauseListener;

/**
 * Pause listener of a WhatsApp share download: hides the owner's progress dialog while paused.
 */
public final class PauseOwnerListener implements OnPauseListener {
    public final ImageActionActivity owner;

    public PauseOwnerListener(ImageActionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPause() {
        owner.hideProgress();
    }
}
