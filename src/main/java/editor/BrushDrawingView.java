/*
 * Keeps finished strokes in a list, each with its own copy of the paint it used. A separate redo
 * list is filled by undo and emptied by every new stroke and by clearAll. A touch builds
 * currentPath from quadratic segments through midpoints, and lifting the finger moves the path
 * into strokes and tells changeListener. Every brush setter turns drawing on, which resets
 * drawPaint from brushSize, brushColor and opacity.
 */
package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The brush layer of a PhotoEditorView. While drawingEnabled is true it takes touches and draws
 * each stroke with a copy of drawPaint; a paint with the CLEAR transfer mode (the eraser) clears
 * the strokes under it. Strokes are drawn into a layer of their own, so erasing never reaches the
 * views beneath. While drawingEnabled is false, touches pass through to those views.
 */
public class BrushDrawingView extends View {

    /**
     * Told when a stroke starts, ends and is kept.
     */
    public interface BrushViewChangeListener {
        void onStartDrawing();

        void onStopDrawing();

        void onViewAdd(BrushDrawingView brushDrawingView);
    }

    /**
     * The live paint for the stroke in progress; kept strokes get a copy at ACTION_UP, so later
     * changes never alter them.
     */
    public final Paint drawPaint = new Paint();
    public float brushSize = 25.0f;
    public float eraserSize = 50.0f;
    public int opacity = 255;
    public int brushColor = Color.BLACK;
    public boolean drawingEnabled;
    public BrushViewChangeListener changeListener;
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Strokes taken back by undo, newest last; redo works only until the next stroke begins.
     */
    private final ArrayList<Stroke> redoStrokes = new ArrayList<>();
    /**
     * Non-null only between ACTION_DOWN and ACTION_UP.
     */
    private Path currentPath;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    /**
     * One kept stroke: its path and the paint it was drawn with.
     */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round joins and caps keep thick strokes smooth at corners and ends; nothing here changes
        // them later, so every copied paint keeps them.
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        // Applies the defaults, size 25, black and alpha 255, so a stroke can be drawn before any
        // setter runs.
        resetPaint();
    }

    /**
     * Turning drawing on also ends the eraser: the paint goes back to the brush's colour, opacity
     * and size.
     */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        drawingEnabled = brushDrawingMode;
        // Turning drawing off leaves drawPaint untouched.
        if (brushDrawingMode) {
            resetPaint();
        }
    }

    public void setBrushSize(float size) {
        brushSize = size;
        setBrushDrawingMode(true);
    }

    /**
     * opacity is an alpha from 0 to 255.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        setBrushDrawingMode(true);
    }

    public void setBrushColor(int color) {
        brushColor = color;
        setBrushDrawingMode(true);
    }

    private void resetPaint() {
        // Clearing the transfer mode ends any CLEAR eraser mode.
        drawPaint.setXfermode(null);
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setColor(brushColor);
        // setAlpha must come after setColor, which replaces the alpha too; with opacity 128 the
        // brush draws at half alpha whatever the colour's own alpha is.
        drawPaint.setAlpha(opacity);
    }

    /**
     * Takes back the last stroke; false when there was none.
     */
    public boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        // Moves the stroke instead of dropping it, so redo can bring it back.
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        invalidate();
        return true;
    }

    /**
     * Puts back the last stroke undo took; false when there was none.
     */
    public boolean redo() {
        if (redoStrokes.isEmpty()) {
            return false;
        }
        // The last stroke undone is the first redone: with strokes A, B and C, two undos leave C
        // then B in the redo list, so redo restores B first.
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        invalidate();
        return true;
    }

    public void clearAll() {
        // Empties both lists, so neither undo nor redo can bring anything back.
        strokes.clear();
        redoStrokes.clear();
        currentPath = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a null paint, the layer is composited back at full opacity on restoreToCount.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Strokes replay oldest first, so an eraser stroke clears earlier strokes but not those
        // drawn after it.
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        // The stroke in progress uses the live drawPaint and is drawn last, over all kept strokes.
        if (currentPath != null) {
            canvas.drawPath(currentPath, drawPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN also means the rest of that gesture never arrives here,
        // even if drawing is turned on midway.
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new stroke makes undone strokes unrecoverable.
                redoStrokes.clear();
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (changeListener != null) {
                    changeListener.onStartDrawing();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Curves to the midpoint of the previous and current points, with the previous
                    // point as control: moving from (0,0) to (10,20) ends the segment at (5,10).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // Ends the path at the lift point, which the midpoint curves always stop short
                    // of.
                    currentPath.lineTo(x, y);
                    // Copies drawPaint so that later colour, size or eraser changes leave this
                    // stroke as it was drawn.
                    strokes.add(new Stroke(currentPath, new Paint(drawPaint)));
                    currentPath = null;
                    if (changeListener != null) {
                        changeListener.onStopDrawing();
                        // onStopDrawing comes before onViewAdd, and both run after the stroke is
                        // in the list.
                        changeListener.onViewAdd(this);
                    }
                }
                break;
            default:
                break;
        }
        // Redraws on every handled event, including each move, so the stroke in progress shows as
        // it grows.
        invalidate();
        // Consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }
}
