/*
 * Runs a photo editing screen that loads an image named by the launching intent, lets the user
 * apply tools picked from a vertical tool list, and writes the result to a PNG for saving or
 * sharing. Three PhotoEditor instances wrap one editor view: the draw editor takes brush, eraser
 * and the decoded path bitmap and renders the output files; the base editor loads the url; the
 * main editor takes emoji, stickers, undo, redo and the watermark. onToolSelected dispatches each
 * tool to a bottom sheet, a dialog, a fragment or a direct editor call, and the sheets and
 * adapters report back through the listener methods here. rewardEarned decides whether a watermark
 * is added before each write and removed in the save callbacks, and downloadPending decides
 * whether a granted permission leads to saving or sharing. onCreate must set binding before
 * getBinding is used, and onPostCreate then wires views, ads and editors and loads the image.
 */
package com.zalvovel.goodmorning.weldania;

import android.animation.ValueAnimator;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CropImageActivity;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.weldania.tools.ToolType;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;

import checks.ParamCheck;
import app.listeners.ActivityLaunchClickListener;
import weldania.handlers.DismissClickListener;
import weldania.handlers.InstructionDialog;
import weldania.handlers.MediaScanListener;
import weldania.handlers.MediaScanNotifier;
import weldania.handlers.NavigateHomeClickListener;
import weldania.handlers.PermissionRetryClickListener;
import weldania.handlers.TextStyleListener;
import weldania.handlers.CropResultCallback;
import weldania.handlers.GalleryResultCallback;
import weldania.handlers.ImagePickedCallback;
import tasks.IndexedTask;
import app.binding.EditImageBinding;
import app.editing.toolbar.ToolsAdapter;
import models.ContentItem;
import viewmodel.ContentListViewModel;
import weldania.handlers.TextEditorCallback;
import picker.ImagePicker;
import picker.PickerBuilder;
import picker.PickerSpec;
import ads.AdConfigManager;
import base.ContextActivity;
import app.ads.RewardedAdManager;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.Transition;
import editor.BrushDrawingView;
import editor.OnPhotoEditorListener;
import fonts.TypefaceHolder;
import weldania.handlers.DownloadClickListener;
import weldania.handlers.RemoveLogoClickListener;
import logging.AppLog;

import helpers.UriHelper;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Implements the editor, click, brush-property, emoji, tool, sticker and reward callbacks, so
 * every sheet, adapter and ad that is handed this activity reports back to the methods below.
 */
public final class FrameEditImageActivity extends ContextActivity implements OnPhotoEditorListener, View.OnClickListener,
        BrushPropertiesSheet.PropertiesListener,
        EmojiSheet.EmojiListener, ToolsAdapter.ToolListener, StickerAdapter.StickerListener, OnUserEarnedRewardListener {

    /**
     * Built with this activity and set as the adapter of the tools recycler in onPostCreate.
     */
    public final ToolsAdapter frameAdapter = new ToolsAdapter(this);
    /**
     * True while the filter list is slid in; onBackPressed checks it right after the fragment back
     * stack, so back closes the panel before anything else happens.
     */
    public boolean filterVisible;
    /**
     * Reused by toggleFilterPanel, which clones the live layout into it on every call before
     * editing the filter recycler's constraints.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();
    public BrushPropertiesSheet brushSheet;
    public EmojiSheet emojiSheet;
    public PhotoEditor mainPhotoEditor;
    public PhotoEditor drawPhotoEditor;
    public PhotoEditor baseImageEditor;
    /**
     * False until onUserEarnedReward runs. While false, every download or share adds a watermark
     * to the main editor before writing and the save callbacks remove it afterwards.
     */
    public boolean rewardEarned;
    /**
     * Set only when the intent carries "url"; loadImageFromPath loads it into the base editor
     * again, so a path-only launch passes null there.
     */
    public String imageUrl;
    public EditImageBinding binding;
    /**
     * Taken from the "is_from" extra, which is only read when "url" is also present. The values
     * "link" and "notification" make back restart the home screen.
     */
    public String source;
    /**
     * True selects saving and false selects sharing once onPermissionResult sees a grant. DOWNLOAD
     * sets it to true and SHARE sets it to false before their permission checks.
     */
    public boolean downloadPending = true;
    /**
     * Created in onCreate; the save success callback adds each written file to it and throws if it
     * was never set.
     */
    public ContentListViewModel contentListViewModel;
    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started. Launched by the CHANGE_IMAGE picker, and its result goes to
     * ImagePickedCallback.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickedCallback(this));
    /**
     * Launched by onImagePicked to open CropImageActivity; CropResultCallback receives the cropped
     * result.
     */
    public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));

    public FrameEditImageActivity() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultCallback(this));
    }

    /**
     * Static handler that takes the activity explicitly. A non-OK result code shows a toast. An OK
     * result with no data or no "intent_path" extra does nothing. Otherwise the Uri is turned into
     * a file path and the crop screen is started.
     */
    public static void onImagePicked(FrameEditImageActivity frameEditImageActivity, ActivityResult it) {
        ParamCheck.checkParameter(frameEditImageActivity, "this$0");
        ParamCheck.checkParameter(it, "result");
        if (it.getResultCode() == RESULT_OK) {
            // API 33 added the typed getParcelableExtra overload; older versions use the untyped
            // call, and both return null when the extra is missing.
            Uri selectedImage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (it.getData() == null ? null : it.getData().getParcelableExtra("intent_path", Uri.class)) : (it.getData() == null ? null : it.getData().getParcelableExtra("intent_path"));

            if (selectedImage != null) {
                Intent intent = new Intent(frameEditImageActivity, CropImageActivity.class);
                // The crop screen receives the path string from UriHelper, not the Uri, under the
                // key "uri".
                String imagePath = UriHelper.getPath(frameEditImageActivity, selectedImage);
                intent.putExtra("uri", imagePath);
                frameEditImageActivity.cropLauncher.launch(intent);
            }
        } else {
            Toast.makeText(frameEditImageActivity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // app.editing.toolbar.ToolsAdapter.ToolListener
    public final void onToolSelected(ToolType toolType) {
        ParamCheck.checkParameter(toolType, "toolType");
        BottomSheetDialogFragment mBottomShowFragment = null;
        switch (toolType) {
            case BRUSH:
                // Turns on drawing mode on the draw editor's brush view before opening the brush
                // sheet; that sheet's size, opacity and colour callbacks then change the same
                // view.
                PhotoEditor photoEditor = this.drawPhotoEditor;
                if (photoEditor != null) {
                    BrushDrawingView drawingView = photoEditor.brushDrawingView;
                    if (drawingView != null) {
                        drawingView.setBrushDrawingMode(true);
                    }
                }
                getBinding().currentToolText.setText(R.string.label_brush);
                mBottomShowFragment = this.brushSheet;
                break;
            case TEXT:
                // Opens the text dialog with empty text, white colour and no typeface, and
                // attaches a TextEditorCallback to receive the finished text.
                AddTextDialogFragment.showAddTextDialog(this, "", ContextCompat.getColor(this, R.color.white), 17, null).textDoneListener = new TextEditorCallback(this, 4);
                return;
            case ERASER:
                // Turns drawing on by setting the flag directly and changes the shared paint to
                // the eraser width with the CLEAR transfer mode, so strokes wipe pixels to
                // transparent instead of painting over them.
                if (this.drawPhotoEditor != null) {
                    BrushDrawingView drawingView2 = this.drawPhotoEditor.brushDrawingView;
                    if (drawingView2 != null) {
                        drawingView2.drawingEnabled = true;
                        Paint paint = drawingView2.drawPaint;
                        paint.setStrokeWidth(drawingView2.eraserSize);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                }
                getBinding().currentToolText.setText(R.string.label_eraser_mode);
                return;
            case FILTER:
                getBinding().currentToolText.setText(R.string.label_filter);
                // Slides the filter list in; the label set here is put back to the app name when
                // back closes the panel.
                toggleFilterPanel(true);
                return;
            case EMOJI:
                mBottomShowFragment = this.emojiSheet;
                break;
            case STICKER:
                // A new sticker fragment replaces whatever the popup frame holds, and a back-stack
                // entry is added, so onBackPressed pops it before it checks the filter panel.
                StickerSheetFragment stickerFragment = new StickerSheetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.popup_framelayout, stickerFragment);
                // the sticker panel goes on the back stack under its fragment id
                String backStackName = "" + stickerFragment.getId();
                if (!transaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.addToBackStack(backStackName);
                transaction.commit();
                return;
            case CHANGE_IMAGE:
                // If the media permission check fails, the picker is not opened and nothing else
                // happens in this method.
                Boolean status = Utils.verifyMediaImagesPermissions(this);
                ParamCheck.checkExpression(status, "verifyMediaImagesPermissions(this)");
                if (status) {
                    PickerBuilder pickerBuilder = new ImagePicker(this).imageEngine(new AppLog());
                    PickerSpec feature = pickerBuilder.spec;
                    feature.getClass();
                    // One item at most, together with singleSelection below.
                    PickerSpec.maxSelectable = 1;
                    PickerSpec.singleSelection = true;
                    // Only JPEG, PNG and GIF are offered; the theme colours are white and the text
                    // colour is black.
                    pickerBuilder.mimeTypes(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF));
                    pickerBuilder.themeColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                    int parseColor = Color.parseColor("#000000");
                    feature.getClass();
                    PickerSpec.textColor = parseColor;
                    feature.getClass();
                    PickerSpec.showPreview = true;
                    feature.getClass();
                    PickerSpec.countable = false;
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
                    feature.getClass();
                    PickerSpec.backIcon = drawable;
                    // The pick comes back through imagePickerLauncher to ImagePickedCallback,
                    // which leads to onImagePicked and then to cropping.
                    pickerBuilder.launch(this.imagePickerLauncher);
                    return;
                }
                return;
            case DOWNLOAD:
                // Set before the check so that a permission grant that arrives later through
                // onPermissionResult still chooses saving.
                this.downloadPending = true;
                Boolean status2 = Utils.verifyMediaImagesPermissions(this);
                ParamCheck.checkExpression(status2, "verifyMediaImagesPermiss\u2026s@FrameEditImageActivity)");
                if (status2) {
                    // Without an earned reward, addWatermark() runs on the main editor before the save. The
                    // save callback then calls removeWatermark() after a successful write, so keep the two calls
                    // paired.
                    if (!this.rewardEarned) {
                        if (this.mainPhotoEditor != null) {
                            this.mainPhotoEditor.addWatermark();
                        }
                    }
                    saveImageToGallery();
                    return;
                }
                return;
            case SHARE:
                // Set to false before the check so that a later permission grant chooses sharing
                // rather than saving.
                this.downloadPending = false;
                Boolean status3 = Utils.verifyMediaImagesPermissions(this);
                ParamCheck.checkExpression(status3, "verifyMediaImagesPermiss\u2026s@FrameEditImageActivity)");
                if (status3) {
                    // Same watermark pairing as DOWNLOAD; the share callbacks remove it after the
                    // write.
                    if (!this.rewardEarned) {
                        if (this.mainPhotoEditor != null) {
                            this.mainPhotoEditor.addWatermark();
                        }
                    }
                    shareImage();
                    return;
                }
                return;
            case UNDO:
                // Undo and redo act only on the main editor, and do nothing while it is null.
                if (this.mainPhotoEditor != null) {
                    this.mainPhotoEditor.undo();
                    return;
                }
                return;
            case REDO:
                if (this.mainPhotoEditor != null) {
                    this.mainPhotoEditor.redo();
                    return;
                }
                return;
            default:
                return;
        }
        // Only BRUSH and EMOJI reach this line, with the brush sheet or the emoji sheet.
        showSheet(mBottomShowFragment);
    }

    /**
     * A null sheet is ignored, and so is one already added. Showing an added DialogFragment again
     * would throw an IllegalStateException, so repeated taps on the same tool are harmless.
     */
    public final void showSheet(BottomSheetDialogFragment sheet) {
        if (sheet != null) {
            if (!sheet.isAdded()) {
                sheet.show(getSupportFragmentManager(), sheet.getTag());
                return;
            }
        }
    }

    @Override // editor.OnPhotoEditorListener
    public final void onStartViewChange(ViewType viewType) {
        ParamCheck.checkParameter(viewType, "viewType");
        Log.d("photoEditor", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override // editor.OnPhotoEditorListener
    public final void onStopViewChange(ViewType viewType) {
        ParamCheck.checkParameter(viewType, "viewType");
        Log.d("photoEditor", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override // editor.OnPhotoEditorListener
    public final void onAddView(ViewType viewType, int numberOfAddedViews) {
        ParamCheck.checkParameter(viewType, "viewType");
        Log.d("photoEditor", "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + ']');
    }

    @Override // editor.OnPhotoEditorListener
    public final void onRemoveView(ViewType viewType, int numberOfAddedViews) {
        ParamCheck.checkParameter(viewType, "viewType");
        Log.d("photoEditor", "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + ']');
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ParamCheck.checkParameter(view, "view");
        if (view.getId() == R.id.imgClose) {
            CloseAction.perform();
            onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (this.filterVisible) {
            Log.d("status", " 1");
            toggleFilterPanel(false);
            getBinding().currentToolText.setText(R.string.app_name);
            return;
        }
        String str = this.source;
        // A null or empty source skips the home restart and falls through to the dialog.
        if (str != null && str.length() > 0 && (ParamCheck.areEqual(this.source, "link") || ParamCheck.areEqual(this.source, "notification"))) {
            Intent intent = new Intent(this, HomeActivity.class);
            // Home starts as a fresh task with its parent stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The home intent goes onto a new task stack with its parents, and super.onBackPressed
            // then finishes this screen.
            TaskStackBuilder create = TaskStackBuilder.create(this);
            create.addNextIntentWithParentStack(intent);
            create.startActivities();
            super.onBackPressed();
            return;
        }
        // For any other launch, a three-button dialog asks about saving; the listener classes
        // decide what Save, Cancel and Discard do.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String string = getString(R.string.msg_save_image);
        builder.setMessage(string);
        PermissionRetryClickListener retryClickListener = new PermissionRetryClickListener(this, 0);
        builder.setPositiveButton("Save", retryClickListener);
        DismissClickListener cancelClickListener = new DismissClickListener(0);
        builder.setNegativeButton("Cancel", cancelClickListener);
        NavigateHomeClickListener discardClickListener = new NavigateHomeClickListener(this, 0);
        builder.setNeutralButton("Discard", discardClickListener);
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as the content view before anything else, because
        // getBinding throws while binding is null. The ViewModel is scoped to this activity.
        super.onCreate(savedInstanceState);
        this.binding = EditImageBinding.inflate(getLayoutInflater());
        setContentView(getBinding().rootLayout);
        this.contentListViewModel = new ViewModelProvider(this).get(ContentListViewModel.class);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has set the content view. It shows the shimmer loader and hides the
        // editing groups until an image source from the intent switches them.
        super.onPostCreate(savedInstanceState);
        // start the loader animation unless it is already running
        if (!getBinding().loaderImage.isShimmerStarted()) {
            getBinding().loaderImage.startShimmer();
        }
        getBinding().shimmerLayout.setVisibility(View.VISIBLE);
        getBinding().editLayoutGroup.setVisibility(View.GONE);
        getBinding().secondaryGroup.setVisibility(View.GONE);
        getBinding().closeImage.setOnClickListener(this);
        getBinding().shareText.setOnClickListener(new ActivityLaunchClickListener(this, 2));
        getBinding().downloadText.setOnClickListener(new DownloadClickListener(this, 3));
        getBinding().removeLogoButton.setOnClickListener(new RemoveLogoClickListener(this, 1));
        AdConfigManager.getInstance().getClass();
        // The rewarded ad manager is a singleton, and each ad is loaded only when it is not
        // already held, so reopening this screen reuses ads that are already loaded.
        RewardedAdManager m = RewardedAdManager.getInstance();
        if (m.ad == null) {
            m.loadAd(this);
        }
        if (m.rewardedAd == null) {
            m.loadRewardedAd(this);
        }
        // The remove-logo button starts hidden.
        getBinding().removeLogoButton.setVisibility(View.GONE);
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        // The brush and emoji sheets are created once per activity instance, and both report to
        // this activity.
        this.brushSheet = new BrushPropertiesSheet();
        this.emojiSheet = new EmojiSheet();
        this.emojiSheet.emojiListener = this;
        BrushPropertiesSheet brushFragment = this.brushSheet;
        ParamCheck.checkNotNull(brushFragment);
        brushFragment.propertiesListener = this;
        // The tools list and the filter list both scroll vertically; only the tools list gets an
        // adapter here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().constraintToolsRecycler.setLayoutManager(layoutManager);
        getBinding().constraintToolsRecycler.setAdapter(this.frameAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().filterViewRecycler.setLayoutManager(layoutManager2);

        // All three editors wrap the same photoEditorView and differ only in the constructor flag
        // and setTouchEnabled.
        PhotoEditor.Builder drawEditorBuilder = new PhotoEditor.Builder(this, getBinding().photoEditorView, false);
        drawEditorBuilder.setTouchEnabled(true);
        this.drawPhotoEditor = new PhotoEditor(drawEditorBuilder);

        PhotoEditor.Builder baseEditorBuilder = new PhotoEditor.Builder(this, getBinding().photoEditorView, true);
        baseEditorBuilder.setTouchEnabled(false);
        this.baseImageEditor = new PhotoEditor(baseEditorBuilder);

        PhotoEditor.Builder mainEditorBuilder = new PhotoEditor.Builder(this, getBinding().photoEditorView, true);
        mainEditorBuilder.setTouchEnabled(true);
        this.mainPhotoEditor = new PhotoEditor(mainEditorBuilder);
        // All three editors report view changes to this activity, whose callbacks only log them.
        if (this.drawPhotoEditor != null) {
            this.drawPhotoEditor.setOnPhotoEditorListener(this);
        }
        if (this.baseImageEditor != null) {
            this.baseImageEditor.setOnPhotoEditorListener(this);
        }
        if (this.mainPhotoEditor != null) {
            this.mainPhotoEditor.setOnPhotoEditorListener(this);
        }
        // A url hides the loader, shows the editing layout, loads the url into the base editor and
        // keeps it in imageUrl. If "path" is also present, the next block clears the views and
        // loads the same url again alongside the path bitmap.
        if (getIntent().hasExtra("url")) {
            String imageUrl = getIntent().getStringExtra("url");
            if (getIntent().hasExtra("is_from")) {
                this.source = getIntent().getStringExtra("is_from");
            }

            // The loader is stopped only while it is running.
            if (getBinding().loaderImage.isShimmerStarted()) {
                getBinding().loaderImage.stopShimmer();
            }
            getBinding().shimmerLayout.setVisibility(View.GONE);
            getBinding().editLayoutGroup.setVisibility(View.VISIBLE);

            if (this.baseImageEditor != null) {
                this.baseImageEditor.loadImage(imageUrl);
            }
            this.imageUrl = imageUrl;
        }
        // A null "path" value skips loading. A path shows the editing layout as a url does.
        if (getIntent().hasExtra("path")) {
            String selectedImagePath = getIntent().getStringExtra("path");
            if (selectedImagePath != null) {
                // Unlike the url branch, the shimmer is stopped here without first checking that
                // it is running.
                getBinding().loaderImage.stopShimmer();
                getBinding().shimmerLayout.setVisibility(View.GONE);
                getBinding().editLayoutGroup.setVisibility(View.VISIBLE);
                loadImageFromPath(selectedImagePath);
            }
        }
    }

    /**
     * Order matters: clearAllViews() runs on the draw and base editors, then the decoded bitmap goes to the
     * draw editor, the base editor gets the url again, and finally bringViewsToFront() runs on the main editor.
     */
    public final void loadImageFromPath(String selectedImagePath) {
        // Any exception thrown in these steps is logged and swallowed, and the editing layout
        // stays visible.
        try {
            if (this.drawPhotoEditor != null) {
                this.drawPhotoEditor.clearAllViews();
            }
            if (this.baseImageEditor != null) {
                this.baseImageEditor.clearAllViews();
            }
            // BitmapFactory.decodeFile returns null for a missing or undecodable file rather than
            // throwing. That null is passed straight to addImage().
            Bitmap selectedImage = BitmapFactory.decodeFile(selectedImagePath);
            if (this.drawPhotoEditor != null) {
                this.drawPhotoEditor.addImage(selectedImage, getBinding().binImage, getBinding().deleteImage, getBinding().secondaryGroup, getBinding().binText, getBinding().editImageRecycleBin);
            }
            if (this.baseImageEditor != null) {
                this.baseImageEditor.loadImage(this.imageUrl);
            }
            if (this.mainPhotoEditor != null) {
                this.mainPhotoEditor.bringViewsToFront();
            }

        } catch (Exception e) {
            Log.e("status", " error : " + e.getMessage());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public final void onPermissionResult(String permission, boolean granted) {
        ParamCheck.checkParameter(permission, "permission");
        if (granted) {
            // The same watermark step as the DOWNLOAD and SHARE tools, which the save callbacks undo.
            if (!this.rewardEarned && this.mainPhotoEditor != null) {
                this.mainPhotoEditor.addWatermark();
            }
            if (this.downloadPending) {
                saveImageToGallery();
            } else {
                shareImage();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ParamCheck.checkParameter(permissions, "permissions");
        ParamCheck.checkParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a result is handled, and only the first permission's result is
        // read.
        if (requestCode == 1 && grantResults.length > 0 && permissions.length > 0) {
            boolean z = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            String str = permissions[0];
            ParamCheck.checkNotNull(str);
            onPermissionResult(str, z);
        }
    }

    /**
     * Checks the permission again, so a call without it does nothing. The file name adds the
     * current milliseconds, so a clock value of 123456 gives WishMe_Photo123456.png.
     */
    public final void saveImageToGallery() {
        Boolean status = Utils.verifyMediaImagesPermissions(this);
        ParamCheck.checkExpression(status, "verifyMediaImagesPermiss\u2026s@FrameEditImageActivity)");
        if (status) {
            showLoading();
            File file = Utils.getImageFile("WishMe_Photo" + System.currentTimeMillis() + ".png");
            try {
                // Creates an empty file before the editor writes to it. An IOException here goes
                // to the catch below, which hides the loader and shows the message when it is not
                // null.
                file.createNewFile();
                SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                // Views are kept after the save, so the user can keep editing, and transparent
                // pixels stay transparent in the PNG.
                settingsBuilder.setClearViewsEnabled(false);
                settingsBuilder.setTransparencyEnabled(true);
                SaveSettings saveSettings = new SaveSettings(settingsBuilder);
                // The output is rendered by the draw editor.
                PhotoEditor photoEditor = this.drawPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override // PhotoEditor.OnSaveListener
                        public final void onSuccess(String imagePath) {
                            ParamCheck.checkParameter(imagePath, "imagePath");
                            FrameEditImageActivity photoEditActivity = FrameEditImageActivity.this;
                            // Pairs with the addWatermark() call made before the save when no reward has been
                            // earned.
                            if (!photoEditActivity.rewardEarned) {
                                if (photoEditActivity.mainPhotoEditor != null) {
                                    photoEditActivity.mainPhotoEditor.removeWatermark();
                                }
                            }
                            File image = file;
                            // The file is checked again after the editor reports success. A
                            // missing file hides the loader and shows a toast.
                            if (!image.exists()) {
                                photoEditActivity.hideLoading();
                                Toast.makeText(photoEditActivity, "unable to save image", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            photoEditActivity.hideLoading();
                            // Adds the saved path to the view model list, then scans the file so
                            // the media store picks it up; MediaScanListener handles the scan
                            // completion.
                            ContentItem contentItem = new ContentItem(image.getAbsolutePath());
                            ContentListViewModel contentListViewModel = photoEditActivity.contentListViewModel;
                            if (contentListViewModel == null) {
                                ParamCheck.throwUninitialized("mContentListViewModel");
                                throw null;
                            }
                            contentListViewModel.addItem(contentItem);
                            FileProvider.getUriForFile(photoEditActivity.getApplicationContext(), photoEditActivity.getPackageName() + ".provider", image);
                            MediaScannerConnection.scanFile(photoEditActivity, new String[]{image.getAbsolutePath()}, null, new MediaScanListener(photoEditActivity, image, 0));
                        }

                        @Override // PhotoEditor.OnSaveListener
                        public final void onFailure(Exception exception) {
                            ParamCheck.checkParameter(exception, "exception");
                            // Removes the watermark under the same condition as the success path,
                            // then hides the loader and reports the failure.
                            if (!rewardEarned && mainPhotoEditor != null) {
                                mainPhotoEditor.removeWatermark();
                            }
                            ContextActivity activity = FrameEditImageActivity.this;
                            activity.hideLoading();
                            activity.showMessage("Failed to save Image");
                        }
                    });
                }

            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();

                String message = e.getMessage();
                if (message != null) {
                    showMessage(message);
                }
            }
        }
    }

    /**
     * Writes to one fixed cache file, temp.png, deleting any previous copy first so each share
     * starts from a new empty file. Unlike saving, it adds nothing to the view model, and
     * MediaScanNotifier handles the scan completion.
     */
    public final void shareImage() {
        Boolean status = Utils.verifyMediaImagesPermissions(this);
        ParamCheck.checkExpression(status, "verifyMediaImagesPermiss\u2026s@FrameEditImageActivity)");
        if (status) {
            showLoading();
            File file = new File(getCacheDir(), "temp.png");
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                settingsBuilder.setClearViewsEnabled(false);
                settingsBuilder.setTransparencyEnabled(true);
                SaveSettings saveSettings = new SaveSettings(settingsBuilder);
                PhotoEditor photoEditor = this.drawPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override // PhotoEditor.OnSaveListener
                        public final void onSuccess(String imagePath) {
                            ParamCheck.checkParameter(imagePath, "imagePath");
                            FrameEditImageActivity shareActivity = FrameEditImageActivity.this;
                            if (!shareActivity.rewardEarned) {
                                if (shareActivity.mainPhotoEditor != null) {
                                    shareActivity.mainPhotoEditor.removeWatermark();
                                }
                            }
                            File image = file;
                            if (!image.exists()) {
                                shareActivity.hideLoading();
                                Toast.makeText(shareActivity, "unable to save image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shareActivity.hideLoading();
                            // The success path then mirrors saving: watermark removal, an
                            // existence check, hiding the loader and a media scan.
                            FileProvider.getUriForFile(shareActivity.getApplicationContext(), shareActivity.getPackageName() + ".provider", image);
                            MediaScannerConnection.scanFile(shareActivity, new String[]{image.getAbsolutePath()}, null, new MediaScanNotifier(shareActivity, image, 0));
                        }

                        @Override // PhotoEditor.OnSaveListener
                        public final void onFailure(Exception exception) {
                            ParamCheck.checkParameter(exception, "exception");
                            if (!rewardEarned && mainPhotoEditor != null) {
                                mainPhotoEditor.removeWatermark();
                            }
                            ContextActivity shareActivity = FrameEditImageActivity.this;
                            shareActivity.hideLoading();
                            shareActivity.showMessage("Failed to save Image");
                        }
                    });
                }

            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();

                String message = e.getMessage();
                if (message != null) {
                    showMessage(message);
                }
            }
        }
    }

    @Override
    public final void onBrushSizeChanged(int brushSize) {
        PhotoEditor photoEditor = this.drawPhotoEditor;
        if (photoEditor != null) {
            float f = brushSize;
            BrushDrawingView drawingView = photoEditor.brushDrawingView;
            if (drawingView != null) {
                drawingView.setBrushSize(f);
            }
        }
        getBinding().currentToolText.setText(R.string.label_brush);
    }

    @Override
    public final void onOpacityChanged(int opacity) {
        PhotoEditor photoEditor = this.drawPhotoEditor;
        if (photoEditor != null) {
            BrushDrawingView drawingView = photoEditor.brushDrawingView;
            if (drawingView != null) {
                // Converts a 0 to 100 percentage to a 0 to 255 alpha value. For example, 50 gives
                // 0.5 times 255, which is 127.5 and truncates to 127; 100 gives 255 and 0 gives 0.
                drawingView.setOpacity((int) ((opacity / 100.0d) * 255.0d));
            }
        }
        getBinding().currentToolText.setText(R.string.label_brush);
    }

    /**
     * A null binding calls ParamCheck.throwUninitialized; if that call returns, throw null ends
     * the method with a NullPointerException.
     */
    public final EditImageBinding getBinding() {
        EditImageBinding editImageBinding = this.binding;
        if (editImageBinding != null) {
            return editImageBinding;
        }
        ParamCheck.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onBrushColorChanged(int color) {
        PhotoEditor photoEditor = this.drawPhotoEditor;
        if (photoEditor != null) {
            BrushDrawingView drawingView = photoEditor.brushDrawingView;
            if (drawingView != null) {
                drawingView.setBrushColor(color);
            }
        }
        getBinding().currentToolText.setText(R.string.label_brush);
    }

    @Override
    public final void onEmojiSelected(String emojiUnicode) {
        ParamCheck.checkParameter(emojiUnicode, "emojiUnicode");
        PhotoEditor photoEditor = this.mainPhotoEditor;
        if (photoEditor != null) {
            photoEditor.addEmoji(emojiUnicode, getBinding().binImage, getBinding().deleteImage, getBinding().secondaryGroup, getBinding().binText, getBinding().editImageRecycleBin);
        }
        getBinding().currentToolText.setText(R.string.label_emoji);
        if (!MyApplication.instance.isSettingEnabled("emoji")) {
            InstructionDialog instructionDialog = new InstructionDialog(this, "emoji");
            instructionDialog.show();
            instructionDialog.setCancelable(true);
            Window window = instructionDialog.getWindow();
            ParamCheck.checkNotNull(window);
            // The size is set after show(), once the dialog's window exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        PhotoEditor photoEditor = this.mainPhotoEditor;
        if (photoEditor != null) {
            photoEditor.addImage(bitmap, getBinding().binImage, getBinding().deleteImage, getBinding().secondaryGroup, getBinding().binText, getBinding().editImageRecycleBin);
        }
        getBinding().currentToolText.setText(R.string.label_sticker);
    }

    @Override
    public final void onEditTextChangeListener(View rootView, String text, int colorCode, int gravity, TypefaceHolder typefaceHolder) {
        ParamCheck.checkParameter(rootView, "rootView");
        ParamCheck.checkParameter(text, "text");
        AddTextDialogFragment addTextDialogFragment = AddTextDialogFragment.showAddTextDialog(this, text, colorCode, gravity, typefaceHolder);
        addTextDialogFragment.textDoneListener = new TextStyleListener(this, rootView, typefaceHolder, 0);
    }

    /**
     * When visible, the filter recycler's start and end are both pinned to the parent, so it spans
     * the full width. When hidden, its start is tied to the parent's end and its end is cleared,
     * which parks its left edge at the parent's right edge, off screen.
     */
    public final void toggleFilterPanel(boolean visible) {
        this.filterVisible = visible;
        EditImageBinding binding = getBinding();
        // Cloning from the live layout on each call makes every edit start from the current
        // constraints, not from a stale copy.
        constraintSet.clone(binding.mainFrameLayout);
        if (visible) {
            constraintSet.clear(getBinding().filterViewRecycler.getId(), ConstraintSet.START);
            constraintSet.connect(getBinding().filterViewRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(getBinding().filterViewRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.connect(getBinding().filterViewRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(getBinding().filterViewRecycler.getId(), ConstraintSet.END);
        }
        Transition transition = new ChangeBounds();
        transition.setDuration(350L);
        // The bounds change lasts 350 ms with an anticipate-overshoot curve of tension 1.0.
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        ConstraintLayout constraintLayout = getBinding().mainFrameLayout;
        ParamCheck.checkNotNull(constraintLayout);
        // The delayed transition starts before constraintSet.applyTo applies the new constraints, so the
        // bounds change is animated rather than jumping.
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        constraintSet.applyTo(getBinding().mainFrameLayout);
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ParamCheck.checkParameter(rewardItem, "rewardItem");
        AppLog.log("onUserEarnedReward from RewardedInterstitialAd");
        this.rewardEarned = true;
        // IndexedTask runs 2000 ms later on the looper of the thread that calls this method.
        new Handler().postDelayed(new IndexedTask(this, 4), 2000L);
    }
}
