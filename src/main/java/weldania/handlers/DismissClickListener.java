/*
 * Dialog click listener that dismisses the dialog it was clicked in. type picks one of two
 * branches, and both call dismiss(), so every type value gives the same result.
 */
package weldania.handlers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:{
                dialogInterface.dismiss();
            }
            break;
            default:{
                dialogInterface.dismiss();
            }
        }
    }
}
