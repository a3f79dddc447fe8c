/*
 * Delegates to ContextCompat.getColor, which resolves the colour the same way across Android API
 * levels.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorCompat {

    /** The colour resource's value under the context's theme. */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
