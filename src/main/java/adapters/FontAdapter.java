/*
 * Lists font files from the app's assets for the user to pick: each bound row renders in its own
 * font, and a click passes that Typeface to the FontSelectionListener through a FontClickListener.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;

import listeners.FontSelectionListener;

public final class FontAdapter extends RecyclerView.Adapter {
    /**
     * File names under the assets fonts folder; the array length is the item count.
     */
    public final String[] fontNames;
    public final FontSelectionListener listener;

    public FontAdapter(final String[] fontNames, final FontSelectionListener listener) {
        super();
        this.fontNames = fontNames;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView fontNameView = ((FontViewHolder) holder).fontNameView;
        // Loads the typeface afresh on every bind; for example an entry of abc.ttf is read from
        // fonts/abc.ttf.
        Typeface typeface = Typeface.createFromAsset(fontNameView.getContext().getAssets(), "fonts/" + fontNames[position]);
        fontNameView.setTypeface(typeface);
        // A new listener per bind carries the typeface just loaded, so a recycled row reports its
        // current font.
        fontNameView.setOnClickListener(new FontClickListener(this, typeface));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_font_item_view, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return fontNames.length;
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final TextView fontNameView;

        public FontViewHolder(final View itemView) {
            super(itemView);
            this.fontNameView = itemView.findViewById(R.id.text);
        }
    }
}
