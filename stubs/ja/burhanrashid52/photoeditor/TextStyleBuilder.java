// Stand-in for the app's changed copy of ja.burhanrashid52:photoeditor (the served library lacks its members).
package ja.burhanrashid52.photoeditor;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The style PhotoEditor.editText gives a text view: only what was set is applied.
 */
public class TextStyleBuilder {
    /**
     * Only colour, gravity and font are kept; the library's builder also sets size, background and
     * more.
     */
    private Integer color;
    private Integer gravity;
    private boolean fontSet;
    private Typeface typeface;

    public TextStyleBuilder withTextColor(int color) {
        this.color = color;
        return this;
    }

    public TextStyleBuilder withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TextStyleBuilder withTextFont(Typeface typeface) {
        this.typeface = typeface;
        fontSet = true;
        return this;
    }

    void applyStyle(TextView textView) {
        if (color != null) {
            textView.setTextColor(color);
        }
        if (gravity != null) {
            textView.setGravity(gravity);
        }
        if (fontSet) {
            textView.setTypeface(typeface);
        }
    }
}
