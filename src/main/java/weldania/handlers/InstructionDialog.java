/*
 * Builds a title-less dialog from instruction_layout with an OK button and three images loaded
 * through Glide into the pinch, scroll and drag views. onCreate confirms that every required child
 * view exists before it builds InstructionBinding; the first missing view aborts with a
 * NullPointerException that names it. With mode "emoji" the hold row is hidden. The OK button
 * dismisses the dialog through RewardClickListener type 0. Every dismissal runs
 * PreferenceDismissListener, which stores true under mode as a preference key.
 */
package weldania.handlers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.imagePicker.util.SquareImageView;

import checks.ParamCheck;
import databinding.InstructionBinding;
import logging.AppLog;

public final class InstructionDialog extends Dialog {
    /**
     * Null until onCreate succeeds; read it through getBinding, which fails instead of returning
     * null.
     */
    public InstructionBinding binding;
    /**
     * Serves both as the value compared with "emoji" to hide the hold row and as the preference
     * key written on dismiss.
     */
    public final String mode;

    public InstructionDialog(Context context, String mode) {
        super(context);
        ParamCheck.checkNotNullParameter(context, "context");
        this.mode = mode;
    }

    public final InstructionBinding getBinding() {
        InstructionBinding instructionBinding = this.binding;
        if (instructionBinding != null) {
            return instructionBinding;
        }
        // Reached only before onCreate has set the binding. If throwUninitialized were to return,
        // throw null raises a NullPointerException, so this method never returns null.
        ParamCheck.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must be called before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the layout's own root becomes the dialog content.
        View view = getLayoutInflater().inflate(R.layout.instruction_layout, null, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int id = R.id.drag;
        // Twelve views are looked up, but only five are kept in the binding (drag, hold_layout,
        // ok_bt, pinch, scroll). The others are checked for presence only.
        SquareImageView drag = (SquareImageView) AppLog.findChildViewById(view, R.id.drag);
        if (drag != null) {
            id = R.id.drag_layout;
            if ((LinearLayout) AppLog.findChildViewById(view, R.id.drag_layout) != null) {
                id = R.id.drag_textview;
                if ((TextView) AppLog.findChildViewById(view, R.id.drag_textview) != null) {
                    id = R.id.hold_layout;
                    LinearLayout holdLayout = (LinearLayout) AppLog.findChildViewById(view, R.id.hold_layout);
                    if (holdLayout != null) {
                        id = R.id.hold_textview;
                        if ((TextView) AppLog.findChildViewById(view, R.id.hold_textview) != null) {
                            id = R.id.ins_title;
                            if ((TextView) AppLog.findChildViewById(view, R.id.ins_title) != null) {
                                id = R.id.linearLayout10;
                                if ((LinearLayout) AppLog.findChildViewById(view, R.id.linearLayout10) != null) {
                                    id = R.id.ok_bt;
                                    TextView okButton = (TextView) AppLog.findChildViewById(view, R.id.ok_bt);
                                    if (okButton != null) {
                                        id = R.id.pinch;
                                        SquareImageView pinch = (SquareImageView) AppLog.findChildViewById(view, R.id.pinch);
                                        if (pinch != null) {
                                            id = R.id.pinch_layout;
                                            if ((LinearLayout) AppLog.findChildViewById(view, R.id.pinch_layout) != null) {
                                                id = R.id.pinch_textview;
                                                if ((TextView) AppLog.findChildViewById(view, R.id.pinch_textview) != null) {
                                                    id = R.id.scroll;
                                                    SquareImageView scroll = (SquareImageView) AppLog.findChildViewById(view, R.id.scroll);
                                                    if (scroll != null) {
                                                        // The root is cast to ConstraintLayout, so
                                                        // instruction_layout must have one as its root.
                                                        this.binding = new InstructionBinding((ConstraintLayout) view, drag, holdLayout, okButton,
                                                                pinch, scroll);
                                                        setContentView(getBinding().root);
                                                        // For any mode other than "emoji" the hold row keeps
                                                        // the visibility it has in the layout.
                                                        if (ParamCheck.areEqual(this.mode, "emoji")) {
                                                            getBinding().holdLayout.setVisibility(View.GONE);
                                                        }
                                                        InstructionBinding instructionBinding = getBinding();
                                                        // Type 0 makes the listener dismiss this dialog
                                                        // instead of requesting an ad.
                                                        RewardClickListener okListener = new RewardClickListener(this, 0);
                                                        instructionBinding.okButton.setOnClickListener(okListener);
                                                        ((RequestBuilder) ((RequestBuilder) Glide.with(getBinding().pinch)
                                                                .load("https://cdn.example/animations%2Fdouble_tap_ins1.gif")
                                                                .placeholder(R.drawable.ic_pinch)).centerCrop()).into(getBinding().pinch);
                                                        ((RequestBuilder) ((RequestBuilder) Glide.with(getBinding().scroll)
                                                                .load("https://cdn.example/animations%2Fscroll_ins.gif")
                                                                .placeholder(R.drawable.ic_drag)).centerCrop()).into(getBinding().scroll);
                                                        ((RequestBuilder) ((RequestBuilder) Glide.with(getBinding().drag)
                                                                .load("https://cdn.example/animations%2Fhold_drag_ins.gif")
                                                                .placeholder(R.drawable.ic_hold)).centerCrop()).into(getBinding().drag);
                                                        // Fires on every dismissal, including the OK
                                                        // button's dismiss(), so the mode is recorded
                                                        // however the dialog closes.
                                                        setOnDismissListener(new PreferenceDismissListener(this));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds that view's ID. For example,
        // a layout missing ok_bt fails naming ok_bt after the first seven checks have passed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
