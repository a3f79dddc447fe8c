/*
 * Click handler for one font row that passes the Typeface captured at bind time to the owning
 * FontAdapter's listener via applyTypeface.
 */
package adapters;

import android.graphics.Typeface;
import android.view.View;

public final class FontClickListener implements View.OnClickListener {

    public final FontAdapter owner;

    public final Typeface typeface;

    public FontClickListener(final FontAdapter owner, final Typeface typeface) {
        super();
        this.owner = owner;
        this.typeface = typeface;
    }

    @Override
    public final void onClick(final View view) {
        owner.listener.applyTypeface(typeface);
    }
}
