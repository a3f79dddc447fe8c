/*
 * Post-scan continuation chosen by kind. The constructor captures the owner, the file and,
 * optionally, a dialog; run casts the owner to the activity type that kind implies and hands it
 * the file's absolute path.
 */
package tasks;

import androidx.appcompat.app.AlertDialog;

import app.listeners.DialogDismissListener;
import app.listeners.ImageActionActivity;
import com.zalvovel.goodmorning.activities.ImageShowActivity;
import com.zalvovel.goodmorning.utils.Utils;

import java.io.File;

/**
 * What follows a media scan, on the UI thread. kind 1: the viewer's download is scanned, so its
 * dialog closes (no longer cancelling anything) and the file is shared. Any other kind: a
 * captured view is scanned and shared through the chooser.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final AlertDialog dialog;
    public final Object owner;
    public final File file;

    public UiRunnable(int kind, Object owner, File file) {
        // Leaves dialog null, so this form suits only kinds other than 1, because that branch
        // calls methods on the dialog.
        this(kind, null, owner, file);
    }

    public UiRunnable(int kind, AlertDialog dialog, Object owner, File file) {
        this.kind = kind;
        this.dialog = dialog;
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // An owner that is not an ImageShowActivity fails here with ClassCastException.
                ImageShowActivity activity = (ImageShowActivity) owner;
                // Set before dismiss so that this listener, which replaces any earlier one, is the
                // one that fires when the dialog closes.
                dialog.setOnDismissListener(new DialogDismissListener(activity));
                dialog.dismiss();
                activity.shareFromPath(file.getAbsolutePath());
                break;
            }
            default: {
                ImageActionActivity activity = (ImageActionActivity) owner;
                Utils.shareImage(activity, file.getAbsolutePath());
                break;
            }
        }
    }
}
