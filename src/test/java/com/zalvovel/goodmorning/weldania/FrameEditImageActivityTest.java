package com.zalvovel.goodmorning.weldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.HomeActivity;
import com.zalvovel.goodmorning.activities.ImageShowActivity;
import com.zalvovel.goodmorning.weldania.tools.ToolType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import editor.BrushDrawingView;
import testing.LoopbackServer;
import testing.ScanningShadow;
import viewmodel.ContentListViewModelTest;
import weldania.handlers.InstructionDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanningShadow.class, EditorTestBase.RecordingTaskStack.class})
public class FrameEditImageActivityTest extends EditorTestBase {
    private FrameEditImageActivity activity;

    private void open(String isFrom) {
        activity = open(FrameEditImageActivity.class, isFrom);
        track(activity.getBinding());
    }

    @Test
    public void textToolAddsTheTypedTextAndUndoRedoTakeItBackAndReturnIt() {
        open(null);
        pickTool(0);
        typeText("Good morning");

        assertNotNull(addedText("Good morning"));
        assertEquals("Text", label());
        pickTool(4);
        assertNull(addedText("Good morning"));
        pickTool(5);
        assertNotNull(addedText("Good morning"));
    }

    @Test
    public void emojiPickAddsItAndShowsTheInstructionsUntilSeenOnce() {
        open(null);
        pickTool(1);
        RecyclerView emojis = (RecyclerView) activity.emojiSheet.getView();
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        assertNotNull(addedText(new String(Character.toChars(0x1F600))));
        assertEquals("Emoji", label());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof InstructionDialog);
        assertEquals(View.GONE, ((InstructionDialog) shown).getBinding().holdLayout.getVisibility());
        ((InstructionDialog) shown).getBinding().okButton.performClick();
        idle();
        assertTrue(app.getSharedPreferences("MyPreference", 0).getBoolean("emoji", false));

        activity.onEmojiSelected("x");
        idle();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void stickerPickAddsTheBitmapScaledInto300AndClosesTheSheet() throws InterruptedException {
        open(null);
        pickTool(2);
        StickerSheetFragment sheet = (StickerSheetFragment) activity.getSupportFragmentManager().findFragmentById(R.id.popup_framelayout);
        RecyclerView list = sheet.getBinding().recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, sheet.getBinding().placeholderLayout.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        LoopbackServer.waitFor(() -> !sheet.isAdded());
        ImageView sticker = (ImageView) added.get(added.size() - 1);
        Bitmap bitmap = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        // heart.png is 64 x 48: wider than tall, so 300 wide.
        assertEquals(300, bitmap.getWidth());
        assertEquals(225, bitmap.getHeight());
        assertEquals("Sticker", label());
    }

    @Test
    public void brushSheetAndEraserSetThePaint() {
        open(null);
        activity.onToolSelected(ToolType.BRUSH);
        idle();
        View sheet = activity.brushSheet.getView();
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(40);
        ((SeekBar) sheet.findViewById(R.id.sbOpacity)).setProgress(50);
        BrushDrawingView brush = activity.drawPhotoEditor.brushDrawingView;
        assertTrue(brush.drawingEnabled);
        assertEquals(40f, brush.drawPaint.getStrokeWidth(), 0f);
        assertEquals(127, brush.drawPaint.getAlpha());
        assertEquals("Brush", label());

        activity.onToolSelected(ToolType.ERASER);
        assertEquals(brush.eraserSize, brush.drawPaint.getStrokeWidth(), 0f);
        assertTrue(brush.drawPaint.getXfermode() instanceof PorterDuffXfermode);
        assertEquals("Eraser", label());
    }

    private static boolean isPng(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] magic = new byte[4];
            return in.read(magic) == 4 && magic[1] == 'P' && magic[2] == 'N' && magic[3] == 'G';
        }
    }

    /** The saved image the viewer is opened on, once the ad (if any) is closed. */
    private File openedImage() throws InterruptedException {
        Intent viewer = LoopbackServer.startedAfterAd(activity);
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("cache", false));
        return new File(viewer.getStringExtra("url"));
    }

    @Test
    public void saveWritesAWatermarkedPngRecordsItAndOpensTheViewer() throws Exception {
        open(null);
        activity.getBinding().downloadText.performClick();
        File saved = openedImage();
        assertTrue(saved.getParent().endsWith("Download/Wishes/images"));
        assertTrue(isPng(saved));
        assertTrue(watermarked());
        assertTrue(activity.isFinishing());
        assertEquals(List.of(saved.getAbsolutePath()), ContentListViewModelTest.savedPaths(activity.contentListViewModel.getApplication()));
    }

    @Test
    public void shareWritesTheCacheFileAndStartsAChooserWithItsStream() throws IOException {
        open(null);
        activity.getBinding().shareText.performClick();
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.zalvovel.goodmorning.provider/cache/temp.png", stream.toString());
        assertTrue(isPng(new File(activity.getCacheDir(), "temp.png")));
        assertFalse(activity.downloadPending);
    }

    @Test
    public void rewardedRemoveLogoSavesAgainWithoutTheWatermark() throws Exception {
        open(null);
        activity.getBinding().removeLogoButton.performClick();
        idle();
        // The rewarded ad is on screen; the reward is handed over when it is closed.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.rewardEarned);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(openedImage().exists());
        assertFalse(watermarked());
    }

    @Test
    public void aSaveWaitingForThePermissionRunsWhenItIsGranted() throws Exception {
        open(null);
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onToolSelected(ToolType.DOWNLOAD);
        // Only the permission request is started until the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Answered with the code Utils asked with.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        assertTrue(openedImage().exists());
    }

    @Test
    public void backPopsTheStickerSheetClosesTheFilterPanelThenAsksAndDiscardCloses() {
        open(null);
        pickTool(2);
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup_framelayout));

        activity.onToolSelected(ToolType.FILTER);
        assertTrue(activity.filterVisible);
        activity.onBackPressed();
        assertFalse(activity.filterVisible);
        assertEquals("Good Morning", label());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromANotificationGoesHome() {
        open("notification");
        activity.onBackPressed();
        Intent home = RecordingTaskStack.started[0];
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
