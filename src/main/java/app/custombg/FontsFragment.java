/*
 * Builds a vertical RecyclerView in code and gives FontAdapter the names listed under the fonts
 * assets folder, along with the activity that applies a choice. If listing fails, the error is
 * logged and the list is returned without an adapter, so the page shows empty rather than
 * crashing.
 */
package app.custombg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import java.io.IOException;

import adapters.FontAdapter;
import base.BaseFragment;
import logging.AppLog;

/**
 * The fonts page: one row per font in assets/fonts; a picked font goes to the card's text.
 */
public final class FontsFragment extends BaseFragment {
    public final CreateOwnActivity activity;

    public FontsFragment(CreateOwnActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        try {
            // AssetManager.list returns names relative to the fonts folder, not full paths.
            list.setAdapter(new FontAdapter(inflater.getContext().getAssets().list("fonts"), activity));
        } catch (IOException e) {
            AppLog.logError("fonts: " + e.getLocalizedMessage());
        }
        return list;
    }
}
