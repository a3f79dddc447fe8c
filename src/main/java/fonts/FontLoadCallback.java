/*
 * Reports the result of asking for a font: either a failure with an int reason, or the typeface
 * and whether it arrived during the request.
 */
package fonts;

import android.graphics.Typeface;

/**
 * Told when a text appearance's font is ready or could not be had.
 */
public interface FontLoadCallback {
    void onLoadFailed(int reason);

    /** synchronous is true when the font was at hand during the call that asked for it. */
    void onLoaded(Typeface typeface, boolean synchronous);
}
