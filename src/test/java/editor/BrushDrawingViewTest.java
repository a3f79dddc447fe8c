/*
 * Robolectric tests of BrushDrawingView that feed it touch strokes and then draw it onto a 200 by
 * 200 bitmap canvas, reading back the paths and paints that the shadow canvas recorded. stroke
 * turns coordinate pairs into one down, some moves and one up, and drawn renders the view's
 * current state. Each test can then compare what was drawn with the brush settings in force when
 * the stroke was made, including an eraser stroke and the normal paint coming back after the brush
 * is set again.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class BrushDrawingViewTest {

    /**
     * Made fresh for every test and laid out at 200 by 200, the same size as the canvas drawn()
     * uses.
     */
    private BrushDrawingView view;

    @Before
    public void setUp() {
        view = new BrushDrawingView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 200);
    }

    /** Down at the first point, moves through the middle ones, up at the last; false if refused. */
    private boolean stroke(float... xy) {
        boolean taken = true;
        // Pairs are read two at a time: the first is DOWN, the pair at length minus 2 is UP, and
        // the rest are MOVE. For 10,10,50,60,90,90 that gives DOWN at (10,10), MOVE at (50,60) and
        // UP at (90,90).
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // &= keeps false once any event is refused, so one declined touch marks the whole
            // stroke as refused.
            taken &= view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
        return taken;
    }

    private ShadowCanvas drawn() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // draw replays the view onto a fresh canvas whose shadow records each drawPath call
        // together with its paint.
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void strokeIsDrawnWithTheBrushSizeOpacityAndColour() {
        // Until brush mode is on, touches go through to the views beneath.
        assertFalse(stroke(10, 10, 90, 90));
        // No path is recorded while brush mode is off.
        assertEquals(0, drawn().getPathPaintHistoryCount());

        view.setBrushDrawingMode(true);
        view.setBrushSize(12);
        view.setOpacity(127);
        view.setBrushColor(Color.RED);
        assertTrue(stroke(10, 10, 50, 60, 90, 90));

        ShadowCanvas canvas = drawn();
        assertEquals(1, canvas.getPathPaintHistoryCount());
        Paint paint = canvas.getDrawnPathPaint(0);
        assertEquals(12f, paint.getStrokeWidth(), 0f);
        // The colour set last keeps the opacity set before it.
        assertEquals(127, paint.getAlpha());
        // Only the RGB bits are compared, because the alpha byte carries the opacity.
        assertEquals(Color.RED & 0xFFFFFF, paint.getColor() & 0xFFFFFF);
        RectF bounds = new RectF();
        canvas.getDrawnPath(0).computeBounds(bounds, true);
        // Exact bounds are asked for, and they run from the down point to the up point; the middle
        // point (50,60) lies inside them.
        assertEquals(new RectF(10, 10, 90, 90), bounds);
    }

    @Test
    public void eraserStrokeClearsWithTheEraserSizeUntilTheBrushIsSetAgain() {
        // setBrushColor alone turns drawing on here, as the count of two paths below shows.
        view.setBrushColor(Color.BLUE);
        stroke(10, 10, 90, 90);
        // The screens' eraser tool: drawing on, eraser width, CLEAR transfer mode.
        PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // The fields are set directly, in the way the editor screens switch to the eraser.
        view.drawingEnabled = true;
        view.drawPaint.setStrokeWidth(view.eraserSize);
        view.drawPaint.setXfermode(clear);
        stroke(20, 20, 80, 80);

        ShadowCanvas canvas = drawn();
        assertEquals(2, canvas.getPathPaintHistoryCount());
        // The earlier stroke keeps its own paint; the eraser stroke clears over it.
        assertNull(canvas.getDrawnPathPaint(0).getXfermode());
        assertSame(clear, canvas.getDrawnPathPaint(1).getXfermode());
        assertEquals(view.eraserSize, canvas.getDrawnPathPaint(1).getStrokeWidth(), 0f);

        // setBrushSize also removes the transfer mode, so choosing a brush size ends erasing.
        view.setBrushSize(8);
        assertNull(view.drawPaint.getXfermode());
        assertEquals(8f, view.drawPaint.getStrokeWidth(), 0f);
    }
}
