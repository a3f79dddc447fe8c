package weldania.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.weldania.StickerSheetFragment;

import checks.ParamCheck;

/**
 * Watches layout changes of the sticker sheet's list so its placeholder can be hidden.
 */
public final class ThumbnailLayoutListener implements View.OnLayoutChangeListener {
    public final StickerSheetFragment gallery;

    public ThumbnailLayoutListener(StickerSheetFragment galleryFragment) {
        this.gallery = galleryFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        StickerSheetFragment galleryFragment = this.gallery;
        ParamCheck.checkNotNullParameter(galleryFragment, "this$0");
        // Hide the placeholder once the list has laid out children.
        if (((RecyclerView) galleryFragment.getBinding().recyclerView).getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) galleryFragment.getBinding().recyclerView).getLayoutManager();
            // getLayoutManager() is read a second time, so that result is checked again.
            ParamCheck.checkNotNull(layoutManager);
            // Hides the placeholder only while getItemCount() is positive and the placeholder still has
            // visibility 0. Nothing here shows it again.
            if (layoutManager.getItemCount() > 0 && galleryFragment.getBinding().placeholderLayout.getVisibility() == View.VISIBLE) {
                galleryFragment.getBinding().placeholderLayout.setVisibility(View.GONE);
            }
        }
    }
}
