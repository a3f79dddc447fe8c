/*
 * Writes a two-color image into the cache and opens CropImageActivity on its path. The test then
 * drags the crop frame's top-left corner to the middle of the view, presses done, and decodes the
 * file whose path comes back in the result.
 */
package com.zalvovel.goodmorning.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalvovel.goodmorning.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import testing.ScanningShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanningShadow.class)
public class CropImageActivityTest {

    @Test
    public void cropsToTheDraggedRectangleAndReturnsTheNewFile() throws Exception {
        // Left half red, right half blue.
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // Columns 50 to 99 are blue, so a crop that starts at x = 50 is blue throughout.
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                source.setPixel(x, y, Color.BLUE);
            }
        }
        File input = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The "uri" extra is a plain file path string, not a Uri.
        Intent intent = new Intent().putExtra("uri", input.getPath());
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();

        // The image fills the view's width: dragging the top-left corner to the middle keeps the
        // right half.
        View cropView = activity.findViewById(R.id.crop_view);
        long now = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Only x changes during the drag, so the top edge stays at 0 and the full 80-pixel height
        // is kept.
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, cropView.getWidth() / 2f, 0, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cropView.getWidth() / 2f, 0, 0));
        // Done saves the crop, and idling runs the work it posted before the result is read.
        activity.findViewById(R.id.crop_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The cropped file's path comes back as the "path" extra, and that path was passed to the
        // media scanner.
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // The crop is half of the 100-pixel width and keeps the full height of 80.
        assertEquals(50, cropped.getWidth());
        assertEquals(80, cropped.getHeight());
        // Column 0 of the crop is source column 50, the first blue column.
        assertEquals(Color.BLUE, cropped.getPixel(0, 40));
    }
}
