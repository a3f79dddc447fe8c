/*
 * Checks the image list screen: how items and ad slots interleave, what each row action opens, and
 * the daily save limit. The image, GIF and home lists share that limit through one per-day counter
 * in MyApplication. To point the download actions at the loopback server, the first item is
 * replaced through the adapter's getItems list and then rebound.
 */
package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.utils.MyApplication;
import com.zalvovel.goodmorning.utils.Utils;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testing.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {

    @Rule
    public final LoopbackServer server = new LoopbackServer();

    /**
     * The toast shown once the day's counter has reached five.
     */
    private static final String LIMIT = "you have reached daily 5 downloads limit";

    @Test
    public void showsTheImagesWithAnAdSlotAfterEveryFour() {
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        assertEquals("1111211", ListsTestSupport.viewTypes(activity.adapter));
        // Position 4 is the ad slot; once bound, its container holds exactly one child.
        View ad = ListsTestSupport.row(activity.findViewById(R.id.list), 4);
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ad_container)).getChildCount());

        // A later batch of three lands at 7 as i7, i8, an ad slot, i9.
        int[] inserted = new int[2];
        // The observer records the last inserted range so that the batch add's notification can be
        // checked.
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        activity.adapter.addItems(new ArrayList<>(List.of(new ItemData(), new ItemData(), new ItemData())));
        // Seven entries exist (six items and one slot), so the batch starts at 7. Three items plus
        // the slot that follows the eighth item make a count of 4.
        assertArrayEquals(new int[]{7, 4}, inserted);
    }

    @Test
    public void rowActionsOpenTheViewerTheFrameEditorAndTheChooser() throws Exception {
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        View row = ListsTestSupport.row(list, 0);
        row.findViewById(R.id.top_card).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(activity.getString(R.string.content_base_url) + "/images/morning_1.jpg", viewer.getStringExtra("url"));
        // The host records the item as a select_content event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("select_content") && log.msg.contains("morning_1.jpg")));

        String url = server.url("/img.png");
        // Unlike the GIF item, this JSON sets url rather than path; link and url both point at the
        // loopback server.
        activity.adapter.getItems().set(0, new Gson().fromJson("{\"name\":\"a.png\",\"link\":\"" + url + "\",\"url\":\"" + url + "\"}", ItemData.class));
        activity.adapter.notifyItemChanged(0);
        row = ListsTestSupport.row(list, 0);

        // Customize: the image is downloaded, then opened in the frame editor.
        row.findViewById(R.id.ic_customize).performClick();
        Intent started = LoopbackServer.startedAfterAd(activity);
        assertEquals(FrameEditImageActivity.class.getName(), started.getComponent().getClassName());
        // The editor receives a local path, and the file there must exist, which shows the
        // download finished before the editor was started.
        assertTrue(new File(started.getStringExtra("url")).isFile());

        // Share: downloaded, then offered through the chooser.
        row.findViewById(R.id.text_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, LoopbackServer.startedAfterAd(activity).getAction());
    }

    @Test
    public void theSixthSaveOfADayIsRefusedOnEveryList() {
        MyApplication app = MyApplication.instance;
        String today = Utils.getCurrentDate();
        // Stores 4 under today's date key, one below the limit of five.
        app.setIntSetting(4, today);

        ImageListActivity images = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        View save = ListsTestSupport.row(images.findViewById(R.id.list), 0).findViewById(R.id.text_save);
        // The fifth passes the limit and reaches the save, which asks for the storage permission.
        save.performClick();
        // The count rises to 5 before the permission check, so even a save stopped for the
        // permission uses one of the day's five.
        assertEquals("allow permission and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(5, app.getIntSetting(today));

        save.performClick();
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        // A save refused over the limit leaves the counter at 5.
        assertEquals(5, app.getIntSetting(today));

        GifListActivity gifs = Robolectric.buildActivity(GifListActivity.class).setup().get();
        // Toasts are reset so the assertion cannot pass on the previous screen's toast.
        ShadowToast.reset();
        ListsTestSupport.row(gifs.findViewById(R.id.list), 0).findViewById(R.id.text_save).performClick();
        // The GIF list reads the same counter, so its first save is already refused.
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowToast.reset();
        // The home quotes' download button is refused by the same counter.
        ListsTestSupport.row(home.findViewById(R.id.quotes_list), 0).findViewById(R.id.btn_dwn).performClick();
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());

        // Another day starts from nothing.
        assertEquals(0, app.getIntSetting("01/01/2000"));
    }
}
