/*
 * Start listener that does nothing when a download begins, for downloads that need no action at
 * their start. Its kind number is not kept.
 */
package hooks;

import downloads.StartOrResumeListener;

/**
 * Start listener of the downloads that show their own progress, where the start needs nothing
 * more. kind tells which download it belongs to (0 a cache image, 3 a save, 4 a GIF share).
 */
public final class StartListener implements StartOrResumeListener {

    public StartListener(int kind) {
    }

    @Override
    public final void onStartOrResume() {
    }
}
