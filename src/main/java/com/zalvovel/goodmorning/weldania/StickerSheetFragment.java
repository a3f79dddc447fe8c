/*
 * Shows a sticker picker whose entries are read from sticker.json. When a sticker's bitmap
 * arrives, the fragment scales it to fit a 300 by 300 box, passes it on to stickerListener and
 * removes itself. onCreateView looks up every required child view, builds the binding, loads the
 * sticker list through Gson into a StickerAdapter, and wires up the list and the back button. The
 * fragment passes itself to the adapter as its StickerListener, so bitmaps come through
 * onBitmapReady here before reaching stickerListener. That listener comes from the constructor or,
 * failing that, from the host context in onAttach.
 */
package com.zalvovel.goodmorning.weldania;

import checks.ParamCheck;
import files.FileUtils;
import weldania.handlers.ThumbnailLayoutListener;
import app.listeners.NavClickListener;
import logging.AppLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StickerSheetBinding;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.models.StickerList;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class StickerSheetFragment extends Fragment implements StickerAdapter.StickerListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * Set in onCreateView once every view is found; read through getBinding, which throws while it
     * is still null.
     */
    public StickerSheetBinding binding;
    /**
     * Receives the scaled stickers; a value from the constructor is kept, otherwise onAttach casts
     * the host context.
     */
    public StickerAdapter.StickerListener stickerListener;
    public StickerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        ParamCheck.checkNotNull(inflater, "inflater");
        // Inflated without a parent; its root is what onCreateView returns.
        View inflate = inflater.inflate(R.layout.fragment_sticker_bottom_sheet_dialog, null, false);
        // idx always holds the ID about to be looked up, so when a lookup returns null the
        // exception after the nested checks names that view. For example, a missing header leaves
        // idx at R.id.header.
        int idx = R.id.back;
        ImageView imageView = (ImageView) AppLog.findChild(inflate, R.id.back);

        if (imageView != null) {
            idx = R.id.container_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) AppLog.findChild(inflate, R.id.container_layout);

            if (constraintLayout != null) {
                idx = R.id.empty_layout;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) AppLog.findChild(inflate, R.id.empty_layout);

                if (constraintLayout2 != null) {
                    idx = R.id.header;
                    FrameLayout frameLayout = (FrameLayout) AppLog.findChild(inflate, R.id.header);

                    if (frameLayout != null) {
                        idx = R.id.list;
                        RecyclerView recyclerView = (RecyclerView) AppLog.findChild(inflate, R.id.list);

                        if (recyclerView != null) {
                            idx = R.id.text_empty;
                            TextView textView = (TextView) AppLog.findChild(inflate, R.id.text_empty);

                            if (textView != null) {
                                idx = R.id.text_refresh;
                                TextView textView2 = (TextView) AppLog.findChild(inflate, R.id.text_refresh);

                                if (textView2 != null) {

                                    binding = new StickerSheetBinding(
                                            (ConstraintLayout) inflate, imageView, constraintLayout,
                                            constraintLayout2, frameLayout, recyclerView, textView, textView2
                                    );

                                    // The adapter gets this fragment as its listener, so a bitmap
                                    // chosen in the list arrives in onBitmapReady below.
                                    adapter = new StickerAdapter(requireContext(), this);

                                    // Any exception while reading or parsing is only printed and
                                    // leaves the adapter without items. A null items list is
                                    // skipped the same way, so the sheet still opens.
                                    try {
                                        Context requireContext = requireContext();
                                        ParamCheck.checkExpressionValue(requireContext, "requireContext()");
                                        String fileToString = FileUtils.readFileToString(requireContext, "sticker.json");
                                        ArrayList<ItemData> itemData = new Gson()
                                                .fromJson(fileToString, StickerList.class)
                                                .items();
                                        if (itemData != null) {
                                            adapter.setItems(itemData);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    RecyclerView recyclerView2 = getBinding().recyclerView;
                                    recyclerView2.setAdapter(adapter);

                                    RecyclerView recyclerView3 = getBinding().recyclerView;
                                    ThumbnailLayoutListener thumbnailLayoutListener = new ThumbnailLayoutListener(this);
                                    recyclerView3.addOnLayoutChangeListener(thumbnailLayoutListener);

                                    ImageView imageView2 = getBinding().back;
                                    imageView2.setOnClickListener(new NavClickListener(this, 2));

                                    return getBinding().root;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Reached only when one of the lookups above returned null.
        String resourceName = inflate.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // Scale the sticker to fit inside a 300 x 300 box, keeping its aspect ratio
        float maxSize = 300f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float aspectRatio = ((float) width) / ((float) height);
        int newWidth, newHeight;

        // maxSize / maxSize is 1, so the branch depends on whether the bitmap is taller than it is
        // wide. A 150 x 300 bitmap (ratio 0.5) becomes 150 x 300 with its height fixed at 300. A
        // 600 x 300 bitmap (ratio 2) takes the else branch and becomes 300 x 150. A square one
        // also takes the else branch and becomes 300 x 300, and fractional sizes are truncated by
        // the int casts.
        if ((maxSize / maxSize) > aspectRatio) {
            newWidth = (int) (maxSize * aspectRatio);
            newHeight = (int) maxSize;
        } else {
            newWidth = (int) maxSize;
            newHeight = (int) (maxSize / aspectRatio);
        }

        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

        // Set by this point, either by the constructor or by onAttach, before the view and its
        // adapter exist.
        StickerAdapter.StickerListener stickerListener2 = this.stickerListener;
        stickerListener2.onBitmapReady(createScaledBitmap);

        FragmentManager parentFragmentManager = getParentFragmentManager();
        parentFragmentManager.getClass();

        // After handing the bitmap on, the sheet removes itself from the parent fragment manager,
        // which closes the picker once a sticker is delivered.
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    /** What the fragment manager calls when it re-creates the sheet: the host editor is the listener. */
    public StickerSheetFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to the constructor takes priority. Otherwise the host context must
        // implement StickerAdapter.StickerListener, or the cast throws ClassCastException.
        if (stickerListener == null) {
            stickerListener = (StickerAdapter.StickerListener) context;
        }
    }

    /**
     * Used when the caller supplies the listener directly; it goes to ParamCheck.checkNotNull
     * before being stored.
     */
    public StickerSheetFragment(StickerAdapter.StickerListener stickerListener) {
        ParamCheck.checkNotNull(stickerListener, "stickerListener");
        this.stickerListener = stickerListener;
    }

    public final StickerSheetBinding getBinding() {
        StickerSheetBinding binding = this.binding;

        // Even if throwUninitialized returned, throw null would still raise a
        // NullPointerException, so this method never returns null.
        if (binding == null) {
            ParamCheck.throwUninitialized("binding");
            throw null;
        }

        return binding;
    }
}
