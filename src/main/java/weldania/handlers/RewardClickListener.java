/*
 * Click handler whose Object target is cast according to type. A target of the wrong class throws
 * ClassCastException on click, not at construction. The editor path logs the click and asks
 * AdConfigManager to show a rewarded ad, passing a StoryRewardCallback bound to the same editor.
 */
package weldania.handlers;

import android.view.View;

import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;
import com.zalvovel.goodmorning.utils.MyApplication;

import checks.ParamCheck;
import ads.AdConfigManager;

public final class RewardClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public RewardClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // type 0 closes the instruction dialog, anything else requests a rewarded ad.
        switch (type) {
            case 0:
                // InstructionDialog uses this case for its OK button.
                InstructionDialog instructionDialog = (InstructionDialog) target;
                ParamCheck.checkNotNullParameter(instructionDialog, "this$0");
                // dismiss() also triggers the dialog's dismiss listener.
                instructionDialog.dismiss();
                break;
            default:
                StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) target;
                ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
                MyApplication.instance.logSelectContentDebug("FrameEditor RewardClicked");
                // The ad result arrives through StoryRewardCallback, which sets isRewarded on
                // this editor.
                AdConfigManager.getInstance().showRewarded(storyEditImageActivity, new StoryRewardCallback(storyEditImageActivity));
        }
    }
}
