/*
 * A base class that stores the card maker activity once. CardHelper extends it, and
 * TextStyleFragment keeps one as its controller.
 */
package app.listeners;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

/**
 * What the card maker's pages hold to reach the screen they change.
 */
public class ToolbarHelper {
    public final CreateOwnActivity activity;

    public ToolbarHelper(CreateOwnActivity activity) {
        this.activity = activity;
    }
}
