/*
 * Wraps a Typeface so it can travel in a Serializable field.
 */
package fonts;

import android.graphics.Typeface;

import java.io.Serializable;

/**
 * Carries a text's typeface through a Bundle (AddTextDialogFragment's "extra_typeface"). Typeface
 * itself is not Serializable, so it is kept only while the holder stays in memory.
 */
public final class TypefaceHolder implements Serializable {
    /**
     * transient: after real serialization this field is null, so readers must allow for a missing
     * typeface.
     */
    public transient Typeface typeface;

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
    }
}
