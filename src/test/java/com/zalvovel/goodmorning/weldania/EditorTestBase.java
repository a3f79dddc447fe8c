package com.zalvovel.goodmorning.weldania;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.EditImageBinding;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

import testing.LoopbackServer;

import java.util.ArrayList;
import java.util.List;

/** What the two editor screens' tests share (their @Config names RecordingTaskStack and testing.ScanningShadow). */
public abstract class EditorTestBase {
    protected Application app;
    protected AppCompatActivity screen;
    protected EditImageBinding binding;
    /** Views added to the editing surface, in order (the watermark is an ImageView put at BOTTOM|END). */
    protected final List<View> added = new ArrayList<>();

    /** Records the intents a TaskStackBuilder starts (the host does not start them). */
    @Implements(TaskStackBuilder.class)
    public static class RecordingTaskStack {
        static Intent[] started;
        @RealObject
        TaskStackBuilder real;

        @Implementation
        protected void startActivities() {
            started = real.getIntents();
        }
    }

    @Before
    public void setUp() throws Exception {
        LoopbackServer.forgetEarlierTests();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Opens the editor on a sticker image, is_from set unless null, and tracks its editing surface. */
    protected <A extends AppCompatActivity> A open(Class<A> type, String isFrom) {
        Intent intent = new Intent(app, type).putExtra("url", "file:///android_asset/stickers/sun.png");
        A activity = Robolectric.buildActivity(type, isFrom == null ? intent : intent.putExtra("is_from", isFrom)).setup().get();
        idle();
        screen = activity;
        return activity;
    }

    protected void track(EditImageBinding editBinding) {
        binding = editBinding;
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
        binding.constraintToolsRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected String label() {
        return binding.currentToolText.getText().toString();
    }

    protected void typeText(String text) {
        AddTextDialogFragment dialog = (AddTextDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("h");
        dialog.editText.setText(text);
        dialog.doneButton.performClick();
        idle();
    }

    /** Clicks a button of the alert dialog shown last. */
    protected static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    protected TextView addedText(String text) {
        for (View view : added) {
            if (view instanceof TextView && view.getParent() != null && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        return null;
    }

    protected boolean watermarked() {
        for (View view : added) {
            if (view instanceof ImageView && view.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity == (Gravity.BOTTOM | Gravity.END)) {
                return true;
            }
        }
        return false;
    }
}
