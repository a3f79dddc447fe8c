/*
 * Runs an image-editing screen in which three PhotoEditor instances share one photoEditorView:
 * mPhotoEditor drives the brush and exports, mBackgroundEditor shows the image from the "url"
 * extra, and mOverlayEditor holds text, emoji, stickers, undo and redo. onCreate builds the
 * binding and view model, and onPostCreate wires the tools, ads and editors and loads the starting
 * image. Tool taps arrive in onToolSelected, which either acts at once or opens a bottom sheet
 * whose callbacks come back through the listener methods. Download and share add a watermark
 * unless isRewarded is set, export through mPhotoEditor, and take the watermark off again in the
 * save callbacks. A rewarded ad sets isRewarded and replays the last save or share two seconds
 * later. Picking a new image goes through the picker and then the crop screen before loadImage
 * replaces the pictures.
 */
package com.zalvovel.goodmorning.weldania;

import android.app.Dialog;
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
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CropImageActivity;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.weldania.tools.ToolType;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;

import app.callbacks.DelegatingCallback;
import app.editing.toolbar.ToolsAdapter;

import app.ads.RewardedAdManager;

import ads.AdConfigManager;
import base.ContextActivity;

import app.binding.EditImageBinding;

import weldania.handlers.InstructionDialog;
import weldania.handlers.PermissionRetryClickListener;

import editor.BrushDrawingView;
import editor.OnPhotoEditorListener;
import fonts.TypefaceHolder;

import helpers.UriHelper;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;

import logging.AppLog;

import models.ContentItem;

import picker.ImagePicker;
import picker.PickerBuilder;
import picker.PickerSpec;

import viewmodel.ContentListViewModel;

public final class StoryEditImageActivity extends ContextActivity implements OnPhotoEditorListener, View.OnClickListener,
        BrushPropertiesSheet.PropertiesListener, EmojiSheet.EmojiListener, ToolsAdapter.ToolListener,
        StickerAdapter.StickerListener, OnUserEarnedRewardListener {

    /**
     * Owns the brush: every brush, opacity, size, colour and eraser change goes to its
     * brushDrawingView. saveImage and shareImage also export through this editor.
     */
    public PhotoEditor mPhotoEditor;
    /**
     * Built with touch disabled, so it only displays the image loaded from mImageUrl.
     */
    public PhotoEditor mBackgroundEditor;
    /**
     * Receives every item the user adds or edits (text, emoji, sticker bitmaps, watermark), and
     * undo and redo act on this editor only.
     */
    public PhotoEditor mOverlayEditor;
    /**
     * Set only from the "url" extra in onPostCreate. loadImage passes it back to mBackgroundEditor
     * after each reload.
     */
    public String mImageUrl;
    /**
     * Only the values "link" and "notification" change what onBackPressed does.
     */
    public String mIsFrom;
    public BrushPropertiesSheet mPropertiesBSFragment;
    public EmojiSheet mEmojiBSFragment;
    /**
     * Written only by showFilter. onBackPressed reads it, so the first back press closes an open
     * filter panel before anything else happens.
     */
    public boolean mIsFilterVisible;
    /**
     * Set only by onUserEarnedReward, and nothing in this class clears it. Once it is true,
     * download and share skip both the watermark add and the matching remove.
     */
    public boolean isRewarded;
    public ContentListViewModel mContentListViewModel;
    public EditImageBinding b;
    /**
     * The adapter gets this activity as its ToolListener, so each tool row it shows calls back
     * into onToolSelected.
     */
    public final ToolsAdapter mEditingToolsAdapter = new ToolsAdapter(this);
    /**
     * Reused by every showFilter call. It is re-cloned from the layout each time, so no constraint
     * edits carry over between calls.
     */
    public final ConstraintSet mConstraintSet = new ConstraintSet();
    // true when the pending action is a download, false when it is a share
    public boolean isDownload = true;

    /**
     * Field initialisers run during construction, before the activity starts, which is when the
     * activity result API requires launchers to be registered.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handlePickedImage);

    public final ActivityResultLauncher<Intent> cropImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled crop or a missing "path" extra leaves the current image unchanged.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String path = result.getData().getStringExtra("path");
                    if (path != null) {
                        loadImage(path);
                    }
                }
            });

    public StoryEditImageActivity() {
        // The launcher returned here is not stored. Its results go to a DelegatingCallback bound
        // to this activity.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DelegatingCallback(this));
    }

    /**
     * First step of the change-image flow: picker result, then crop screen, then
     * cropImageLauncher, then loadImage.
     */
    private void handlePickedImage(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Uri uri;
            // From API 33 the class-typed getParcelableExtra overload is used. Older releases only
            // have the untyped one, so the result is cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (data == null) {
                    uri = null;
                } else {
                    uri = data.getParcelableExtra("intent_path", Uri.class);
                }
            } else if (data == null) {
                uri = null;
            } else {
                uri = (Uri) data.getParcelableExtra("intent_path");
            }
            // A successful result with no "intent_path" Uri ends here silently. Only a non-OK
            // result code shows the cancel toast.
            if (uri != null) {
                Intent cropIntent = new Intent(this, CropImageActivity.class);
                // The crop screen receives a file path string resolved by UriHelper, not the Uri
                // itself.
                cropIntent.putExtra("uri", UriHelper.getPath(this, uri));
                cropImageLauncher.launch(cropIntent);
            }
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onToolSelected(ToolType toolType) {
        // Only BRUSH and EMOJI break out of the switch to reach showBottomSheetDialogFragment.
        // Every other case returns from inside it.
        BottomSheetDialogFragment fragment;
        switch (toolType) {
            case BRUSH: {
                if (mPhotoEditor != null) {
                    BrushDrawingView brushView = mPhotoEditor.brushDrawingView;
                    if (brushView != null) {
                        brushView.setBrushDrawingMode(true);
                    }
                }
                getBinding().currentToolText.setText(R.string.label_brush);
                fragment = mPropertiesBSFragment;
                break;
            }
            case TEXT: {
                // The dialog opens empty, in white, centred, with no typeface holder. The done
                // callback passes only the text and colour to addText; the dialog's typeface and
                // gravity are ignored.
                AddTextDialogFragment.showAddTextDialog(this, "", ContextCompat.getColor(this, R.color.white), Gravity.CENTER, null).textDoneListener =
                        (inputText, colorCode, typeface, gravity) -> {
                            if (mOverlayEditor != null) {
                                mOverlayEditor.addText(inputText, colorCode);
                            }
                        };
                return;
            }
            case ERASER: {
                if (mPhotoEditor != null) {
                    BrushDrawingView brushView = mPhotoEditor.brushDrawingView;
                    if (brushView != null) {
                        // Switch the brush into eraser mode: clear pixels with the eraser stroke width
                        brushView.drawingEnabled = true;
                        // Changes the shared drawPaint in place, so the CLEAR mode and eraser
                        // width stay on the paint until some other call changes them.
                        Paint paint = brushView.drawPaint;
                        paint.setStrokeWidth(brushView.eraserSize);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                }
                getBinding().currentToolText.setText(R.string.label_eraser_mode);
                return;
            }
            case FILTER:
                getBinding().currentToolText.setText(R.string.label_filter);
                showFilter(true);
                return;
            case EMOJI:
                fragment = mEmojiBSFragment;
                break;
            case STICKER: {
                // Added to the fragment back stack, so onBackPressed pops this sheet before it
                // looks at the filter panel or the exit dialog.
                Fragment stickerFragment = new StickerSheetFragment(this);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.popup_framelayout, stickerFragment)
                        .addToBackStack("" + stickerFragment.getId())
                        .commit();
                return;
            }
            case CHANGE_IMAGE: {
                // Without media permission nothing is launched here. The check itself is handled
                // by Utils.
                if (Utils.verifyMediaImagesPermissions(this)) {
                    PickerBuilder pickerBuilder = new ImagePicker(this).imageEngine(new AppLog());
                    // PickerSpec settings are static, so they stay in effect for any later
                    // picker in the same process, not just this one.
                    PickerSpec.maxSelectable = 1;
                    pickerBuilder.mimeTypes(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF));
                    pickerBuilder.themeColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                    PickerSpec.textColor = Color.parseColor("#000000");
                    PickerSpec.countable = true;
                    PickerSpec.showPreview = true;
                    PickerSpec.backIcon = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24);
                    pickerBuilder.lockOrientation();
                    pickerBuilder.launch(pickImageLauncher);
                }
                return;
            }
            case DOWNLOAD: {
                // Remembers which export was asked for, so that onPermissionResult and
                // onUserEarnedReward can replay the same action.
                isDownload = true;
                if (Utils.verifyMediaImagesPermissions(this)) {
                    // The addWatermark() call here is paired with the removeWatermark() call in the save callback; both run
                    // only while isRewarded is false.
                    if (!isRewarded) {
                        if (mOverlayEditor != null) {
                            mOverlayEditor.addWatermark();
                        }
                    }
                    saveImage();
                }
                return;
            }
            case SHARE: {
                // Marks a share, so a later permission grant or reward calls shareImage instead of
                // saveImage.
                isDownload = false;
                if (Utils.verifyMediaImagesPermissions(this)) {
                    if (!isRewarded) {
                        if (mOverlayEditor != null) {
                            mOverlayEditor.addWatermark();
                        }
                    }
                    shareImage();
                }
                return;
            }
            case UNDO: {
                // Undo and redo touch only the overlay editor, not brush strokes drawn through
                // mPhotoEditor.
                AppLog.log("undo");
                if (mOverlayEditor != null) {
                    mOverlayEditor.undo();
                }
                return;
            }
            case REDO: {
                AppLog.log("redo");
                if (mOverlayEditor != null) {
                    mOverlayEditor.redo();
                }
                return;
            }
            default:
                return;
        }
        // Reached only for BRUSH or EMOJI. A null fragment, possible before onPostCreate builds
        // the sheets, is ignored by the helper.
        showBottomSheetDialogFragment(fragment);
    }

    @Override
    public final void onOpacityChanged(int opacity) {
        if (mPhotoEditor != null) {
            BrushDrawingView brushView = mPhotoEditor.brushDrawingView;
            if (brushView != null) {
                // Maps a 0–100 slider value onto the 0–255 alpha range. For example 50 / 100.0 *
                // 255.0 = 127.5, which truncates to 127, and 100 gives 255.
                brushView.setOpacity((int) (opacity / 100.0 * 255.0));
            }
        }
        getBinding().currentToolText.setText(R.string.label_brush);
    }

    @Override
    public final void onEmojiSelected(String emojiUnicode) {
        if (mOverlayEditor != null) {
            // Besides the emoji, the editor receives the bin and delete views plus the secondary
            // group, the same set passed in loadImage and onBitmapReady.
            mOverlayEditor.addEmoji(emojiUnicode, getBinding().binImage, getBinding().deleteImage,
                    getBinding().secondaryGroup, getBinding().binText, getBinding().editImageRecycleBin);
        }
        getBinding().currentToolText.setText(R.string.label_emoji);
        // The emoji instruction dialog is shown each time an emoji is added, until the "emoji"
        // setting is on.
        if (!MyApplication.instance.isSettingEnabled("emoji")) {
            Dialog dialog = new InstructionDialog(this, "emoji");
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Stretches the dialog window to full screen width, with its height wrapped to the
            // content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onEditTextChangeListener(View rootView, String text, int colorCode, int gravity, TypefaceHolder typefaceHolder) {
        AppLog.log("onEditTextchange: text".concat(text));
        // Reopens the text dialog filled with the tapped view's current text, colour, gravity and
        // typeface holder.
        AddTextDialogFragment.showAddTextDialog(this, text, colorCode, gravity, typefaceHolder).textDoneListener =
                (inputText, newColorCode, typeface, newGravity) -> {
                    if (mOverlayEditor != null) {
                        // The rootView passed in names the text view to update. The dialog's new
                        // typeface and gravity are not applied; the original typefaceHolder is
                        // passed back.
                        mOverlayEditor.editText(rootView, inputText, newColorCode, typefaceHolder);
                    }
                };
    }

    public final void saveImage() {
        // The permission is checked again here, because onUserEarnedReward and onPermissionResult
        // call this method directly.
        if (Utils.verifyMediaImagesPermissions(this)) {
            showLoading();
            // The millisecond timestamp gives each download its own file name, for example
            // "WishMe_Photo" + 1700000000000 + ".png".
            final File file = Utils.getOutputFile("WishMe_Photo" + System.currentTimeMillis() + ".png");
            try {
                file.createNewFile();
                SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                // With clearing off, the user's views stay on the canvas after export.
                // Transparency keeps transparent areas of the PNG transparent.
                settingsBuilder.setClearViewsEnabled(false);
                settingsBuilder.setTransparencyEnabled(true);
                SaveSettings saveSettings = new SaveSettings(settingsBuilder);
                if (mPhotoEditor != null) {
                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public final void onSuccess(String imagePath) {
                            // Takes off the watermark that the caller added before saving, under
                            // the same isRewarded condition.
                            if (!isRewarded) {
                                if (mOverlayEditor != null) {
                                    mOverlayEditor.removeWatermark();
                                }
                            }
                            // The file is checked again after the editor reports success. If it is
                            // missing, the loader is hidden and a toast is shown.
                            if (!file.exists()) {
                                hideLoading();
                                Toast.makeText(StoryEditImageActivity.this, "unable to save image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            hideLoading();
                            ContentItem contentItem = new ContentItem(file.getAbsolutePath());
                            // Records the saved file as a ContentItem in the list view model. This
                            // runs only when the file exists.
                            mContentListViewModel.insert(contentItem);
                            FileProvider.getUriForFile(getApplicationContext(),
                                    getPackageName() + ".provider", file);
                            // Makes the new file visible to the media store. The scan callback can
                            // arrive on another thread, so the toast is posted with runOnUiThread.
                            MediaScannerConnection.scanFile(StoryEditImageActivity.this, new String[]{file.getAbsolutePath()}, null,
                                    (path, uri) -> runOnUiThread(() ->
                                            Toast.makeText(StoryEditImageActivity.this, "Image saved", Toast.LENGTH_SHORT).show()));
                        }

                        @Override
                        public final void onFailure(Exception exception) {
                            // On failure the watermark is still removed, so a failed export does
                            // not leave it on the canvas.
                            if (!isRewarded && mOverlayEditor != null) {
                                mOverlayEditor.removeWatermark();
                            }
                            hideLoading();
                            showMessage("Failed to save Image");
                        }
                    });
                }
            } catch (IOException e) {
                // An IOException here comes from createNewFile, before any export starts. A null
                // exception message means no message is shown.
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
     * Follows the same export steps as saveImage, but writes to one fixed cache file and ends in
     * the share sheet rather than in the view model.
     */
    public final void shareImage() {
        if (Utils.verifyMediaImagesPermissions(this)) {
            showLoading();
            // A single "temp.png" in the cache directory is reused for every share. Any older copy
            // is deleted first, so the export writes a fresh file.
            final File file = new File(getCacheDir(), "temp.png");
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                settingsBuilder.setClearViewsEnabled(false);
                settingsBuilder.setTransparencyEnabled(true);
                SaveSettings saveSettings = new SaveSettings(settingsBuilder);
                if (mPhotoEditor != null) {
                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public final void onSuccess(String imagePath) {
                            if (!isRewarded) {
                                if (mOverlayEditor != null) {
                                    mOverlayEditor.removeWatermark();
                                }
                            }
                            if (!file.exists()) {
                                hideLoading();
                                Toast.makeText(StoryEditImageActivity.this, "unable to save image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            hideLoading();
                            FileProvider.getUriForFile(getApplicationContext(),
                                    getPackageName() + ".provider", file);
                            MediaScannerConnection.scanFile(StoryEditImageActivity.this, new String[]{file.getAbsolutePath()}, null,
                                    (path, uri) -> {
                                        // Hand the saved image to the system share sheet
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        // The share sheet is started from inside the media scan
                                        // callback, after the scan of this file completes.
                                        shareIntent.setType("image/*");
                                        // The FileProvider authority is the package name plus
                                        // ".provider". The read grant flag lets the receiving app
                                        // open this content Uri.
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                                                getPackageName() + ".provider", file));
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(Intent.createChooser(shareIntent, null));
                                    });
                        }

                        @Override
                        public final void onFailure(Exception exception) {
                            if (!isRewarded && mOverlayEditor != null) {
                                mOverlayEditor.removeWatermark();
                            }
                            hideLoading();
                            showMessage("Failed to save Image");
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
        if (mPhotoEditor != null) {
            // Widens the int size from the sheet to the float that setBrushSize takes.
            float size = brushSize;
            BrushDrawingView brushView = mPhotoEditor.brushDrawingView;
            if (brushView != null) {
                brushView.setBrushSize(size);
            }
        }
        getBinding().currentToolText.setText(R.string.label_brush);
    }

    public final void showFilter(boolean isVisible) {
        mIsFilterVisible = isVisible;
        // Clones the current constraints of mainFrameLayout so only the filter recycler's START
        // and END edges change below.
        mConstraintSet.clone(getBinding().mainFrameLayout);
        if (isVisible) {
            // When shown, the recycler's start is pinned to the parent's start and its end to the
            // parent's end, so it spans the parent's width.
            mConstraintSet.clear(getBinding().filterViewRecycler.getId(), ConstraintSet.START);
            mConstraintSet.connect(getBinding().filterViewRecycler.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.connect(getBinding().filterViewRecycler.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            // When hidden, the recycler's start is attached to the parent's end and its end
            // constraint is cleared, so it sits past the right edge.
            mConstraintSet.connect(getBinding().filterViewRecycler.getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(getBinding().filterViewRecycler.getId(), ConstraintSet.END);
        }
        Transition transition = new AutoTransition();
        // The 350 ms AutoTransition with an AnticipateOvershoot interpolator animates the
        // constraint change that applyTo makes next.
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        TransitionManager.beginDelayedTransition(getBinding().mainFrameLayout, transition);
        mConstraintSet.applyTo(getBinding().mainFrameLayout);
    }

    @Override
    public final void onBrushColorChanged(int colorCode) {
        if (mPhotoEditor != null) {
            BrushDrawingView brushView = mPhotoEditor.brushDrawingView;
            if (brushView != null) {
                brushView.setBrushColor(colorCode);
            }
        }
        getBinding().currentToolText.setText(R.string.label_brush);
    }

    @Override
    public final void onBackPressed() {
        // The order of checks matters: sheets on the back stack close first, then the filter
        // panel, and only then does the screen exit or ask to save.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (mIsFilterVisible) {
            Log.d("status", " 1");
            AppLog.log("1");
            showFilter(false);
            getBinding().currentToolText.setText(R.string.app_name);
        } else {
            String isFrom = mIsFrom;
            // Screens opened from a link or notification may have nothing behind them in the task.
            // Back therefore starts HomeActivity in a fresh task and then finishes this one.
            if (isFrom != null && isFrom.length() > 0 && ("link".equals(mIsFrom) || "notification".equals(mIsFrom))) {
                AppLog.log("nav to dashboard.");
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TaskStackBuilder builder = TaskStackBuilder.create(this);
                builder.addNextIntentWithParentStack(intent);
                builder.startActivities();
                super.onBackPressed();
            } else {
                AppLog.log("2");
                Log.d("status", " 2");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.msg_save_image));
                // Save is handled by a PermissionRetryClickListener given request code 1. Cancel
                // only closes the dialog, and Discard finishes the activity without saving.
                builder.setPositiveButton("Save", new PermissionRetryClickListener(this, 1));
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                builder.setNeutralButton("Discard", (dialog, which) -> finish());
                builder.create().show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before any getBinding() call, since every view lookup in this
        // class goes through it.
        b = EditImageBinding.inflate(getLayoutInflater());
        setContentView(getBinding().rootLayout);
        // The view model is scoped to this activity. saveImage inserts each saved file through it.
        mContentListViewModel = new ViewModelProvider(this).get(ContentListViewModel.class);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Until an image arrives the shimmer runs, and the editing and secondary groups stay
        // hidden.
        if (!getBinding().loaderImage.isShimmerStarted()) {
            getBinding().loaderImage.startShimmer();
        }
        getBinding().shimmerLayout.setVisibility(View.VISIBLE);
        getBinding().editLayoutGroup.setVisibility(View.GONE);
        getBinding().secondaryGroup.setVisibility(View.GONE);
        getBinding().closeImage.setOnClickListener(this);
        // setOnClickListener keeps only one listener, so this lambda replaces the one set on the
        // line above, and a close tap calls onBackPressed.
        getBinding().closeImage.setOnClickListener(v -> onBackPressed());
        getBinding().downloadText.setOnClickListener(v -> onToolSelected(ToolType.DOWNLOAD));
        getBinding().shareText.setOnClickListener(v -> onToolSelected(ToolType.SHARE));
        // Shows the rewarded interstitial only if one has already loaded, with this activity as
        // the reward listener.
        getBinding().removeLogoButton.setOnClickListener(v -> {
            RewardedAdManager rewardedAdManager = RewardedAdManager.getInstance();
            if (rewardedAdManager.rewardedInterstitialAd != null) {
                rewardedAdManager.rewardedInterstitialAd.show(this, this);
            }
        });
        AdConfigManager.getInstance();
        RewardedAdManager adManager = RewardedAdManager.getInstance();
        // Ads are requested only when the shared manager holds none, which avoids loading them
        // again each time this screen opens.
        if (adManager.interstitialAd == null) {
            adManager.loadInterstitialAd(this);
        }
        if (adManager.rewardedInterstitialAd == null) {
            adManager.loadRewardedInterstitialAd(this);
        }
        // The remove-logo button is hidden as soon as its listener is set, so its listener can
        // only fire if other code makes it visible.
        getBinding().removeLogoButton.setVisibility(View.GONE);
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        // The sheets are built once and reused by onToolSelected. Each has this activity set as
        // its listener for its callbacks.
        mPropertiesBSFragment = new BrushPropertiesSheet();
        (mEmojiBSFragment = new EmojiSheet()).emojiListener = this;
        mPropertiesBSFragment.propertiesListener = this;
        // Both the tools list and the filter list scroll vertically.
        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().constraintToolsRecycler.setLayoutManager(toolsLayoutManager);
        getBinding().constraintToolsRecycler.setAdapter(mEditingToolsAdapter);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getBinding().filterViewRecycler.setLayoutManager(filterLayoutManager);
        // All three editors share photoEditorView. Brush settings go to mPhotoEditor's brush, the url
        // image goes to mBackgroundEditor, and text, emoji, stickers, undo and redo go to
        // mOverlayEditor. Saving and sharing export through mPhotoEditor.
        PhotoEditor.Builder brushEditorBuilder = new PhotoEditor.Builder(this, getBinding().photoEditorView, false);
        brushEditorBuilder.setTouchEnabled(true);
        // All three editors share one view, so their construction order matters, and loadImage
        // refers to all three.
        mPhotoEditor = new PhotoEditor(brushEditorBuilder);
        PhotoEditor.Builder backgroundEditorBuilder = new PhotoEditor.Builder(this, getBinding().photoEditorView, true);
        backgroundEditorBuilder.setTouchEnabled(false);
        mBackgroundEditor = new PhotoEditor(backgroundEditorBuilder);
        PhotoEditor.Builder overlayEditorBuilder = new PhotoEditor.Builder(this, getBinding().photoEditorView, true);
        overlayEditorBuilder.setTouchEnabled(true);
        mOverlayEditor = new PhotoEditor(overlayEditorBuilder);
        AppLog.log("onCreate EditImageActivity");
        if (mPhotoEditor != null) {
            // All three editors report to this activity. The view-change callbacks below only log,
            // while onEditTextChangeListener and onBitmapReady act on the overlay editor.
            mPhotoEditor.setOnPhotoEditorListener(this);
        }
        if (mBackgroundEditor != null) {
            mBackgroundEditor.setOnPhotoEditorListener(this);
        }
        if (mOverlayEditor != null) {
            mOverlayEditor.setOnPhotoEditorListener(this);
        }
        // The url branch and the path branch each stop the shimmer and show the editing layout.
        if (getIntent().hasExtra("url")) {
            String imageUrl = getIntent().getStringExtra("url");
            AppLog.log("IMAGE_URL:" + imageUrl);
            // mIsFrom is read only when a "url" extra is present, so a "path"-only launch always
            // uses the save dialog on back.
            if (getIntent().hasExtra("is_from")) {
                mIsFrom = getIntent().getStringExtra("is_from");
            }
            if (getBinding().loaderImage.isShimmerStarted()) {
                getBinding().loaderImage.stopShimmer();
            }
            getBinding().shimmerLayout.setVisibility(View.GONE);
            getBinding().editLayoutGroup.setVisibility(View.VISIBLE);
            if (mBackgroundEditor != null) {
                // The url is kept in mImageUrl below, so later loadImage calls can restore the
                // same background.
                mBackgroundEditor.loadImage(imageUrl);
            }
            mImageUrl = imageUrl;
        }
        // If both extras are present, the path is loaded second: loadImage clears both editors,
        // adds the bitmap, and reloads the url. If neither is present, the shimmer keeps running.
        if (getIntent().hasExtra("path")) {
            String path = getIntent().getStringExtra("path");
            if (path != null) {
                getBinding().loaderImage.stopShimmer();
                getBinding().shimmerLayout.setVisibility(View.GONE);
                getBinding().editLayoutGroup.setVisibility(View.VISIBLE);
                loadImage(path);
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AppLog.log("onUserEarnedReward from RewardedInterstitialAd");
        isRewarded = true;
        // After the 2000 ms delay the last requested export runs, now with isRewarded true, so no
        // watermark is added or removed.
        new Handler().postDelayed(() -> {
            if (isDownload) {
                saveImage();
            } else {
                shareImage();
            }
        }, 2000L);
    }

    @Override
    public final void onPermissionResult(String permission, boolean granted) {
        if (granted) {
            // The same watermark step as the DOWNLOAD and SHARE tools, which the save callbacks undo.
            if (!isRewarded && mOverlayEditor != null) {
                mOverlayEditor.addWatermark();
            }
            // isDownload still holds the value set by the last DOWNLOAD or SHARE tap, and it
            // starts as true.
            if (isDownload) {
                saveImage();
            } else {
                shareImage();
            }
        }
    }

    @Override
    public final void onStartViewChange(ViewType viewType) {
        Log.d("photoEditor", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Returns null before onCreate runs, so every method here that uses the binding depends on
     * onCreate having run first.
     */
    public final EditImageBinding getBinding() {
        return b;
    }

    /**
     * Calls clearAllViews() on the photo and background editors before decoding the new file. The url image is
     * then reapplied from mImageUrl, which is null when no "url" extra arrived.
     * BitmapFactory.decodeFile returns null for an unreadable file, and that null is passed on to
     * addImage(). Any exception is logged and swallowed.
     */
    public final void loadImage(String path) {
        try {
            if (mPhotoEditor != null) {
                // Both editors are cleared before the new file is decoded, so the old picture and
                // background do not remain.
                mPhotoEditor.clearAllViews();
            }
            if (mBackgroundEditor != null) {
                mBackgroundEditor.clearAllViews();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (mPhotoEditor != null) {
                mPhotoEditor.addImage(bitmap, getBinding().binImage, getBinding().deleteImage,
                        getBinding().secondaryGroup, getBinding().binText, getBinding().editImageRecycleBin);
            }
            AppLog.log("EditImageActivity result bitmap3");
            if (mBackgroundEditor != null) {
                // Reloads the background after the new bitmap is added.
                mBackgroundEditor.loadImage(mImageUrl);
            }
            if (mOverlayEditor != null) {
                // Called last, after both images are placed, so it works on the final set of
                // views.
                mOverlayEditor.bringViewsToFront();
            }
        } catch (Exception e) {
            Log.e("status", " error : " + e.getMessage());
        }
    }

    /**
     * The null check covers sheets not yet built. isAdded stops a second show of a sheet that is
     * already attached, which the fragment manager would reject.
     */
    public final void showBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
        if (fragment != null && !fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        }
    }

    @Override
    public final void onStopViewChange(ViewType viewType) {
        Log.d("photoEditor", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public final void onAddView(ViewType viewType, int numberOfAddedViews) {
        Log.d("photoEditor",
                "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public final void onRemoveView(ViewType viewType, int numberOfAddedViews) {
        Log.d("photoEditor",
                "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onClick(View view) {
        // Reacts only to a view with id imgClose. The closeImage view no longer routes here,
        // because its listener was replaced in onPostCreate.
        if (view.getId() == R.id.imgClose) {
            CloseAction.perform();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The super call keeps the default permission dispatch before this class checks its own
        // request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the media permission request issued before saving or sharing
        if (requestCode == 1 && grantResults.length > 0 && permissions.length > 0) {
            // Only the first permission in the request decides the outcome.
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            String permission = permissions[0];
            onPermissionResult(permission, granted);
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (mOverlayEditor != null) {
            // Adds the bitmap to the overlay editor as a movable item with the same bin and delete
            // views as other added content, then labels the current tool as sticker.
            mOverlayEditor.addImage(bitmap, getBinding().binImage, getBinding().deleteImage,
                    getBinding().secondaryGroup, getBinding().binText, getBinding().editImageRecycleBin);
        }
        getBinding().currentToolText.setText(R.string.label_sticker);
    }
}
