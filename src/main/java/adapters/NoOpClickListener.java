/*
 * Click listener that ignores every click; its onClick has an empty body.
 */
package adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
    }
}
