/*
 * Holds the progress bar and percentage text of a loading card; the constructor also takes the
 * root and card views but keeps only these two.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class LoadingCardBinding {
    public final ProgressBar progressBar;
    public final TextView percentText;

    public LoadingCardBinding(ConstraintLayout rootView, MaterialCardView cardView, ProgressBar progressBar, TextView percentText) {
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
}
