/*
 * Text view for the card's quote, centred and white, that adds itself to the given container when
 * it is constructed.
 */
package overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The card's quote: a text view placed into the given container, centred, in white.
 */
public class TextOverlay extends AppCompatTextView {

    public TextOverlay(Context context, ViewGroup container) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Adding the view in the constructor means creating the overlay is enough to show it;
        // WRAP_CONTENT sizes it to its text.
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
