/*
 * Applies window insets to a bottom sheet view according to flags on a SheetInsetsCallback. Each
 * dispatch records the top, bottom and gesture insets on the callback. It sets the left, right and
 * bottom padding to the padding stored at construction plus the insets, and copies system-bar
 * insets into the margins. When a bottom or gesture inset is applied, it asks the callback to
 * recompute the peek height. The insets are returned unconsumed.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.graphics.Insets;
import sheet.SheetInsetsCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class BottomSheetInsetsListener implements OnApplyWindowInsetsListener {
    public final InsetsUtils.InsetsPaddingListener sheetHolder;
    public final InsetsUtils.RelativePadding insetsInfo;

    public BottomSheetInsetsListener(SheetInsetsCallback sheetCallback, InsetsUtils.RelativePadding padding) {
        this.sheetHolder = sheetCallback;
        this.insetsInfo = padding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsUtils.RelativePadding padding = this.insetsInfo;
        int start = padding.start;
        // The constructor only accepts a SheetInsetsCallback, so this cast always holds.
        SheetInsetsCallback sheetCallback = (SheetInsetsCallback) this.sheetHolder;
        sheetCallback.getClass();
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets gestures = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        int topInset = systemBars.top;
        BottomSheetBehavior bottomSheetBehavior = sheetCallback.behavior;
        sheetCallback.setInset("insetTop", topInset);
        boolean isRtl = InsetsUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomEnabled = sheetCallback.isEnabled("paddingBottomSystemWindowInsets");
        if (paddingBottomEnabled) {
            int bottomInset = insets.getSystemWindowInsetBottom();
            sheetCallback.setInset("insetBottom", bottomInset);
            // Adding to the stored padding rather than the view's current padding keeps repeated
            // dispatches from stacking the inset.
            paddingBottom = padding.bottom + bottomInset;
        }
        int end = padding.end;
        if (sheetCallback.isEnabled("paddingLeftSystemWindowInsets")) {
            // In right-to-left layout the left side is the end. With start 16, end 8 and a left
            // bar inset of 0, left padding is 16 in LTR and 8 in RTL.
            paddingLeft = (isRtl ? end : start) + systemBars.left;
        }
        if (sheetCallback.isEnabled("paddingRightSystemWindowInsets")) {
            paddingRight = (!isRtl ? end : start) + systemBars.right;
        }
        // The view's layout params must be margin params, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginLeftEnabled = sheetCallback.isEnabled("marginLeftSystemWindowInsets");
        int leftInset = systemBars.left;
        // layoutChanged ends true only when the top margin was rewritten or another margin
        // changed. Layout params are therefore reapplied only after a real margin change.
        boolean layoutChanged = true;
        boolean marginChanged = false;
        if (marginLeftEnabled && marginLayoutParams.leftMargin != leftInset) {
            marginLayoutParams.leftMargin = leftInset;
            marginChanged = true;
        }
        int rightInset = systemBars.right;
        if (sheetCallback.isEnabled("marginRightSystemWindowInsets") && marginLayoutParams.rightMargin != rightInset) {
            marginLayoutParams.rightMargin = rightInset;
            marginChanged = true;
        }
        if (sheetCallback.isEnabled("marginTopSystemWindowInsets")) {
            int top = systemBars.top;
            if (marginLayoutParams.topMargin != top) {
                marginLayoutParams.topMargin = top;
            } else {
                layoutChanged = marginChanged;
            }
        } else {
            layoutChanged = marginChanged;
        }
        if (layoutChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (sheetCallback.applyGestureInsets) {
            sheetCallback.setInset("gestureInsetBottom", gestures.bottom);
        }
        if (paddingBottomEnabled || sheetCallback.applyGestureInsets) {
            sheetCallback.updatePeekHeight();
        }
        return insets;
    }
}
