/*
 * Robolectric tests that put StoryEditImageActivity through the frame editor's jobs, plus the
 * flows only it has: editing text that is already there, changing the photo through the picker and
 * crop screens, opening straight on a given path, rebuilding the sticker sheet after recreation,
 * and the result callback registered in its constructor. As in the frame editor test, open builds
 * the activity for an isFrom value and tracks its binding. The inherited helpers then tap tools,
 * type text and answer dialogs. Saves are confirmed by a toast and the recorded path, because this
 * editor opens no viewer.
 */
package com.zalvovel.goodmorning.weldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CropImageActivity;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.weldania.tools.ToolType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.EnumSet;
import java.util.List;

import picker.PickerSpec;

import testing.ScanningShadow;
import viewmodel.ContentListViewModelTest;

/** The frame editor's jobs through the story editor's own code (its lambdas). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanningShadow.class, EditorTestBase.RecordingTaskStack.class})
public class StoryEditImageActivityTest extends EditorTestBase {
    // Set by open, or built directly in the test that gives only a path.
    private StoryEditImageActivity activity;

    private void open(String isFrom) {
        activity = open(StoryEditImageActivity.class, isFrom);
        track(activity.getBinding());
    }

    @Test
    public void textIsAddedEditedAndTakenBackByUndoRedo() {
        open(null);
        pickTool(0);
        typeText("Good morning");
        TextView text = addedText("Good morning");
        assertNotNull(text);

        // The call is made as a text view's edit request would make it: the view, its current
        // text, opaque black, centred gravity and a null last argument. After idle, the typed text
        // replaces the old text in that same view.
        activity.onEditTextChangeListener(text, "Good morning", 0xFF000000, Gravity.CENTER, null);
        idle();
        typeText("Good night");
        assertEquals("Good night", text.getText().toString());
        // Undo and redo act on the edited value: after undo no view shows Good night, and after
        // redo one does.
        pickTool(4);
        assertNull(addedText("Good night"));
        pickTool(5);
        assertNotNull(addedText("Good night"));
    }

    @Test
    public void emojiIsAddedAndTheInstructionsShowUntilSeen() {
        open(null);
        // The shared emoji check gets this editor's mEmojiBSFragment.
        emojiAndInstructions(activity.mEmojiBSFragment);
    }

    @Test
    public void stickerIsAddedScaledInto300AndItsSheetCloses() throws InterruptedException {
        open(null);
        stickerPick();
    }

    @Test
    public void brushSheetAndEraserSetThePaint() {
        open(null);
        // The same brush check as the frame editor, given this editor's mPropertiesBSFragment and
        // drawing view.
        brushAndEraser(activity.mPropertiesBSFragment, activity.mPhotoEditor.brushDrawingView);
    }

    @Test
    public void saveWritesAWatermarkedPngRecordsItAndSaysSo() {
        open(null);
        // The story editor's save stays on screen and reports with a toast.
        activity.getBinding().downloadText.performClick();
        idle();
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertTrue(watermarked());
        List<String> saved = ContentListViewModelTest.savedPaths(activity.mContentListViewModel.getApplication());
        // The recorded path must be a PNG whose name starts with WishMe_Photo, inside
        // Download/Wishes/images. A length above zero shows that bytes were written.
        assertTrue(saved.get(0).matches(".*/Download/Wishes/images/WishMe_Photo.*\\.png"));
        assertTrue(new File(saved.get(0)).length() > 0);
    }

    @Test
    public void aShareWaitingForThePermissionRunsWhenItIsGranted() {
        open(null);
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With the permission denied, share only asks; isDownload false marks the waiting job as a
        // share rather than a save.
        activity.getBinding().shareText.performClick();
        assertFalse(activity.isDownload);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        idle();
        // The chooser's wrapped send intent carries the provider URI of cache/temp.png, which the
        // share run by the grant has just written.
        Uri stream = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.zalvovel.goodmorning.provider/cache/temp.png", stream.toString());
        assertTrue(new File(activity.getCacheDir(), "temp.png").length() > 0);
    }

    @Test
    public void rewardSavesAgainWithoutTheWatermark() {
        open(null);
        // The click shows the rewarded ad, and dismissing its dialog hands over the reward.
        activity.getBinding().removeLogoButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.isRewarded);

        // The save without the logo is delayed, so the looper is moved on two seconds before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertFalse(watermarked());
    }

    @Test
    public void changePhotoGoesThroughThePickerAndTheCropIntoTheEditor() throws Exception {
        open(null);
        // Tool 3 is change photo: it sets the picker spec to JPEG, PNG and GIF and starts the
        // picker.
        pickTool(3);
        // Photos as well as GIFs.
        assertEquals(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF), PickerSpec.mimeTypes);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = writePhoto();
        // The picker answers with the chosen Uri under intent_path, and the editor then starts
        // CropImageActivity with that file's path as the uri extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_path", Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.getStringExtra("uri"));

        // Crop answers with a path extra. The photo is then shown in one of the views the base
        // class saw added, recognised by the 8-pixel width of writePhoto's bitmap.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        boolean shown = false;
        for (View view : added) {
            shown |= view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth() == 8;
        }
        assertTrue(shown);
    }

    /** An 8 x 8 PNG in the cache folder. */
    private File writePhoto() throws Exception {
        // PNG is lossless, so quality 100 has no effect; the same cache file is overwritten on
        // each call.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aPathAloneOpensTheEditorOnThatPhoto() throws Exception {
        File photo = writePhoto();
        // Built without open, so no isFrom is given and the binding is not tracked; the only extra
        // is the photo's path.
        activity = Robolectric.buildActivity(StoryEditImageActivity.class, new Intent(app, StoryEditImageActivity.class).putExtra("path", photo.getPath())).setup().get();
        // With a photo given, loading is over once setup ends: the shimmer is hidden and stopped,
        // and the edit group shows.
        assertEquals(View.GONE, activity.getBinding().shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().editLayoutGroup.getVisibility());
        assertFalse(activity.getBinding().loaderImage.isShimmerStarted());
    }

    @Test
    public void theStickerSheetIsMadeAgainWhenTheScreenIs() {
        open(null);
        pickTool(2);
        // recreate rebuilds the activity as a configuration change would. The restored sticker
        // sheet must point its listener at the new activity, not the destroyed one.
        controller.recreate();
        StoryEditImageActivity again = (StoryEditImageActivity) controller.get();
        StickerSheetFragment sheet = (StickerSheetFragment) again.getSupportFragmentManager().findFragmentById(R.id.popup_framelayout);
        assertSame(again, sheet.stickerListener);
    }

    @Test
    public void backPopsTheStickerSheetClosesTheFilterThenAsks() {
        open(null);
        pickTool(2);
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup_framelayout));
        activity.onToolSelected(ToolType.FILTER);
        activity.onBackPressed();
        assertFalse(activity.mIsFilterVisible);
        assertEquals("Good Morning", label());

        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        activity.getBinding().closeImage.performClick();
        idle();
        // In closeImage's dialog the positive button saves, which the toast shows, and the editor
        // stays open.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        // The neutral button discards the edit and finishes.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromALinkGoesHome() {
        open("link");
        activity.onBackPressed();
        // From a link, Back records HomeActivity as the first started intent and finishes.
        Intent home = RecordingTaskStack.started[0];
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theConstructorsLauncherResultGoesToDelegatingCallback() {
        open(null);
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        Bundle state = new Bundle();
        // Saving the registry's state exposes the request codes it generated.
        registry.onSaveInstanceState(state);
        // The two launcher fields register first (rq#0, rq#1), then the constructor's.
        int index = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS").indexOf("activity_rq#2");
        // The saved keys and request codes are kept in two parallel lists, so the key's index also
        // gives its request code.
        int requestCode = state.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS").get(index);
        // The result is dispatched straight to the registry, so no real launch is needed; a cancel
        // reaches the callback and shows the not-selected toast.
        registry.dispatchResult(requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("Image not selected", ShadowToast.getTextOfLatestToast());
        // The first commit's picture path is null: an OK result ends in the error message.
        registry.dispatchResult(requestCode, Activity.RESULT_OK, new Intent());
        assertEquals("Error occurred while trying to take a picture, please try again", ShadowToast.getTextOfLatestToast());
    }
}
