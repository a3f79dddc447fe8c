/*
 * Receives the typeface the user picked from the fonts list.
 */
package listeners;

import android.graphics.Typeface;

/**
 * Gets the typeface picked in the fonts list.
 */
public interface FontSelectionListener {
    void applyTypeface(Typeface typeface);
}
