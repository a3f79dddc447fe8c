/*
 * On click, shows a dialog whose EditText starts with the overlay's current text. The positive
 * button hands the edited string to CreateOwnActivity.setTextContent, and cancel drops the edit.
 */
package actions;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;

/**
 * The card maker's text icon: a dialog to edit the card's text; Done puts it on the card.
 */
public final class TextEditClickListener implements View.OnClickListener {
    public final CreateOwnActivity activity;

    public TextEditClickListener(CreateOwnActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh EditText is made on each click, so text typed into an earlier cancelled dialog
        // does not carry over.
        final EditText input = new EditText(activity);
        input.setText(activity.textOverlay.getText());
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.card_done, (dialog, which) -> activity.setTextContent(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
