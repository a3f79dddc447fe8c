// Stand-in for the app's changed copy of ja.burhanrashid52:photoeditor (the served library lacks its members).
package ja.burhanrashid52.photoeditor;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The style PhotoEditor.editText gives a text view.
 */
public class TextStyleBuilder {

    public enum TextStyle {
        COLOR,
        GRAVITY,
        FONT_FAMILY
    }

    final Map<TextStyle, Object> values = new HashMap<>();

    public TextStyleBuilder withTextColor(int color) {
        values.put(TextStyle.COLOR, color);
        return this;
    }

    public TextStyleBuilder withGravity(int gravity) {
        values.put(TextStyle.GRAVITY, gravity);
        return this;
    }

    public TextStyleBuilder withTextFont(Typeface typeface) {
        values.put(TextStyle.FONT_FAMILY, typeface);
        return this;
    }

    void applyStyle(TextView textView) {
        if (values.containsKey(TextStyle.COLOR)) {
            textView.setTextColor((Integer) values.get(TextStyle.COLOR));
        }
        if (values.containsKey(TextStyle.GRAVITY)) {
            textView.setGravity((Integer) values.get(TextStyle.GRAVITY));
        }
        if (values.containsKey(TextStyle.FONT_FAMILY)) {
            textView.setTypeface((Typeface) values.get(TextStyle.FONT_FAMILY));
        }
    }
}
