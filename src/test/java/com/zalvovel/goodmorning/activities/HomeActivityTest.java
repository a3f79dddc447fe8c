/*
 * Launches the home screen the way the launcher would, then checks what its buttons, its back
 * press and its two embedded lists start. Each call to getNextStartedActivity consumes the entry
 * it reads, so the checks must follow the order in which the clicks queued their intents.
 * Permissions are granted on the shadow application, which is why the list buttons open their
 * screens only after the grant.
 */
package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import testing.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private HomeActivity launch() {
        // Resolves the launch intent from the package manager, so the test fails if the manifest
        // names another launcher activity, then builds HomeActivity with that intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    static String startedClass(android.app.Activity activity) {
        // Pops the next started intent and returns its target class name. It returns null when
        // nothing was started or when the intent has no component, as with a permission request.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheListsOnlyWithThePermission() {
        HomeActivity home = launch();
        home.findViewById(R.id.btn_images).performClick();
        home.findViewById(R.id.btn_gifs).performClick();
        // Without the permission it is asked for and no list opens.
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNull(intent.getComponent());
        }

        // Both permissions are granted; the list buttons need them before they open a screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        home.findViewById(R.id.btn_images).performClick();
        assertEquals(ImageListActivity.class.getName(), startedClass(home));
        home.findViewById(R.id.btn_gifs).performClick();
        assertEquals(GifListActivity.class.getName(), startedClass(home));
    }

    @Test
    public void exitDialogLeadsToTheThankYouScreenWhichCloses() {
        HomeActivity home = launch();
        // Back press shows the exit dialog rather than finishing.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.exitDialog.findViewById(R.id.btn_exit).performClick();

        assertFalse(home.exitDialog.isShowing());
        // Pressing exit closes the dialog, finishes home and starts the thank-you screen.
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), intent.getComponent().getClassName());

        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, intent).setup().get();
        assertFalse(thanks.isFinishing());
        // Advancing the main looper by exactly SHOW_MILLIS runs the thank-you screen's delayed
        // finish; before that point it is still open.
        shadowOf(Looper.getMainLooper()).idleFor(ThankYouActivity.SHOW_MILLIS, TimeUnit.MILLISECONDS);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void quotesAndFramesShowTheirAssetsWithAdSlots() {
        HomeActivity home = launch();
        // 6 quotes: an ad slot after the 4th.
        assertEquals("1111211", ListsTestSupport.viewTypes(home.quotesAdapter));
        // 5 frames in pairs: the ad slot goes in before the 5th frame, which stays half a row.
        assertEquals("3323", ListsTestSupport.viewTypes(home.framesAdapter));
        RecyclerView quotes = home.findViewById(R.id.quotes_list);
        View first = ListsTestSupport.row(quotes, 0);
        // The first quote row shows the first quote's text from the assets.
        assertEquals("Every morning is a new beginning.", ((android.widget.TextView) first.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void quoteAndFrameRowActions() throws Exception {
        HomeActivity home = launch();
        View quote = ListsTestSupport.row(home.findViewById(R.id.quotes_list), 0);
        // The quote's image address is content_base_url plus /quotes/quote_1.jpg, and the viewer
        // must receive it unchanged.
        String image = home.getString(R.string.content_base_url) + "/quotes/quote_1.jpg";

        quote.performClick();
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image, viewer.getStringExtra("url"));

        // Copying puts the quote text on the clipboard as the first clip item and confirms with a
        // toast.
        quote.findViewById(R.id.copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Every morning is a new beginning.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        quote.findViewById(R.id.share_text).performClick();
        // The share passes the ad step, then starts a chooser wrapping a send with the quote as
        // EXTRA_TEXT.
        Intent chooser = LoopbackServer.startedAfterAd(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Every morning is a new beginning.", send.getStringExtra(Intent.EXTRA_TEXT));

        View frames = ListsTestSupport.row(home.findViewById(R.id.frames_list), 0);
        // thumb2 is the second frame of the first pair row, so the editor opens frame_2.png.
        frames.findViewById(R.id.thumb2).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryEditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(home.getString(R.string.content_base_url) + "/frames/frame_2.png", editor.getStringExtra("url"));

        // The personalize button passes the quote text, not its image, to the card maker under the
        // text extra.
        quote.findViewById(R.id.btn_personalize).performClick();
        Intent cardMaker = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateOwnActivity.class.getName(), cardMaker.getComponent().getClassName());
        assertEquals("Every morning is a new beginning.", cardMaker.getStringExtra("text"));
    }
}
