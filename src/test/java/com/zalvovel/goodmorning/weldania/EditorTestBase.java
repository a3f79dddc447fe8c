/*
 * Base for the two editor screens' tests. open builds an editor on a bundled sticker image, and
 * track records every view added to its editing surface. The remaining helpers click tools,
 * dialogs and sheets and check what appears. Subclasses must call open and then track with the
 * screen's binding, since pickTool, label and the checks read binding and added. Each action is
 * followed by idling the main looper so posted work finishes before the asserts, and
 * RecordingTaskStack lets tests read the intents TaskStackBuilder would have started.
 */
package com.zalvovel.goodmorning.weldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditImageBinding;
import app.editing.toolbar.ToolsAdapter;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.weldania.tools.ToolType;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import editor.BrushDrawingView;
import testing.LoopbackServer;
import weldania.handlers.InstructionDialog;

import java.util.ArrayList;
import java.util.List;

/** What the two editor screens' tests share (their @Config names RecordingTaskStack and testing.ScanningShadow). */
public abstract class EditorTestBase {
    protected Application app;
    protected AppCompatActivity screen;
    /**
     * Kept so that subclasses can drive the lifecycle of the opened screen.
     */
    protected ActivityController<? extends AppCompatActivity> controller;
    protected EditImageBinding binding;
    /** Views added to the editing surface, in order (the watermark is an ImageView put at BOTTOM|END). */
    protected final List<View> added = new ArrayList<>();

    /** Records the intents a TaskStackBuilder starts (the host does not start them). */
    @Implements(TaskStackBuilder.class)
    public static class RecordingTaskStack {
        /**
         * Static, so it holds the intents of the last startActivities call across instances until
         * that call is made again.
         */
        static Intent[] started;
        @RealObject
        TaskStackBuilder real;

        @Implementation
        protected void startActivities() {
            // The intents are stored instead of started.
            started = real.getIntents();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clears loopback state left by earlier tests and grants the permissions the editors
        // check.
        LoopbackServer.forgetEarlierTests();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Opens the editor on a sticker image, is_from set unless null, and tracks its editing surface. */
    protected <A extends AppCompatActivity> A open(Class<A> type, String isFrom) {
        Intent intent = new Intent(app, type).putExtra("url", "file:///android_asset/stickers/sun.png");
        // is_from is added only when given; a null leaves the extra absent.
        ActivityController<A> built = Robolectric.buildActivity(type, isFrom == null ? intent : intent.putExtra("is_from", isFrom)).setup();
        A activity = built.get();
        controller = built;
        // Idling after setup lets posted setup work finish before the screen is used.
        idle();
        screen = activity;
        return activity;
    }

    protected void track(EditImageBinding editBinding) {
        binding = editBinding;
        // A ViewGroup holds only one hierarchy listener, so this one replaces any set before it.
        // Removals are not recorded, so added keeps views that have since left the surface.
        binding.photoEditorView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void pickTool(int position) {
        // The tool list must already be laid out, or the holder is null. Position 1 is the emoji
        // tool and position 2 is the sticker tool.
        binding.constraintToolsRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected String label() {
        return binding.currentToolText.getText().toString();
    }

    protected void typeText(String text) {
        // The text dialog must already be open; it is found by its TAG in the fragment manager.
        AddTextDialogFragment dialog = (AddTextDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(AddTextDialogFragment.TAG);
        dialog.editText.setText(text);
        dialog.doneButton.performClick();
        idle();
    }

    /** Clicks a button of the alert dialog shown last. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The emoji tool: the first emoji is added and the instructions show until their OK is pressed once. */
    protected void emojiAndInstructions(EmojiSheet sheet) {
        pickTool(1);
        ((RecyclerView) sheet.getView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The emoji is added as a TextView whose text is the single code point built here.
        assertNotNull(addedText(new String(Character.toChars(0x1F600))));
        assertEquals("Emoji", label());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof InstructionDialog);
        // The instructions' hold layout is hidden for the emoji tool.
        assertEquals(View.GONE, ((InstructionDialog) shown).getBinding().holdLayout.getVisibility());
        ((InstructionDialog) shown).getBinding().okButton.performClick();
        idle();
        // Pressing OK stores emoji as true in MyPreference.
        assertTrue(app.getSharedPreferences("MyPreference", 0).getBoolean("emoji", false));

        ((EmojiSheet.EmojiListener) screen).onEmojiSelected("x");
        idle();
        // A second emoji shows no new dialog: the latest dialog is still the first one.
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    /** The sticker tool: the sheet lists the three stickers; a pick is added scaled into 300 and closes the sheet. */
    protected void stickerPick() throws InterruptedException {
        pickTool(2);
        StickerSheetFragment sheet = (StickerSheetFragment) screen.getSupportFragmentManager().findFragmentById(R.id.popup_framelayout);
        RecyclerView list = sheet.getBinding().recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, sheet.getBinding().placeholderLayout.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The sheet closes asynchronously after the pick, so the test polls until it is no longer
        // added.
        LoopbackServer.waitFor(() -> !sheet.isAdded());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) added.get(added.size() - 1)).getDrawable()).getBitmap();
        // heart.png is 64 x 48: wider than tall, so 300 wide.
        assertEquals(300, bitmap.getWidth());
        // Scaling keeps the ratio: 48 times 300 over 64 gives 225.
        assertEquals(225, bitmap.getHeight());
        assertEquals("Sticker", label());
    }

    /** The brush sheet's bars set brush's paint; the eraser sets its width and transfer mode. */
    protected void brushAndEraser(BrushPropertiesSheet sheet, BrushDrawingView brush) {
        ToolsAdapter.ToolListener tools = (ToolsAdapter.ToolListener) screen;
        // The brush is chosen through the activity's ToolListener, not by clicking its row.
        tools.onToolSelected(ToolType.BRUSH);
        idle();
        ((SeekBar) sheet.getView().findViewById(R.id.sbSize)).setProgress(40);
        ((SeekBar) sheet.getView().findViewById(R.id.sbOpacity)).setProgress(50);
        assertTrue(brush.drawingEnabled);
        assertEquals(40f, brush.drawPaint.getStrokeWidth(), 0f);
        // Opacity 50 gives alpha 127, just under half of 255.
        assertEquals(127, brush.drawPaint.getAlpha());
        assertEquals("Brush", label());

        tools.onToolSelected(ToolType.ERASER);
        // The eraser replaces the stroke width with eraserSize and sets a PorterDuff transfer
        // mode.
        assertEquals(brush.eraserSize, brush.drawPaint.getStrokeWidth(), 0f);
        assertTrue(brush.drawPaint.getXfermode() instanceof PorterDuffXfermode);
        assertEquals("Eraser", label());
    }

    protected TextView addedText(String text) {
        for (View view : added) {
            // The parent check skips views that were removed after being added, because added
            // never drops them.
            if (view instanceof TextView && view.getParent() != null && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        return null;
    }

    protected boolean watermarked() {
        for (View view : added) {
            // The watermark is told apart by its placement: an ImageView with FrameLayout params
            // whose gravity is BOTTOM|END.
            if (view instanceof ImageView && view.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity == (Gravity.BOTTOM | Gravity.END)) {
                return true;
            }
        }
        return false;
    }
}
