/*
 * Fits the drawable into the view and keeps crop, a rectangle in view coordinates. Every layout
 * resets the rectangle to the image bounds. Touches move the two edges nearest the first touch
 * point, clamped to the image. getCroppedBitmap maps the rectangle back through the inverse of the
 * image matrix to cut the bitmap.
 */
package com.zalvovel.goodmorning.imagePicker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows an image fitted to the view with a crop rectangle over it; dragging moves the corner
 * nearest the touch. The rectangle starts as the whole image.
 */
public class CropView extends AppCompatImageView {
    private final RectF crop = new RectF();
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    /**
     * Set only on ACTION_DOWN, so a whole drag keeps moving the same corner.
     */
    private boolean dragLeft;
    private boolean dragTop;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // shade paints the area outside the rectangle, and frame draws a 3 px outline around it.
        shade.setColor(0x99000000);
        frame.setColor(0xFFFFFFFF);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout replaces the rectangle with the image's current bounds on screen, which also
        // drops one the user has dragged.
        crop.set(imageBounds());
    }

    private RectF imageBounds() {
        RectF bounds = new RectF();
        if (getDrawable() != null) {
            bounds.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            // The drawable's own size is mapped through the image matrix into view coordinates. A
            // 1000x500 image in a 500x500 view gives (0,125,500,375); without a drawable the
            // result is an empty rectangle.
            getImageMatrix().mapRect(bounds);
        }
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The nearer edges are chosen on each axis. With crop (0,125,500,375), a touch at
            // (400,150) picks right (100 vs 400) and top (25 vs 225).
            dragLeft = Math.abs(x - crop.left) < Math.abs(x - crop.right);
            dragTop = Math.abs(y - crop.top) < Math.abs(y - crop.bottom);
        }
        RectF bounds = imageBounds();
        // The touch is clamped to the image, so the rectangle never leaves it; getCroppedBitmap
        // depends on that.
        x = Math.max(bounds.left, Math.min(bounds.right, x));
        y = Math.max(bounds.top, Math.min(bounds.bottom, y));
        if (dragLeft) {
            crop.left = x;
        } else {
            crop.right = x;
        }
        if (dragTop) {
            crop.top = y;
        } else {
            crop.bottom = y;
        }
        // sort swaps edges that have crossed, so left ≤ right and top ≤ bottom hold while drawing
        // and cropping.
        crop.sort();
        invalidate();
        // Every event is consumed, so the move events of the drag keep coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four bands shade around the rectangle: full-width strips above and below it, then left
        // and right strips between its top and bottom.
        canvas.drawRect(0, 0, getWidth(), crop.top, shade);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shade);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, shade);
        canvas.drawRect(crop, frame);
    }

    /** The part of source under the crop rectangle; source is the bitmap this view shows. */
    public Bitmap getCroppedBitmap(Bitmap source) {
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        RectF area = new RectF(crop);
        // The inverse matrix maps view to bitmap pixels. In the example above, crop
        // (0,125,400,375) becomes (0,0,800,500) in the bitmap.
        toBitmap.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        // Width and height are kept within the source and at least 1, so createBitmap always gets
        // an area of at least one pixel.
        int width = Math.max(1, Math.min(source.getWidth(), Math.round(area.right)) - left);
        int height = Math.max(1, Math.min(source.getHeight(), Math.round(area.bottom)) - top);
        return Bitmap.createBitmap(source, left, top, width, height);
    }
}
