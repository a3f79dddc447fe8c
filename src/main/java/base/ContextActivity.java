/*
 * A base activity that creates one ProgressDialog in onCreate and reuses it for every show and
 * hide. showProgress changes the dialog's message and then shows it, while showLoading and
 * hideLoading are shortcuts that use the default message. Subclasses must call super.onCreate
 * before using the progress methods, since the dialog is built there.
 */
package base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: a toast, and one progress dialog shown and hidden.
 */
public class ContextActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the progress dialog with its current message. */
    public void startDownload() {
        // Skipped while the activity is finishing and while the dialog is already showing, so
        // repeated calls have no effect.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgress(String message) {
        // The message stays set, and a later startDownload call shows it again.
        progressDialog.setMessage(message);
        startDownload();
    }

    public void hideProgress() {
        // The null check lets this run even before onCreate has built the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        showProgress("Please Wait");
    }

    public void hideLoading() {
        hideProgress();
    }

    /** Called with a permission's result; screens that ask for one override it. */
    public void onPermissionResult(String permission, boolean granted) {
    }
}
