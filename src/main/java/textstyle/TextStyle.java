/*
 * Immutable text appearance applied to a TextPaint in two tiers: applyMeasureState sets the
 * typeface and size and notifies the font callback, and applyDrawState reuses it before choosing a
 * colour.
 */
package textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextPaint;

import fonts.FontLoadCallback;

/**
 * A text appearance: size, colour and typeface, applied to a paint.
 */
public class TextStyle {
    public final float textSize;
    public final ColorStateList textColor;
    public final Typeface typeface;

    public TextStyle(float textSize, ColorStateList textColor, Typeface typeface) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.typeface = typeface;
    }

    /**
     * Sets what changes the measured width: the typeface and the size. The typeface is at hand, so
     * the callback hears of it synchronously.
     */
    public void applyMeasureState(Context context, TextPaint paint, FontLoadCallback callback) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        // The callback fires on every apply, including each applyDrawState call, because that
        // method calls this one.
        callback.onLoaded(typeface, true);
    }

    /** Sets the measure state and the colour for the paint's drawable state. */
    public void applyDrawState(Context context, TextPaint paint, FontLoadCallback callback) {
        applyMeasureState(context, paint, callback);
        // Picks the colour that matches the paint's current drawableState and falls back to the
        // list's default when no entry matches, so drawableState must be set before this call.
        paint.setColor(textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()));
    }
}
