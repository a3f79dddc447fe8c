/*
 * Shows a full-window dialog where the user edits a piece of text, picks its colour and alignment,
 * and then hands the result back through TextDoneListener. showAddTextDialog packs the starting
 * text, colour, gravity and typeface holder into the fragment arguments. onViewCreated reads them
 * back, applies them to the EditText and tints the alignment button that matches. While the user
 * edits, the colour picker and the alignment buttons change colorCode and the EditText's gravity.
 * The done button then reports the text, colorCode, typeface and the EditText's current gravity,
 * but only to a textDoneListener the caller has set on the returned fragment.
 */
package com.zalvovel.goodmorning.weldania;

import base.ContextActivity;
import compat.ColorCompat;
import fonts.TypefaceHolder;
import logging.AppLog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;

public class AddTextDialogFragment extends DialogFragment {
    public static final String TAG = "AddTextDialogFragment";
    /**
     * Assigned in onViewCreated and null before the view exists; the done button reads the final
     * text from it even after dismiss.
     */
    public EditText editText;
    /**
     * Seeded from the arguments and overwritten by each colour-picker selection; this is the
     * colour passed to onTextDone.
     */
    public int colorCode;
    /**
     * Read from the arguments and used only to set up the EditText and choose the highlighted
     * button. onTextDone receives the EditText's own gravity, which the alignment buttons may have
     * changed since.
     */
    public int gravity;
    /**
     * Stays Typeface.DEFAULT unless the arguments carry a non-null TypefaceHolder.
     */
    public Typeface typeface = Typeface.DEFAULT;
    public ImageView doneButton;
    public static final int INITIAL_INDEX = 0;
    public InputMethodManager inputMethodManager;
    /**
     * Set by the caller after showAddTextDialog returns and not stored in the arguments. A
     * fragment re-created from its arguments therefore starts with it null, and its done button
     * reports nothing.
     */
    public AddTextDialogFragment.TextDoneListener textDoneListener;

    /**
     * Called at most once per press of done, and only when the text is non-empty.
     */
    public interface TextDoneListener {
        void onTextDone(String inputText, int colorCode, Typeface typeface, int gravity);
    }

    /**
     * Every key written here must match the key onViewCreated reads. The typeface travels inside
     * the Serializable TypefaceHolder rather than as a Typeface.
     */
    public static AddTextDialogFragment showAddTextDialog(ContextActivity activity, String inputText, int colorCode, int gravity, TypefaceHolder typefaceHolder) {
        Bundle args = new Bundle();
        args.putString("extra_input_text", inputText);
        args.putInt("extra_color_code", colorCode);
        args.putInt("extra_gravity", gravity);
        args.putSerializable("extra_typeface", typefaceHolder);
        AppLog.log("from show.");
        AddTextDialogFragment fragment = new AddTextDialogFragment();
        fragment.setArguments(args);
        // show commits a fragment transaction that runs later, so the caller can set
        // textDoneListener on the returned fragment before the view is built and done can be
        // pressed.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, so the window is only
        // adjusted when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = -1;
            int height = -1;
            Window window = dialog.getWindow();
            // Gives the dialog window -1 for both dimensions and a ColorDrawable of colour 0 as
            // its background. This is done in onStart, after the dialog and its window have been
            // created.
            window.setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView leftAlignTv, rightAlignTv, centerAlignTv;

        editText = view.findViewById(R.id.add_text_edit_text);

        // Used both to raise the keyboard at start and to hide it when done is pressed.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        doneButton = view.findViewById(R.id.add_text_done_tv);
        leftAlignTv = view.findViewById(R.id.left_align_tv);
        rightAlignTv = view.findViewById(R.id.right_align_tv);
        centerAlignTv = view.findViewById(R.id.center_align_tv);

        // Each alignment button acts only when the trimmed text is non-empty, so with blank or
        // whitespace-only text a press does nothing. Otherwise the button sets the EditText
        // gravity to its own value, tints itself colorPrimary and the other two white. These are
        // the same tints the switch below applies when the dialog opens with that value.
        leftAlignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    editText.setGravity(8388627);
                    rightAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                    leftAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.colorPrimary)));
                    centerAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                }
            }
        });

        rightAlignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    editText.setGravity(8388629);
                    rightAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.colorPrimary)));
                    leftAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                    centerAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                }
            }
        });

        centerAlignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String text = editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    editText.setGravity(17);
                    rightAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                    leftAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                    centerAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.colorPrimary)));
                }
            }
        });

        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);

        Context colorContext = getActivity();
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(colorContext, 0, false);
        addTextColorPickerRecyclerView.setLayoutManager(colorLayoutManager);

        FragmentActivity adapterContext = getActivity();
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(adapterContext);

        // Writes both the field and the EditText so the preview and the colour later passed to
        // onTextDone stay in step.
        ColorPickerAdapter.ColorSelectListener colorSelectListener = new ColorPickerAdapter.ColorSelectListener() {
            @Override
            public final void onColorSelected(int color) {
                colorCode = color;
                editText.setTextColor(color);
            }
        };
        colorPickerAdapter.colorSelectListener = colorSelectListener;

        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);

        RecyclerView addTextFamilyPickerRecyclerView = view.findViewById(R.id.add_text_family_picker_recycler_view);

        Context fontContext = getActivity();
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(fontContext, 0, false);
        addTextFamilyPickerRecyclerView.setLayoutManager(fontLayoutManager);

        FragmentActivity fontAdapterContext = getActivity();
        FontFamilyAdapter fontFamilyAdapter = new FontFamilyAdapter(fontAdapterContext);

        // This listener overrides no methods, so picking an entry in the font list changes nothing
        // in this class; typeface keeps the value read from the arguments.
        FontFamilyAdapter.FontSelectListener fontSelectListener = new FontFamilyAdapter.FontSelectListener() {};
        fontFamilyAdapter.fontSelectListener = fontSelectListener;

        addTextFamilyPickerRecyclerView.setAdapter(fontFamilyAdapter);

        // Missing keys fall back to Bundle defaults: null for the text, and 0 for colour and
        // gravity.
        editText.setText(getArguments().getString("extra_input_text"));
        colorCode = getArguments().getInt("extra_color_code");
        gravity = getArguments().getInt("extra_gravity");

        // If the key is absent or holds null, typeface stays DEFAULT.
        if (getArguments().containsKey("extra_typeface")) {
            TypefaceHolder tfHolder = (TypefaceHolder) getArguments().getSerializable("extra_typeface");
            if (tfHolder != null) {
                typeface = tfHolder.typeface;
            }
        }

        editText.setTextColor(colorCode);
        editText.setGravity(gravity);
        editText.setTypeface(typeface);

        // Requests the soft keyboard and focuses the EditText so typing can begin without a tap.
        inputMethodManager.toggleSoftInput(2, 0);
        editText.requestFocus();

        // Highlights the button whose value equals the starting gravity. Any other value,
        // including the default 0, matches no case and leaves the tints the layout defines.
        switch (gravity) {
            case 8388627: {
                rightAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                leftAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.colorPrimary)));
                centerAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                break;
            }
            case 8388629: {
                rightAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.colorPrimary)));
                leftAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                centerAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                break;
            }
            case 17: {
                rightAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                leftAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.white)));
                centerAlignTv.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(getContext(), R.color.colorPrimary)));
                break;
            }
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The keyboard is hidden and the dialog closed on every press. The text is read
                // afterwards from the kept EditText reference; an empty string or an unset
                // listener means nothing is reported.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dismiss();
                String inputText = editText.getText().toString();
                if (!TextUtils.isEmpty(inputText) && textDoneListener != null) {
                    textDoneListener.onTextDone(inputText, colorCode, typeface, editText.getGravity());
                }
            }
        });
    }
}
