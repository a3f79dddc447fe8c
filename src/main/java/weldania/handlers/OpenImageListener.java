/*
 * Runs once an ad has finished and opens the saved image. It starts ImageShowActivity with the
 * file's absolute path as "url" and "cache" set to true, then finishes the editor. Type 0 uses the
 * frame editor as host; any other type leaves the switch and takes the story editor path below it.
 */
package weldania.handlers;

import android.content.Intent;

import com.zalvovel.goodmorning.activities.ImageShowActivity;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import java.io.File;

import ads.AdTracker;
import checks.ParamCheck;
import base.ContextActivity;

public final class OpenImageListener implements AdTracker {
    public final ContextActivity host;
    public final File file;
    public final int type;

    public OpenImageListener(ContextActivity host, File file, int type) {
        this.type = type;
        this.host = host;
        this.file = file;
    }

    @Override
    public final void onAdFinished() {
        switch (this.type) {
            // Case 0 returns, so the code after the switch runs only for other types.
            case 0:
                FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(frameEditImageActivity, "this$0");
                Intent intent = new Intent(frameEditImageActivity, ImageShowActivity.class);
                intent.putExtra("url", this.file.getAbsolutePath());
                intent.putExtra("cache", true);
                frameEditImageActivity.startActivity(intent);
                // The editor finishes right after starting the image screen, so going back from
                // that screen does not return to the editor.
                frameEditImageActivity.finish();
                return;
            default:
        }
        final StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) this.host;
        ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
        Intent intent = new Intent(storyEditImageActivity, ImageShowActivity.class);
        intent.putExtra("url", this.file.getAbsolutePath());
        intent.putExtra("cache", true);
        storyEditImageActivity.startActivity(intent);
        storyEditImageActivity.finish();
    }
}
