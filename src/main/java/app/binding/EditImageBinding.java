/*
 * Inflates the photo-editing screen layout and resolves its required child views into final
 * fields, so callers reach them without repeated lookups. inflate checks the views in a fixed
 * order and stops at the first one that is absent, throwing with that view's resource name. Only
 * when every lookup succeeds does it call the constructor. The constructor just stores what it is
 * given, so a binding built directly carries whatever views the caller passes, nulls included. The
 * returned rootView has no parent, and the caller must add it or set it as content itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalvovel.goodmorning.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import logging.AppLog;

/**
 * Every field is final and set once in the constructor, so a binding describes one inflated view
 * tree for its whole lifetime.
 */
public final class EditImageBinding {
    public final ConstraintLayout rootView;
    public final ImageView binImage;
    public final TextView binText;
    public final FrameLayout deleteImage;
    public final AppCompatTextView downloadText;
    public final ImageView editImageRecycleBin;
    /**
     * editLayoutGroup and secondaryGroup are ConstraintLayout Groups: changing a Group's
     * visibility applies to every view it references in the layout, not to children of its own.
     */
    public final Group editLayoutGroup;
    public final Group secondaryGroup;
    public final ImageView closeImage;
    public final ShimmerFrameLayout loaderImage;
    public final PhotoEditorView photoEditorView;
    public final FrameLayout popupFrame;
    public final TextView removeLogoButton;
    // Same view as rootView.
    public final ConstraintLayout rootLayout;
    public final RecyclerView constraintToolsRecycler;
    public final RecyclerView filterViewRecycler;
    public final AppCompatTextView shareText;
    public final LinearLayout shimmerLayout;
    public final TextView currentToolText;
    public final ImageView watermarkImage;
    // main_frame_layout: the filter panel's constraints are changed inside it.
    public final ConstraintLayout mainFrameLayout;

    /**
     * Stores each argument unchanged, with no null or type checks. Argument order must match field
     * order, because neighbouring parameters share types (two Groups, two RecyclerViews, two
     * ConstraintLayouts) and a swap still compiles.
     */
    public EditImageBinding(ConstraintLayout rootView, ImageView binImage, TextView binText,
            FrameLayout deleteImage, AppCompatTextView downloadText, ImageView editImageRecycleBin,
            Group editLayoutGroup, Group secondaryGroup, ImageView closeImage,
            ShimmerFrameLayout loaderImage,
            PhotoEditorView photoEditorView, FrameLayout popupFrame, TextView removeLogoButton,
            ConstraintLayout rootLayout,
            RecyclerView constraintToolsRecycler, RecyclerView filterViewRecycler,
            AppCompatTextView shareText, LinearLayout shimmerLayout, TextView currentToolText,
            ImageView watermarkImage, ConstraintLayout mainFrameLayout) {
        this.rootView = rootView;
        this.binImage = binImage;
        this.binText = binText;
        this.deleteImage = deleteImage;
        this.downloadText = downloadText;
        this.editImageRecycleBin = editImageRecycleBin;
        this.editLayoutGroup = editLayoutGroup;
        this.secondaryGroup = secondaryGroup;
        this.closeImage = closeImage;
        this.loaderImage = loaderImage;
        this.photoEditorView = photoEditorView;
        this.popupFrame = popupFrame;
        this.removeLogoButton = removeLogoButton;
        this.rootLayout = rootLayout;
        this.constraintToolsRecycler = constraintToolsRecycler;
        this.filterViewRecycler = filterViewRecycler;
        this.shareText = shareText;
        this.shimmerLayout = shimmerLayout;
        this.currentToolText = currentToolText;
        this.watermarkImage = watermarkImage;
        this.mainFrameLayout = mainFrameLayout;
    }

    /**
     * Precondition: the inflated layout's root must be a ConstraintLayout, otherwise the root cast
     * throws ClassCastException rather than the NullPointerException used for missing children.
     */
    public static EditImageBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so layout params from the XML root
        // are not applied and the view stays detached until the caller places it.
        View rootView = inflater.inflate(R.layout.activity_edit_image, null, false);
        // id always holds the ID being checked, and each step updates it before the lookup, so the
        // final throw names the exact view that failed. For example, if binImage and binText are
        // found but delte_imageIv is missing, id is R.id.delte_imageIv and the message ends with
        // that ID's resource name.
        int id = R.id.binImage;
        // A null result counts as missing. A view that exists under this ID but has another class
        // makes the cast throw ClassCastException instead.
        ImageView binImage = (ImageView) AppLog.findChildView(rootView, R.id.binImage);
        if (binImage != null) {
            id = R.id.binText;
            TextView binText = (TextView) AppLog.findChildView(rootView, R.id.binText);
            if (binText != null) {
                // The spelling delte_imageIv must match the layout resource exactly; the view
                // lands in the deleteImage field.
                id = R.id.delte_imageIv;
                FrameLayout deleteImage = (FrameLayout) AppLog.findChildView(rootView, R.id.delte_imageIv);
                if (deleteImage != null) {
                    id = R.id.download_tv;
                    AppCompatTextView downloadText = (AppCompatTextView) AppLog.findChildView(rootView, R.id.download_tv);
                    if (downloadText != null) {
                        id = R.id.edit_image_recycle_bin;
                        ImageView editImageRecycleBin = (ImageView) AppLog.findChildView(rootView, R.id.edit_image_recycle_bin);
                        if (editImageRecycleBin != null) {
                            id = R.id.edit_layout_group;
                            Group editLayoutGroup = (Group) AppLog.findChildView(rootView, R.id.edit_layout_group);
                            if (editLayoutGroup != null) {
                                // group2 is stored as secondaryGroup. Several layout IDs and field
                                // names differ like this, so search by ID when editing the XML.
                                id = R.id.group2;
                                Group secondaryGroup = (Group) AppLog.findChildView(rootView, R.id.group2);
                                if (secondaryGroup != null) {
                                    id = R.id.imgClose;
                                    ImageView closeImage = (ImageView) AppLog.findChildView(rootView, R.id.imgClose);
                                    if (closeImage != null) {
                                        id = R.id.loader_image_edit;
                                        ShimmerFrameLayout loaderImage = (ShimmerFrameLayout) AppLog.findChildView(rootView, R.id.loader_image_edit);
                                        if (loaderImage != null) {
                                            // main_frame_layout is required; removing it from
                                            // the layout makes inflate throw.
                                            id = R.id.main_frame_layout;
                                            ConstraintLayout mainFrameLayout = (ConstraintLayout) AppLog.findChildView(rootView, R.id.main_frame_layout);
                                            if (mainFrameLayout != null) {
                                                id = R.id.photoEditorView;
                                                PhotoEditorView photoEditorView = (PhotoEditorView) AppLog.findChildView(rootView, R.id.photoEditorView);
                                                if (photoEditorView != null) {
                                                    id = R.id.popup_framelayout;
                                                    FrameLayout popupFrame = (FrameLayout) AppLog.findChildView(rootView, R.id.popup_framelayout);
                                                    if (popupFrame != null) {
                                                        id = R.id.remove_logo_edit_image_bt;
                                                        TextView removeLogoButton = (TextView) AppLog.findChildView(rootView, R.id.remove_logo_edit_image_bt);
                                                        if (removeLogoButton != null) {
                                                            id = R.id.rl_banner_holder;
                                                            // rl_banner_holder is required like the others, so
                                                            // its absence makes inflate throw, yet it is not
                                                            // passed to the constructor.
                                                            LinearLayout rlBannerHolder = (LinearLayout) AppLog.findChildView(rootView, R.id.rl_banner_holder);
                                                            if (rlBannerHolder != null) {
                                                                // The root is cast here without updating id, and it
                                                                // becomes both the rootView and the rootLayout of
                                                                // the binding.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                id = R.id.rvConstraintTools;
                                                                RecyclerView constraintToolsRecycler = (RecyclerView) AppLog.findChildView(rootView, R.id.rvConstraintTools);
                                                                if (constraintToolsRecycler != null) {
                                                                    id = R.id.rvFilterView;
                                                                    RecyclerView filterViewRecycler = (RecyclerView) AppLog.findChildView(rootView, R.id.rvFilterView);
                                                                    if (filterViewRecycler != null) {
                                                                        id = R.id.share_tv;
                                                                        AppCompatTextView shareText = (AppCompatTextView) AppLog.findChildView(rootView, R.id.share_tv);
                                                                        if (shareText != null) {
                                                                            id = R.id.shimmer_edit_image_layout;
                                                                            LinearLayout shimmerLayout = (LinearLayout) AppLog.findChildView(rootView, R.id.shimmer_edit_image_layout);
                                                                            if (shimmerLayout != null) {
                                                                                id = R.id.textView31;
                                                                                // textView31 must likewise be present for inflate to
                                                                                // succeed, although no field keeps it.
                                                                                TextView textView31 = (TextView) AppLog.findChildView(rootView, R.id.textView31);
                                                                                if (textView31 != null) {
                                                                                    id = R.id.txtCurrentTool;
                                                                                    TextView currentToolText = (TextView) AppLog.findChildView(rootView, R.id.txtCurrentTool);
                                                                                    if (currentToolText != null) {
                                                                                        id = R.id.watermark_textview;
                                                                                        // The watermark_textview ID is cast to ImageView
                                                                                        // here, so the layout element with that ID must be
                                                                                        // an ImageView or a subclass of it.
                                                                                        ImageView watermarkImage = (ImageView) AppLog.findChildView(rootView, R.id.watermark_textview);
                                                                                        if (watermarkImage != null) {
                                                                                            // Reached only when every child lookup above has
                                                                                            // returned non-null; rootLayout fills both root
                                                                                            // parameters.
                                                                                            return new EditImageBinding(rootLayout, binImage, binText, deleteImage, downloadText, editImageRecycleBin, editLayoutGroup, secondaryGroup, closeImage, loaderImage, photoEditorView, popupFrame, removeLogoButton, rootLayout, constraintToolsRecycler, filterViewRecycler, shareText, shimmerLayout, currentToolText, watermarkImage, mainFrameLayout);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through the nested ifs to this single throw.
        // getResourceName turns the int ID into its package:type/name form, so a missing share_tv
        // is reported by its full resource name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
