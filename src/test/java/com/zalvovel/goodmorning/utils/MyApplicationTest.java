/*
 * Checks what MyApplication sets up when Robolectric creates the application. It then calls
 * onCreate a second time, after giving the media shadow a duration, so the music player can reach
 * the prepared state. The logged helper scans ShadowLog for an entry with a given level and text.
 */
package com.zalvovel.goodmorning.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import listeners.MusicCompletionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpTheApplication() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Runs work that the application posted to the main looper during creation.
        ShadowLooper.idleMainLooper();

        assertSame(app, MyApplication.instance);
        assertTrue(app.initialized);
        assertTrue(app.isSettingEnabled("Music"));
        assertFalse(app.isSettingEnabled("emoji"));
        assertNotNull(app.analytics);
        assertSame(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The messaging stand-in has no server: the token listener reports the failure.
        assertTrue(logged(Log.ERROR, "no messaging server"));

        app.logSelectContent("Home");
        assertTrue(logged(Log.INFO, "select_content"));

        // The host plays nothing: it is told the asset's length, as a device would read it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The provider must be set before onCreate runs, because the player is prepared inside it.
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
        app.onCreate();

        ShadowMediaPlayer player = shadowOf(app.musicPlayer);
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        assertTrue(app.musicPlayer.isLooping());
        assertTrue(player.getOnCompletionListener() instanceof MusicCompletionListener);
    }

    private static boolean logged(int type, String text) {
        // Returns true if any captured log entry has that level and contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == type && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
