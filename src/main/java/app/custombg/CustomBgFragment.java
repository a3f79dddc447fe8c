/*
 * Builds the background-styling panel for CreateOwnActivity and wires up its controls.
 * onCreateView inflates the layout, looks up every required child and creates the binding.
 * onViewCreated relies on that binding: it attaches a color listener to the color seek bar, the
 * blur listener to the size_controller bar and the padding listener to the shadow_controller bar.
 * The listeners reach the activity through the controller, so the state they change lives in the
 * activity rather than in this fragment.
 */
package app.custombg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zalvovel.goodmorning.widgets.ColorSeekBar;

import app.listeners.ToolbarHelper;
import base.BaseFragment;
import colorbar.BackgroundColorListener;
import databinding.CustomBgFragmentBinding;

import logging.AppLog;

public final class CustomBgFragment extends BaseFragment {

    public final CreateOwnActivity activity;
    public final ToolbarHelper controller;

    public CustomBgFragmentBinding binding;
    public SeekBar sizeSeekBar;
    public SeekBar shadowSeekBar;

    public CustomBgFragment(CreateOwnActivity createOwnActivity) {
        this.activity = createOwnActivity;
        // The controller is the activity's cardHelper, and the listeners read controller.activity
        // to get the views they change.
        this.controller = createOwnActivity.cardHelper;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_bg_fragment, container, false);

        // id always holds the view about to be looked up, so a failed lookup names that view. For
        // example, if color_seek_bar is absent, id was set to R.id.color_seek_bar just before, and
        // the exception reports that resource name.
        int id = R.id.blur;
        TextView textView = (TextView) AppLog.findChildViewById(rootView, R.id.blur);
        if (textView != null) {
            id = R.id.color_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) AppLog.findChildViewById(rootView, R.id.color_layout);
            if (constraintLayout != null) {
                id = R.id.color_seek_bar;
                ColorSeekBar colorSlider = (ColorSeekBar) AppLog.findChildViewById(rootView, R.id.color_seek_bar);
                if (colorSlider != null) {
                    id = R.id.layout1;
                    ConstraintLayout cLayout1 = (ConstraintLayout) AppLog.findChildViewById(rootView, R.id.layout1);
                    if (cLayout1 != null) {
                        id = R.id.layout2;
                        ConstraintLayout cLayout2 = (ConstraintLayout) AppLog.findChildViewById(rootView, R.id.layout2);
                        if (cLayout2 != null) {
                            id = R.id.shadow_controller;
                            SeekBar seekBar1 = (SeekBar) AppLog.findChildViewById(rootView, R.id.shadow_controller);
                            if (seekBar1 != null) {
                                id = R.id.size_controller;
                                SeekBar seekBar2 = (SeekBar) AppLog.findChildViewById(rootView, R.id.size_controller);
                                if (seekBar2 != null) {
                                    id = R.id.title2;
                                    TextView textView1 = (TextView) AppLog.findChildViewById(rootView, R.id.title2);
                                    if (textView1 != null) {
                                        // The binding is created only when all eight children
                                        // exist. The root must be a ConstraintLayout or this cast
                                        // throws.
                                        binding = new CustomBgFragmentBinding((ConstraintLayout) rootView, textView, constraintLayout, colorSlider,
                                                cLayout1, cLayout2, seekBar1, seekBar2, textView1);
                                        return rootView;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These are the same seek bars the binding holds. Both fields stay null until this method
        // runs.
        sizeSeekBar = view.findViewById(R.id.size_controller);
        shadowSeekBar = view.findViewById(R.id.shadow_controller);

        final ColorSeekBar colorSeekBar = (ColorSeekBar) binding.colorSeekBar;
        colorSeekBar.setOnColorChangeListener(new BackgroundColorListener(this));

        // Despite its id, size_controller drives the blur. A max of 25 keeps its progress within
        // the radius range the blur intrinsic accepts.
        sizeSeekBar.setMax(25);
        sizeSeekBar.setOnSeekBarChangeListener(new BlurProgressListener(this));

        // Despite its id, shadow_controller pads the quotes layout by 0 to 100 pixels.
        shadowSeekBar.setMax(100);
        shadowSeekBar.setOnSeekBarChangeListener(new MarginProgressListener(this));
    }
}
