/*
 * Scan-completion callback for both editors. Type 0 casts host to FrameEditImageActivity and any
 * other type casts it to StoryEditImageActivity. The work then runs on the UI thread as a
 * FileAction with index 4 for the frame editor or 5 for the story editor. It carries the file
 * given at construction; the path and uri the scanner reports are not used.
 */
package weldania.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import actions.FileAction;

import java.io.File;

import checks.ParamCheck;
import base.ContextActivity;

public final class MediaScanNotifier implements MediaScannerConnection.OnScanCompletedListener {
    public final File file;
    public final int type;
    public final ContextActivity host;

    public MediaScanNotifier(ContextActivity host, File file, int type) {
        this.type = type;
        this.host = host;
        this.file = file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.type) {
            case 0:
                final FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(frameEditImageActivity, "this$0");
                ParamCheck.checkNotNullParameter(this.file, "$file");
                // runOnUiThread runs the action at once when already on the main thread, and
                // otherwise queues it to the main thread.
                frameEditImageActivity.runOnUiThread(new FileAction(4, frameEditImageActivity, this.file));
                return;
            default:
                final StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
                ParamCheck.checkNotNullParameter(this.file, "$file");
                storyEditImageActivity.runOnUiThread(new FileAction(5, storyEditImageActivity, this.file));
        }
    }
}
