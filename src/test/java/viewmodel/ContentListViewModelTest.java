/*
 * Builds a real activity and its view model, drives the model's add and remove calls, and then
 * reads the application's content.db directly to see which paths remain saved. Each read happens
 * right after the calls with no looper idling, so the model's writes must already be in the file
 * when its methods return.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.ContextActivity;
import models.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class ContentListViewModelTest {

    @Test
    public void savedPathsAreListedOnceAndRemoved() {
        ContextActivity activity = Robolectric.buildActivity(ContextActivity.class).setup().get();
        ContentListViewModel model = new ViewModelProvider(activity).get(ContentListViewModel.class);

        // Three adds, two of them the same path, and a remove of a path never added must leave two
        // rows, so duplicates are stored once and removing an unknown path changes nothing.
        model.insert(new ContentItem("/a.png"));
        // The apostrophe checks that saving and removing handle a quote inside the value.
        model.addItem(new ContentItem("/it's.png"));
        model.addContent(new ContentItem("/a.png"));
        model.removeContent(new ContentItem("/b.png"));
        assertEquals(Arrays.asList("/a.png", "/it's.png"), savedPaths(activity));

        model.removeContent(new ContentItem("/it's.png"));
        assertEquals(Arrays.asList("/a.png"), savedPaths(activity));
    }

    /** The paths content.db of the application holds, in order. */
    public static List<String> savedPaths(Context app) {
        List<String> paths = new ArrayList<>();
        // A separate read-only connection sees only what has been written; ORDER BY path means the
        // expected lists are in sorted order, not insertion order.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("content.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT path FROM content ORDER BY path", null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
