/*
 * Receives the finished text from the add-text dialog and applies it to an existing text view in
 * one of two editors. It builds a TextStyleBuilder from the chosen color, typeface and gravity. It
 * passes that builder, the new text and rootView to the editor's PhotoEditor.editText, then resets
 * the current-tool label to label_text. Type 0 targets the frame editor's mainPhotoEditor and any
 * other type targets the story editor's mOverlayEditor.
 */
package weldania.handlers;

import android.graphics.Typeface;
import android.view.View;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.weldania.AddTextDialogFragment;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import checks.ParamCheck;
import base.ContextActivity;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import fonts.TypefaceHolder;

public final class TextStyleListener implements AddTextDialogFragment.TextDoneListener {
    public final ContextActivity host;
    public final View rootView;
    public final TypefaceHolder textData;
    public final int type;

    public TextStyleListener(ContextActivity host, View rootView, TypefaceHolder textData, int type) {
        this.type = type;
        this.host = host;
        this.rootView = rootView;
        this.textData = textData;
    }

    @Override
    public final void onTextDone(final String text, final int colorCode, final Typeface typeface, final int gravity) {
        // A host of the wrong class for type throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(frameEditImageActivity, "this$0");
                ParamCheck.checkNotNullParameter(this.rootView, "$rootView");
                ParamCheck.checkNotNullParameter(this.textData, "$textData");
                // A fresh builder per call, so styles from an earlier edit do not carry over.
                TextStyleBuilder textStyleBuilder = new TextStyleBuilder();
                textStyleBuilder.withTextColor(colorCode);
                textStyleBuilder.withTextFont(typeface);
                textStyleBuilder.withGravity(gravity);
                PhotoEditor photoEditor = frameEditImageActivity.mainPhotoEditor;
                // With a null editor the text change is dropped, but the tool label below is still
                // reset.
                if (photoEditor != null) {
                    photoEditor.editText(this.rootView, text, textStyleBuilder);
                }
                frameEditImageActivity.getBinding().currentToolText.setText(R.string.label_text);
                return;
            default:
                StoryEditImageActivity storyEditImageActivity = (StoryEditImageActivity) this.host;
                ParamCheck.checkNotNullParameter(storyEditImageActivity, "this$0");
                ParamCheck.checkNotNullParameter(this.rootView, "$rootView");
                ParamCheck.checkNotNullParameter(this.textData, "$textData");
                TextStyleBuilder textStyleBuilder2 = new TextStyleBuilder();
                textStyleBuilder2.withTextColor(colorCode);
                textStyleBuilder2.withTextFont(typeface);
                textStyleBuilder2.withGravity(gravity);
                // Same steps as case 0, applied to the story editor's overlay editor. Both cases
                // return, so there is no fall-through.
                final PhotoEditor photoEditor2 = storyEditImageActivity.mOverlayEditor;
                if (photoEditor2 != null) {
                    photoEditor2.editText(this.rootView, text, textStyleBuilder2);
                }
                storyEditImageActivity.getBinding().currentToolText.setText(R.string.label_text);
                return;
        }
    }
}
