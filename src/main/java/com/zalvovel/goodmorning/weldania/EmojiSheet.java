/*
 * Rebuilds the emoji list from a string-array resource each time the view is created and shows it
 * in a five-column grid. A tapped emoji is handed to emojiListener before the sheet dismisses. The
 * layout's root must be the RecyclerView and each row's root a TextView, because both are cast
 * directly. emojiListener must be set before the first tap.
 */
package com.zalvovel.goodmorning.weldania;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvovel.goodmorning.R;

import java.util.ArrayList;

/**
 * Emoji sheet: a grid of the emoji listed as code points in R.array.photo_editor_emoji. A tap
 * reports the emoji's text to emojiListener and closes the sheet.
 */
public final class EmojiSheet extends BottomSheetDialogFragment {
    public EmojiListener emojiListener;

    public interface EmojiListener {
        void onEmojiSelected(String emojiUnicode);
    }

    /**
     * Turns entries such as "0x1F600" into the emoji's text.
     */
    public static ArrayList<String> getEmojis(android.content.Context context) {
        ArrayList<String> emojis = new ArrayList<>();
        // Each entry needs a two-character prefix followed by hex digits: substring(2) drops the
        // prefix and parseInt with radix 16 reads the rest. Any other shape throws
        // NumberFormatException.
        for (String codePoint : context.getResources().getStringArray(R.array.photo_editor_emoji)) {
            // A code point above 0xFFFF, such as 0x1F600 (128512), becomes a surrogate pair, so
            // the String's length is 2. toChars throws for values outside the Unicode range.
            emojis.add(new String(Character.toChars(Integer.parseInt(codePoint.substring(2), 16))));
        }
        return emojis;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_emoji_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerView.setAdapter(new EmojiAdapter(getEmojis(requireContext())));
    }

    public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {
        /**
         * Built once per view creation and never changed by the adapter, so the item count stays
         * fixed while the sheet shows.
         */
        public final ArrayList<String> emojis;

        public EmojiAdapter(ArrayList<String> emojis) {
            this.emojis = emojis;
        }

        @Override
        public final EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false));
        }

        @Override
        public final void onBindViewHolder(EmojiHolder holder, int position) {
            holder.text.setText(emojis.get(position));
        }

        @Override
        public final int getItemCount() {
            return emojis.size();
        }

        public final class EmojiHolder extends RecyclerView.ViewHolder {
            public final TextView text;

            public EmojiHolder(View view) {
                super(view);
                text = (TextView) view;
                view.setOnClickListener(v -> {
                    // The emoji is reported before dismiss, and the position is read at tap time
                    // so that recycled holders report their current row.
                    emojiListener.onEmojiSelected(emojis.get(getAdapterPosition()));
                    dismiss();
                });
            }
        }
    }
}
