/*
 * An ImageButton that records the visibility last set through setVisibility. setVisibilityInternal
 * with false changes what is shown without updating that record, so getUserSetVisibility keeps
 * reporting the last value set from outside, which starts at 0.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityImageButton extends ImageButton {

    public int userSetVisibility;

    protected VisibilityImageButton(Context context) {
        super(context);
    }

    public final void setVisibilityInternal(int visibility, boolean isUserRequest) {
        super.setVisibility(visibility);
        if (isUserRequest) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }
}
