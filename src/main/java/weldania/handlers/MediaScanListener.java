/*
 * Media-scan completion callback shared by the frame and story editors: type 0 treats host as
 * FrameEditImageActivity and any other type as StoryEditImageActivity. The scanner may call back
 * off the main thread, so the follow-up FileAction is posted with runOnUiThread. That action gets
 * index 1 for the frame editor or 2 for the story editor, plus the saved file. The reported path
 * and uri are ignored.
 */
package weldania.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import java.io.File;

import actions.FileAction;
import checks.ParamCheck;
import base.ContextActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ContextActivity host;
    public final File file;
    public final int type;

    public MediaScanListener(ContextActivity host, File file, int type) {
        this.type = type;
        this.host = host;
        this.file = file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (this.type) {
            case 0:
                // A host of the wrong class for the type throws ClassCastException here.
                final FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(frameEditImageActivity, "this$0");
                frameEditImageActivity.runOnUiThread(new FileAction(1, frameEditImageActivity, this.file));
                return;
            default:
                final StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
                storyEditImageActivity.runOnUiThread(new FileAction(2, storyEditImageActivity, this.file));
        }
    }
}
