/*
 * Dialog callback for the frame editor's text tool: when the text is done, it adds the text in the
 * chosen colour to the main photo editor if there is one, then resets the tool label.
 */
package weldania.handlers;

import android.graphics.Typeface;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.weldania.AddTextDialogFragment;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

/**
 * Receives the text of the frame editor's text tool and adds it to the main editor in the chosen
 * colour.
 */
public final class TextEditorCallback implements AddTextDialogFragment.TextDoneListener {
    public final FrameEditImageActivity activity;

    public TextEditorCallback(FrameEditImageActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onTextDone(String inputText, int colorCode, Typeface typeface, int gravity) {
        if (activity.mainPhotoEditor != null) {
            activity.mainPhotoEditor.addText(inputText, colorCode);
        }
        // The label reset runs even when there was no editor, so the tool row always returns to
        // its text label.
        activity.getBinding().currentToolText.setText(R.string.label_text);
    }
}
