/*
 * Drives the GIF list screen under Robolectric, with a LoopbackServer rule serving files, and
 * reads the intents the activity starts. One test checks how items and ad slots are laid out. The
 * other clicks a row's buttons. Before the share clicks, the first item is swapped by reflection
 * for one whose addresses point at the loopback server, so each share downloads from it before its
 * intent is sent.
 */
package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class GifListActivityTest {

    @Rule
    public final LoopbackServer server = new LoopbackServer();

    @Test
    public void showsTheGifsWithAnAdSlotAfterTheFourth() {
        GifListActivity activity = Robolectric.buildActivity(GifListActivity.class).setup().get();
        // Six GIF items give types 1, 1, 1, 1, then an ad slot (2), then 1, 1: seven entries in
        // all.
        assertEquals("1111211", ListsTestSupport.viewTypes(activity.adapter));
    }

    @Test
    public void rowActionsOpenTheViewerAndShareToWhatsAppAndTheChooser() throws Exception {
        GifListActivity activity = Robolectric.buildActivity(GifListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        View row = ListsTestSupport.row(list, 0);
        row.findViewById(R.id.top_card).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the full address built from content_base_url, not the bare file name.
        assertEquals(activity.getString(R.string.content_base_url) + "/gifs/morning_1.gif", viewer.getStringExtra("url"));

        // Installs com.whatsapp in the shadow package manager so the share can target that
        // package.
        LoopbackServer.install("com.whatsapp");
        row = replaceFirst(activity, list, server.url("/img.gif"));

        row.findViewById(R.id.ic_whatsapp).performClick();
        // The send is expected only after the ad step, so it is read through startedAfterAd rather
        // than from the next started activity at once.
        Intent started = LoopbackServer.startedAfterAd(activity);
        assertEquals("com.whatsapp", started.getPackage());
        assertEquals(Intent.ACTION_SEND, started.getAction());

        row.findViewById(R.id.text_share).performClick();
        started = LoopbackServer.startedAfterAd(activity);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals("image/gif", ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The progress dialog shown during the download is closed again once the shares have
        // started.
        assertFalse(activity.progressDialog.isShowing());
    }

    /**
     * Writes into the adapter's private items list by reflection and rebinds position 0. The JSON
     * sets link and path to the same loopback address. The row is looked up again because the
     * rebind may give position 0 a different view.
     */
    private static View replaceFirst(GifListActivity activity, RecyclerView list, String url) throws Exception {
        java.lang.reflect.Field items = activity.adapter.getClass().getDeclaredField("items");
        items.setAccessible(true);
        ((java.util.List<Object>) items.get(activity.adapter)).set(0, new Gson().fromJson("{\"name\":\"a.gif\",\"link\":\"" + url + "\",\"path\":\"" + url + "\"}", ItemData.class));
        activity.adapter.notifyItemChanged(0);
        return ListsTestSupport.row(list, 0);
    }
}
