/*
 * Opens the system settings page for this app, where the user can grant a permission that was
 * denied.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the app's page in the system settings, where a denied permission can be granted.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;

    public SettingsClickListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The data Uri names the app by package, as package: followed by the activity's package
        // name, which the details settings screen needs.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
