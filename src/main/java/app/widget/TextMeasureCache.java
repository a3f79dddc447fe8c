/*
 * Caches the width of text drawn with one TextPaint and tells an owner when that width may have
 * changed. setTextAppearance applies a TextStyle to the paint and marks the width dirty. The font
 * callback marks it dirty again when an asynchronous font load finishes or fails, and measureText
 * recomputes only while the width is dirty. The owner is held through a weak reference, so the
 * cache does not keep it reachable, and each notification first checks that it is still there.
 */
package app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import fonts.FontLoadCallback;
import textstyle.TextStyle;

public final class TextMeasureCache {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextStyle textAppearance;
    public final FontLoadCallback callback = new FontLoadCallback() {
        @Override
        public final void onLoadFailed(int reason) {
            TextMeasureCache textMeasureCache = TextMeasureCache.this;
            textMeasureCache.widthDirty = true;
            TextChangeCallback textChangeCallback = textMeasureCache.callbackRef.get();
            if (textChangeCallback != null) {
                textChangeCallback.onTextChanged();
            }
        }

        @Override
        public final void onLoaded(Typeface typeface, boolean synchronous) {
            // Synchronous loads are skipped here; setTextAppearance itself marks the width dirty
            // and notifies the owner after applying the style.
            if (synchronous) {
                return;
            }
            TextMeasureCache textMeasureCache = TextMeasureCache.this;
            textMeasureCache.widthDirty = true;
            TextChangeCallback textChangeCallback = textMeasureCache.callbackRef.get();
            if (textChangeCallback != null) {
                textChangeCallback.onTextChanged();
            }
        }
    };
    public float textWidth;
    public boolean widthDirty = true;
    public WeakReference<TextChangeCallback> callbackRef = new WeakReference<>(null);

    public interface TextChangeCallback {
        int[] getState();

        void onTextChanged();

        boolean onStateChange(int[] state);
    }

    public TextMeasureCache(TextChangeCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public final float measureText(String str) {
        // While the width is clean, the cached value is returned whatever string is passed, so
        // callers must set widthDirty when the text changes. A null string measures as 0.
        if (!this.widthDirty) {
            return this.textWidth;
        }
        float f = str == null ? 0.0f : this.paint.measureText((CharSequence) str, 0, str.length());
        this.textWidth = f;
        this.widthDirty = false;
        return f;
    }

    public final void setTextAppearance(TextStyle appearance, Context context) {
        // Passing the same instance again does nothing. Passing null leaves the paint as it was
        // but still notifies the owner.
        if (this.textAppearance != appearance) {
            this.textAppearance = appearance;
            if (appearance != null) {
                appearance.applyMeasureState(context, this.paint, this.callback);
                TextChangeCallback textChangeCallback = this.callbackRef.get();
                if (textChangeCallback != null) {
                    // The owner's drawable state is copied to the paint before applyDrawState
                    // runs.
                    this.paint.drawableState = textChangeCallback.getState();
                }
                appearance.applyDrawState(context, this.paint, this.callback);
                this.widthDirty = true;
            }
            TextChangeCallback textChangeCallback2 = this.callbackRef.get();
            if (textChangeCallback2 != null) {
                textChangeCallback2.onTextChanged();
                textChangeCallback2.onStateChange(textChangeCallback2.getState());
            }
        }
    }
}
