/*
 * Persists saved-image paths in a one-column SQLite table owned by the view model: insert and its
 * two aliases add a path, removeContent deletes one, and onCleared closes the database when the
 * view model is discarded.
 */
package viewmodel;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import models.ContentItem;

/**
 * The list of images the app saved, kept in a small SQLite table so it outlives the screen.
 */
public class ContentListViewModel extends AndroidViewModel {

    static final String DATABASE = "content.db";
    static final String TABLE = "content";

    /**
     * Opens lazily: the first getWritableDatabase call creates the file and runs onCreate when the
     * file is missing.
     */
    private final ContentDatabase database;

    public ContentListViewModel(@NonNull Application application) {
        super(application);
        database = new ContentDatabase(application);
    }

    /** Records a saved image; a path already listed is not listed twice. */
    public void insert(ContentItem item) {
        ContentValues values = new ContentValues();
        values.put("path", item.path);
        // path is the primary key, so with CONFLICT_IGNORE a second insert of the same path
        // changes nothing and returns -1 instead of throwing.
        database.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void addItem(ContentItem item) {
        insert(item);
    }

    public void addContent(ContentItem item) {
        insert(item);
    }

    public void removeContent(ContentItem item) {
        // Matches the exact path; deleting a path that is not listed removes zero rows and is not
        // an error.
        database.getWritableDatabase().delete(TABLE, "path = ?", new String[]{item.path});
    }

    @Override
    protected void onCleared() {
        database.close();
    }

    static final class ContentDatabase extends SQLiteOpenHelper {

        ContentDatabase(Context context) {
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (path TEXT PRIMARY KEY)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
