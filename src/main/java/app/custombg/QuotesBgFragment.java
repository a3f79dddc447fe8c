/*
 * Shows a three-column grid of background images for CreateOwnActivity. onCreateView inflates the
 * layout and builds the binding around its list_bg RecyclerView. onViewCreated then sets the grid
 * layout manager, reads the quotes_bg.json asset and parses it with Gson into a StickerList. It
 * hands a copy of the parsed items, together with the activity, to an ImageGalleryAdapter.
 */
package app.custombg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import com.zalvovel.goodmorning.models.StickerList;
import com.google.gson.Gson;

import java.util.ArrayList;

import adapters.ImageGalleryAdapter;
import base.BaseFragment;
import checks.ParamCheck;
import databinding.QuotesBgSelectorBinding;
import files.FileUtils;
import logging.AppLog;

public final class QuotesBgFragment extends BaseFragment {

    public final CreateOwnActivity activity;
    public QuotesBgSelectorBinding binding;

    public QuotesBgFragment(CreateOwnActivity createOwnActivity) {
        ParamCheck.checkNotNullParameter(createOwnActivity, "activity");
        this.activity = createOwnActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        ParamCheck.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.quotes_bg_selector, null, false);

        // list_bg is the only required child, so if it is missing the exception carries its
        // resource name.
        int id = R.id.list_bg;
        RecyclerView list_bg = (RecyclerView) AppLog.findChildViewById(inflate, R.id.list_bg);
        if (list_bg != null) {

            // The layout's root must be a ConstraintLayout; any other root makes this cast throw.
            ConstraintLayout root = (ConstraintLayout) inflate;
            binding = new QuotesBgSelectorBinding(root, list_bg);
            ParamCheck.checkNotNullValue(root, "binding.root");
            return root;
        }

        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ParamCheck.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        QuotesBgSelectorBinding viewBinding = binding;
        if (viewBinding == null) {
            ParamCheck.throwUninitialized("binding");
            // throw null raises a NullPointerException, so the method cannot go on with a null
            // binding even if the helper returns normally.
            throw null;
        }
        viewBinding.listBg.setLayoutManager(layoutManager);

        // Any failure from here on, such as a missing asset, unparsable JSON or null items, is
        // only printed. The grid keeps its layout manager but gets no adapter, so it stays empty.
        try {
            Context requireContext = requireContext();
            ParamCheck.checkNotNullValue(requireContext, "requireContext()");
            String json = FileUtils.readAsset(requireContext, "quotes_bg.json");
            StickerList sl = new Gson().fromJson(json, StickerList.class);
            ArrayList images = sl.getItems();

            // The adapter gets its own list, separate from the parsed StickerList's.
            ArrayList stickList = new ArrayList<>(images);
            ImageGalleryAdapter adapter = new ImageGalleryAdapter(stickList, activity);

            QuotesBgSelectorBinding currentBinding = binding;
            if (currentBinding == null) {
                ParamCheck.throwUninitialized("binding");
                throw null;
            }

            currentBinding.listBg.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
