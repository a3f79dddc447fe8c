/*
 * Copies the fitted text size of the card's auto-resizing text view onto the activity's text
 * overlay. It does this once, after the first layout that gives the view a width.
 */
package listeners;

import android.util.TypedValue;
import android.view.ViewTreeObserver;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zalvovel.goodmorning.common.AutoResizeTextView;

/**
 * Once the card's text area has been laid out, the size its text was fitted to becomes the
 * overlay's text size; then the listener removes itself.
 */
public final class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AutoResizeTextView textView;
    public final CreateOwnActivity activity;

    public TextLayoutListener(AutoResizeTextView textView, CreateOwnActivity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // A width of 0 means the view is not measured yet; returning here keeps the listener
        // registered for a later pass.
        if (textView.getWidth() == 0) {
            return;
        }
        // Removing the listener first means the size is copied once, not on every later layout.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // getTextSize returns pixels, so COMPLEX_UNIT_PX copies it unscaled; the default unit, sp,
        // would scale it a second time.
        activity.textOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
    }
}
