/*
 * Robolectric tests that drive FrameEditImageActivity through its tools, save, share, reward and
 * back paths, and check what each one leaves behind: added views, the paint, files on disk,
 * started intents and the activity's flags. Every test first calls open, which builds the activity
 * with the chosen isFrom and passes its binding to track before any inherited helper such as
 * pickTool, addedText or label is used. Saving and sharing are checked end to end, from the
 * written file's header bytes to the intent that opens the viewer or the chooser. The emoji,
 * sticker and brush tests hand this activity's own parts to checks shared with the story editor,
 * so both editors are held to the same behaviour.
 */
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
import android.net.Uri;
import android.os.Looper;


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

import testing.LoopbackServer;
import testing.ScanningShadow;
import viewmodel.ContentListViewModelTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScanningShadow.class, EditorTestBase.RecordingTaskStack.class})
public class FrameEditImageActivityTest extends EditorTestBase {
    // Set by open at the start of each test, and read by every assertion after that.
    private FrameEditImageActivity activity;

    // isFrom goes straight to the base class's open: null is the ordinary entry, and
    // "notification" is the entry whose Back goes home.
    private void open(String isFrom) {
        activity = open(FrameEditImageActivity.class, isFrom);
        track(activity.getBinding());
    }

    @Test
    public void textToolAddsTheTypedTextAndUndoRedoTakeItBackAndReturnIt() {
        open(null);
        // Tool positions as these tests use them: 0 adds text, 2 opens the sticker sheet, 4 undoes
        // and 5 redoes.
        pickTool(0);
        typeText("Good morning");

        assertNotNull(addedText("Good morning"));
        // While text is the active tool the label names it; on the default screen it reads Good
        // Morning, as the back test checks.
        assertEquals("Text", label());
        pickTool(4);
        // Undo removes the text view, so addedText finds nothing; redo then brings the same text
        // back.
        assertNull(addedText("Good morning"));
        pickTool(5);
        assertNotNull(addedText("Good morning"));
    }

    @Test
    public void emojiIsAddedAndTheInstructionsShowUntilSeen() {
        open(null);
        emojiAndInstructions(activity.emojiSheet);
    }

    @Test
    public void stickerIsAddedScaledInto300AndItsSheetCloses() throws InterruptedException {
        open(null);
        stickerPick();
    }

    @Test
    public void brushSheetAndEraserSetThePaint() {
        open(null);
        // The sheet and the drawing view are passed in because the frame editor keeps them as
        // brushSheet and drawPhotoEditor.brushDrawingView, while the story editor uses other
        // fields.
        brushAndEraser(activity.brushSheet, activity.drawPhotoEditor.brushDrawingView);
    }

    private static boolean isPng(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] magic = new byte[4];
            // Only the first four bytes are read. A PNG starts with a fixed signature whose second
            // to fourth bytes are the letters P, N and G, so a shorter file or another format
            // gives false.
            return in.read(magic) == 4 && magic[1] == 'P' && magic[2] == 'N' && magic[3] == 'G';
        }
    }

    /** The saved image the viewer is opened on, once the ad (if any) is closed. */
    private File openedImage() throws InterruptedException {
        Intent viewer = LoopbackServer.startedAfterAd(activity);
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        // The url extra is a plain file path here, which is why it is wrapped in a File.
        assertTrue(viewer.getBooleanExtra("cache", false));
        return new File(viewer.getStringExtra("url"));
    }

    @Test
    public void saveWritesAWatermarkedPngRecordsItAndOpensTheViewer() throws Exception {
        open(null);
        // One click on downloadText runs the whole save: the file is written and recorded, the
        // viewer opens and the editor finishes.
        activity.getBinding().downloadText.performClick();
        File saved = openedImage();
        // Only the folder is checked, because the file name is not fixed by the test.
        assertTrue(saved.getParent().endsWith("Download/Wishes/images"));
        assertTrue(isPng(saved));
        assertTrue(watermarked());
        assertTrue(activity.isFinishing());
        // Exactly one recorded entry, equal to the opened file's absolute path, shows the save was
        // recorded once.
        assertEquals(List.of(saved.getAbsolutePath()), ContentListViewModelTest.savedPaths(activity.contentListViewModel.getApplication()));
    }

    @Test
    public void shareWritesTheCacheFileAndStartsAChooserWithItsStream() throws IOException {
        open(null);
        activity.getBinding().shareText.performClick();
        // idle runs the queued work, so the cache file is written and the chooser started before
        // the assertions read them.
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT. Its stream is the app
        // provider's content URI for cache/temp.png, not a file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.zalvovel.goodmorning.provider/cache/temp.png", stream.toString());
        assertTrue(isPng(new File(activity.getCacheDir(), "temp.png")));
        // A share does not leave a save pending.
        assertFalse(activity.downloadPending);
    }

    @Test
    public void rewardedRemoveLogoSavesAgainWithoutTheWatermark() throws Exception {
        open(null);
        // This click starts the rewarded ad instead of saving at once.
        activity.getBinding().removeLogoButton.performClick();
        idle();
        // The rewarded ad is on screen; the reward is handed over when it is closed.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.rewardEarned);

        // The save without the logo runs after a delay, so the main looper is moved on two seconds
        // before the viewer intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(openedImage().exists());
        assertFalse(watermarked());
    }

    @Test
    public void aSaveWaitingForThePermissionRunsWhenItIsGranted() throws Exception {
        open(null);
        // With READ_MEDIA_IMAGES denied, the DOWNLOAD tool cannot save yet and can only ask for
        // the permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onToolSelected(ToolType.DOWNLOAD);
        // Only the permission request is started until the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // peek leaves the queue as it is and proves nothing else was started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Answered with the code Utils asked with.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        // Answering with the granted result runs the waiting save, and the opened viewer shows
        // that it ran.
        assertTrue(openedImage().exists());
        // Saved as the DOWNLOAD tool saves without a reward: watermarked.
        assertTrue(watermarked());
    }

    @Test
    public void backPopsTheStickerSheetClosesTheFilterPanelThenAsksAndDiscardCloses() {
        open(null);
        // Tool 2 puts the sticker sheet in popup_framelayout, and the first Back pops it.
        pickTool(2);
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup_framelayout));

        // With the filter panel open, Back only hides it and resets the label; the editor stays
        // open.
        activity.onToolSelected(ToolType.FILTER);
        assertTrue(activity.filterVisible);
        activity.onBackPressed();
        assertFalse(activity.filterVisible);
        assertEquals("Good Morning", label());
        assertFalse(activity.isFinishing());

        // Both closeImage and Back ask before leaving. The negative button only closes the dialog,
        // and the neutral one discards the edit and finishes.
        activity.getBinding().closeImage.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        // A plain entry finishes without starting anything, unlike the notification entry tested
        // below.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromANotificationGoesHome() {
        open("notification");
        activity.onBackPressed();
        // started[0] is the first intent recorded by the RecordingTaskStack shadow; it must be
        // HomeActivity with CLEAR_TASK set.
        Intent home = RecordingTaskStack.started[0];
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
