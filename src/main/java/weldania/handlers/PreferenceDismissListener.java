/*
 * Writes true under the dialog's mode string, used as the key, in the "MyPreference" shared
 * preferences each time the dialog is dismissed. Mode 0 is MODE_PRIVATE, and apply() updates
 * memory at once and writes to disk asynchronously.
 */
package weldania.handlers;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zalvovel.goodmorning.utils.MyApplication;

import checks.ParamCheck;

public final class PreferenceDismissListener implements DialogInterface.OnDismissListener {
    public final InstructionDialog dialog;

    public PreferenceDismissListener(InstructionDialog instructionDialog) {
        this.dialog = instructionDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InstructionDialog instructionDialog = this.dialog;
        ParamCheck.checkNotNullParameter(instructionDialog, "this$0");
        // Remember that the instructions for this mode have been shown.
        SharedPreferences.Editor edit = MyApplication.instance.getSharedPreferences("MyPreference", 0).edit();
        edit.putBoolean(instructionDialog.mode, true);
        edit.apply();
    }
}
