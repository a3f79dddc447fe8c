/*
 * Dialog click handler that closes an editor. Type 0 reads the frame editor's source and any other
 * type reads the story editor's mIsFrom. When that value is "link" or "notification", a fresh task
 * headed by HomeActivity is started before the editor finishes, so the user lands on the home
 * screen. Otherwise the editor just finishes.
 */
package weldania.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import checks.ParamCheck;
import base.ContextActivity;
import logging.AppLog;

public final class NavigateHomeClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ContextActivity host;

    public NavigateHomeClickListener(ContextActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null or empty source fails the first two tests. For example, source "notification"
        // passes all three, while "" stops at the length test.
        int nonEmpty = 1;
        switch (type) {
            case 0:{
                FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) host;
                ParamCheck.checkNotNullParameter(frameEditImageActivity, "this$0");
                String source = frameEditImageActivity.source;
                // Opened from a link or notification: rebuild the back stack with the home screen.
                if (source != null && (source.length() <= 0 ? 0 : nonEmpty) != 0 && (ParamCheck.areEqual(frameEditImageActivity.source, "link") || ParamCheck.areEqual(frameEditImageActivity.source, "notification"))) {
                    Intent intent = new Intent(frameEditImageActivity, HomeActivity.class);
                    // The flags ask for a new task with the existing one cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    android.app.TaskStackBuilder create = android.app.TaskStackBuilder.create(frameEditImageActivity);
                    // addNextIntentWithParentStack also places any parents declared for
                    // HomeActivity in the manifest ahead of it.
                    create.addNextIntentWithParentStack(intent);
                    create.startActivities();
                }
                // finish() runs in both cases, after the new stack has been started.
                frameEditImageActivity.finish();
            }
            break;
            default:{
                StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) host;
                ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
                String str = storyEditImageActivity.mIsFrom;
                if (str != null && (str.length() <= 0 ? 0 : nonEmpty) != 0 && (ParamCheck.areEqual(storyEditImageActivity.mIsFrom, "link") || ParamCheck.areEqual(storyEditImageActivity.mIsFrom, "notification"))) {
                    AppLog.logInfo("nav to dashboard.");
                    Intent intent = new Intent(storyEditImageActivity, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    android.app.TaskStackBuilder create = android.app.TaskStackBuilder.create(storyEditImageActivity);
                    create.addNextIntentWithParentStack(intent);
                    create.startActivities();
                }
                storyEditImageActivity.finish();
            }
        }
    }
}
