/*
 * Final references to the instruction layout's views, passed in through the constructor: three
 * SquareImageViews, the hold row and the ok TextView.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovel.goodmorning.imagePicker.util.SquareImageView;

/**
 * The views of instruction_layout that InstructionDialog uses.
 */
public final class InstructionBinding {
    public final ConstraintLayout root;
    public final SquareImageView drag;
    public final LinearLayout holdLayout;
    public final TextView okButton;
    public final SquareImageView pinch;
    public final SquareImageView scroll;

    /**
     * drag, pinch and scroll share a type, so their argument order must match the layout or the
     * images land in the wrong fields.
     */
    public InstructionBinding(ConstraintLayout root, SquareImageView drag, LinearLayout holdLayout, TextView okButton,
            SquareImageView pinch, SquareImageView scroll) {
        this.root = root;
        this.drag = drag;
        this.holdLayout = holdLayout;
        this.okButton = okButton;
        this.pinch = pinch;
        this.scroll = scroll;
    }
}
