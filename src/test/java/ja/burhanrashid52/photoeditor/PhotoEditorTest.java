package ja.burhanrashid52.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    private String savedPath;
    private Exception failure;

    private final PhotoEditor.OnSaveListener listener = new PhotoEditor.OnSaveListener() {
        @Override
        public void onSuccess(String imagePath) {
            savedPath = imagePath;
        }

        @Override
        public void onFailure(Exception exception) {
            failure = exception;
        }
    };

    @Test
    public void saveWritesThePngOfTheLaidOutView() {
        Context context = RuntimeEnvironment.getApplication();
        PhotoEditorView view = new PhotoEditorView(context);
        PhotoEditor editor = new PhotoEditor(new PhotoEditor.Builder(context, view, true));
        editor.addImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), null, null, null, null, null);
        File file = new File(context.getCacheDir(), "saved.png");
        SaveSettings settings = new SaveSettings(new SaveSettings.Builder().setClearViewsEnabled(false));

        // Before layout the view has no size: nothing to draw.
        editor.saveAsFile(file.getAbsolutePath(), settings, listener);
        assertNotNull(failure);
        assertNull(savedPath);

        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 80);
        editor.saveAsFile(file.getAbsolutePath(), settings, listener);

        assertEquals(file.getAbsolutePath(), savedPath);
        Bitmap saved = BitmapFactory.decodeFile(savedPath);
        assertEquals(120, saved.getWidth());
        assertEquals(80, saved.getHeight());
        // The brush layer and the image stay: clearing the views was turned off.
        assertEquals(2, view.getChildCount());
    }
}
