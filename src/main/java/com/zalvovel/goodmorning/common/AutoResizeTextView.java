/*
 * Remembers the text size from construction as the upper limit. Whenever the view's size or its
 * text changes, it measures the text with StaticLayout at falling sizes until the text height fits
 * inside the padding. Each pass starts again from the upper limit, so shorter text can grow back
 * to full size.
 */
package com.zalvovel.goodmorning.common;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shrinks its text, from the size it was given down to 8 sp, until the text
 * fits its bounds.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    private final float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTextSize returns pixels at this point, already including any size given in the layout
        // XML.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout the width and height are 0, so this returns early and
        // onSizeChanged does the first fit.
        fitText(getWidth(), getHeight());
    }

    private void fitText(int width, int height) {
        int textWidth = width - getPaddingLeft() - getPaddingRight();
        int textHeight = height - getPaddingTop() - getPaddingBottom();
        // maxTextSize is 0 while the super constructor sets the first text.
        if (textWidth <= 0 || textHeight <= 0 || maxTextSize == 0) {
            return;
        }
        // The 8 sp floor turns into pixels for this display, for example 16 px at density 2.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        // The measuring is done on a copy of the paint, so the trial sizes never touch the view's
        // own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // The size drops 1 px per step. For example, from 48 px with a 16 px floor, text that
        // first fits at 40 px stops after 8 layouts.
        while (size > minSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getHeight() <= textHeight) {
                break;
            }
            size -= 1;
        }
        // The size is set only when it changes, so a fit that matches the current size starts no
        // new layout.
        if (size != getTextSize()) {
            // The loop can end just under the floor (16.5 minus 1 gives 15.5), so the size is
            // clamped back up to the floor.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
        }
    }
}
