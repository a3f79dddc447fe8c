/*
 * Resumes an editor's deferred action once a reward is earned. The constructor fixes which editor
 * type the host is, and run chooses save or share from that editor's own pending-download flag.
 */
package tasks;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import base.ContextActivity;

/**
 * Runs again, once a reward is earned, the save or share the editor had pending. kind 4 serves the
 * frame editor, 5 the story editor; host must match.
 */
public final class IndexedTask implements Runnable {
    public final ContextActivity host;
    public final int kind;

    public IndexedTask(ContextActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only 4 is matched, so every other kind, not just 5, takes the story-editor branch; a
        // host of the wrong type fails the cast with ClassCastException.
        switch (kind) {
            case 4: {
                FrameEditImageActivity activity = (FrameEditImageActivity) host;
                // The save button's click handler sets downloadPending to true before its
                // permission check, so a save held up by the permission wins over sharing here.
                if (activity.downloadPending) {
                    activity.saveImageToGallery();
                } else {
                    activity.shareImage();
                }
                break;
            }
            default: {
                StoryEditImageActivity activity = (StoryEditImageActivity) host;
                if (activity.isDownload) {
                    activity.saveImage();
                } else {
                    activity.shareImage();
                }
            }
        }
    }
}
