package com.zalvovel.goodmorning.weldania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the two editor screens' tests share. */
public abstract class EditorTestBase {
    protected Application app;
    /** Views added to the editing surface, in order (the watermark is an ImageView put at BOTTOM|END). */
    protected final List<View> added = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.forgetEarlierTests();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
    }

    protected void track(ViewGroup surface) {
        surface.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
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

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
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
