/*
 * Inflates text_style_fragment, wraps its three controls in ColorSeekBarBinding, and attaches a
 * listener built with this fragment to each one once the view exists. The controller is read from
 * the activity's cardHelper at construction, so that helper must already be set when the fragment
 * is made.
 */
package app.custombg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import app.binding.ColorSeekBarBinding;
import app.listeners.ToolbarHelper;
import base.BaseFragment;

/**
 * The text page: the text's colour, size (seekBarOne) and shadow (seekBarTwo).
 */
public final class TextStyleFragment extends BaseFragment {
    public final ToolbarHelper controller;
    /**
     * Set in onCreateView, so it is null until the view is created.
     */
    public ColorSeekBarBinding binding;

    public TextStyleFragment(CreateOwnActivity activity) {
        this.controller = activity.cardHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.text_style_fragment, container, false);
        binding = new ColorSeekBarBinding(root.findViewById(R.id.color_seek_bar), root.findViewById(R.id.size_seek_bar),
                root.findViewById(R.id.shadow_seek_bar));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached in onViewCreated, which runs after onCreateView has set binding,
        // so binding is never null here.
        binding.colorSeekBar.setOnColorChangeListener(new TextColorListener(this));
        binding.seekBarOne.setOnSeekBarChangeListener(new TextSizeProgressListener(this));
        binding.seekBarTwo.setOnSeekBarChangeListener(new ShadowProgressListener(this));
    }
}
