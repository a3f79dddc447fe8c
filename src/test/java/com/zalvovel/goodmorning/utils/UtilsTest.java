/*
 * Tests the Utils share, permission and capture helpers against an activity built fresh for each
 * test, since JUnit creates a new instance per test. Shares are read back with startedAfterAd and
 * checked by assertShared for the send action, the provider content address and the fixed share
 * text. The permission tests read what the shadow activity last requested. For the older-API
 * branch they change Build.VERSION.SDK_INT by reflection.
 */
package com.zalvovel.goodmorning.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.LoopbackServer;

import java.io.File;

import base.ContextActivity;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContextActivity activity = Robolectric.buildActivity(ContextActivity.class).setup().get();

    @Before
    public void forgetEarlierTests() {
        // Clears LoopbackServer state kept from earlier tests.
        LoopbackServer.forgetEarlierTests();
    }

    @Test
    public void shareImageStartsTheChooserAfterTheAdWithTheFileAndText() throws Exception {
        Utils.shareImage(activity, cacheFile("a.png"));
        Intent chooser = LoopbackServer.startedAfterAd(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertShared(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "/cache/a.png");
    }

    @Test
    public void shareToWhatsAppFallsBackToBusinessAndToastsWhenNeitherIsInstalled() throws Exception {
        Utils.shareToWhatsApp(activity, cacheFile("b.png"));
        // With neither package installed, nothing is started and the toast is the only result.
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only com.whatsapp.w4b is installed, so the fallback package is taken.
        LoopbackServer.install("com.whatsapp.w4b");
        assertTrue(Utils.isPackageInstalled(app, "com.whatsapp.w4b"));
        assertFalse(Utils.isPackageInstalled(app, "com.whatsapp"));
        Utils.shareToWhatsApp(activity, cacheFile("b.png"));
        Intent sent = LoopbackServer.startedAfterAd(activity);
        assertEquals("com.whatsapp.w4b", sent.getPackage());
        assertShared(sent, "/cache/b.png");
    }

    @Test
    public void shareImageToAppTargetsThePackageOrToastsItsName() throws Exception {
        Utils.shareImageToApp(activity, cacheFile("c.png"), "org.telegram.messenger", "Telegram");
        // The toast is built from the display name passed in, followed by have not been installed.
        assertEquals("Telegram have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        LoopbackServer.install("org.telegram.messenger");
        Utils.shareImageToApp(activity, cacheFile("c.png"), "org.telegram.messenger", "Telegram");
        Intent sent = LoopbackServer.startedAfterAd(activity);
        assertEquals("org.telegram.messenger", sent.getPackage());
        assertShared(sent, "/cache/c.png");
    }

    @Test
    public void checkStoragePermissionAsksForMediaAndNotificationsOn33AndLater() {
        // On the default SDK, with nothing granted, the check returns false and asks for
        // READ_MEDIA_IMAGES and POST_NOTIFICATIONS together.
        assertFalse(Utils.checkStoragePermission(activity));
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With READ_MEDIA_IMAGES granted it returns true, yet it still asks for POST_NOTIFICATIONS
        // alone.
        assertTrue(Utils.checkStoragePermission(activity));
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void checkStoragePermissionAsksForStorageBefore33OrOpensSettings() {
        // SDK_INT is a static field that outlives the test. Setting it to 32 sends the check down
        // the pre-33 branch, and finally sets it back so the value does not carry into later
        // tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertFalse(Utils.checkStoragePermission(activity));
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions);

            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            // Once a rationale would be shown, the check opens the app details settings for this
            // package instead of asking again.
            assertFalse(Utils.checkStoragePermission(activity));
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            assertEquals(Uri.parse("package:com.zalvovel.goodmorning"), settings.getData());

            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertTrue(Utils.checkStoragePermission(activity));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void captureViewDrawsALaidOutViewOnly() {
        View view = new View(activity);
        // A view that was never laid out has zero size, and captureView returns null for it.
        assertNull(Utils.captureView(view));

        view.layout(0, 0, 30, 20);
        Bitmap bitmap = Utils.captureView(view);
        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }

    private String cacheFile(String name) {
        // Files under the cache dir map to content addresses ending in /cache/ followed by the
        // file name.
        return new File(activity.getCacheDir(), name).getPath();
    }

    private static void assertShared(Intent send, String path) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content address under the app's provider authority, not a file address.
        assertEquals(Uri.parse("content://com.zalvovel.goodmorning.provider" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Share it with your near and dear ones \nhttps://play.google.com/store/apps/details?id=com.zalvovel.goodmorning\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
