package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifListActivityTest {

    @Test
    public void showsTheGifsWithAnAdSlotAfterTheFourth() {
        GifListActivity activity = Robolectric.buildActivity(GifListActivity.class).setup().get();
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
        assertEquals(activity.getString(R.string.content_base_url) + "/gifs/morning_1.gif", viewer.getStringExtra("url"));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        HttpServer server = ListsTestSupport.server();
        try {
            String url = ListsTestSupport.base(server) + "/a.gif";
            row = replaceFirst(activity, list, url);
            Intent[] started = new Intent[1];

            row.findViewById(R.id.ic_whatsapp).performClick();
            ListsTestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals("com.whatsapp", started[0].getPackage());
            assertEquals(Intent.ACTION_SEND, started[0].getAction());

            row.findViewById(R.id.text_share).performClick();
            ListsTestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
            assertEquals("image/gif", ((Intent) started[0].getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        } finally {
            server.stop(0);
        }
    }

    private static View replaceFirst(GifListActivity activity, RecyclerView list, String url) throws Exception {
        java.lang.reflect.Field items = activity.adapter.getClass().getDeclaredField("items");
        items.setAccessible(true);
        ((java.util.List<Object>) items.get(activity.adapter)).set(0, new Gson().fromJson("{\"name\":\"a.gif\",\"link\":\"" + url + "\",\"path\":\"" + url + "\"}", ItemData.class));
        activity.adapter.notifyItemChanged(0);
        return ListsTestSupport.row(list, 0);
    }
}
