// Stand-in for the app's changed copy of ja.burhanrashid52:photoeditor (the served library lacks its members).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import editor.BrushDrawingView;
import editor.OnPhotoEditorListener;
import fonts.TypefaceHolder;

/**
 * Adds images, emoji and texts to a PhotoEditorView, undoes and redoes them, and saves the view as
 * a PNG. Several editors may share one view: each keeps its own views, in its own layer (below the
 * brush layer, or above it for an overlay editor). Views added while touch is enabled can be
 * dragged and pinched; one dropped on the bin views passed with it is deleted, and a tap on a text
 * reports it for editing. The brush layer reports its strokes to the editor built last on the view.
 */
public class PhotoEditor implements BrushDrawingView.BrushViewChangeListener {

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        final Context context;
        final PhotoEditorView parentView;
        final boolean overlay;
        boolean touchEnabled = true;

        /**
         * overlay true puts this editor's views above the brush layer, false below it.
         */
        public Builder(Context context, PhotoEditorView parentView, boolean overlay) {
            this.context = context;
            this.parentView = parentView;
            this.overlay = overlay;
        }

        /**
         * false leaves the added views untouchable: touches go through them to the views beneath.
         */
        public Builder setTouchEnabled(boolean touchEnabled) {
            this.touchEnabled = touchEnabled;
            return this;
        }
    }

    public final BrushDrawingView brushDrawingView;
    private final Context context;
    private final PhotoEditorView parentView;
    private final boolean overlay;
    private final boolean touchEnabled;
    private final ArrayList<View> addedViews = new ArrayList<>();
    private final ArrayList<View> redoViews = new ArrayList<>();
    private final HashMap<View, ViewType> viewTypes = new HashMap<>();
    private OnPhotoEditorListener listener;
    private ImageView watermark;

    public PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        overlay = builder.overlay;
        touchEnabled = builder.touchEnabled;
        brushDrawingView = parentView.brushDrawingView;
        brushDrawingView.changeListener = this;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the image at a url or file path (through Glide) into a view filling the editor.
     */
    public void loadImage(String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(url).into(imageView);
        addView(imageView, ViewType.IMAGE, FrameLayout.LayoutParams.MATCH_PARENT, null);
    }

    /**
     * Adds the bitmap at its own size, scaled down to fit the view when larger. The four views and
     * the group are the drag-to-delete bin.
     */
    public void addImage(Bitmap image, View binView1, View binView2, Group binGroup, View binView3, View binView4) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(image);
        addView(imageView, ViewType.IMAGE, FrameLayout.LayoutParams.WRAP_CONTENT,
                new DragListener(ViewType.IMAGE, binGroup, binView1, binView2, binView3, binView4));
    }

    public void addEmoji(String emoji, View binView1, View binView2, Group binGroup, View binView3, View binView4) {
        TextView emojiView = newTextView(emoji, Color.BLACK, 56);
        addView(emojiView, ViewType.EMOJI, FrameLayout.LayoutParams.WRAP_CONTENT,
                new DragListener(ViewType.EMOJI, binGroup, binView1, binView2, binView3, binView4));
    }

    public void addText(String text, int colorCode) {
        addView(newTextView(text, colorCode, 30), ViewType.TEXT, FrameLayout.LayoutParams.WRAP_CONTENT,
                new DragListener(ViewType.TEXT, null));
    }

    public void editText(View view, String text, int colorCode, TypefaceHolder typefaceHolder) {
        TextView textView = (TextView) view;
        textView.setText(text);
        textView.setTextColor(colorCode);
        if (typefaceHolder != null && typefaceHolder.typeface != null) {
            textView.setTypeface(typefaceHolder.typeface);
        }
    }

    public void editText(View view, String text, TextStyleBuilder styleBuilder) {
        TextView textView = (TextView) view;
        textView.setText(text);
        styleBuilder.applyStyle(textView);
    }

    private TextView newTextView(String text, int colorCode, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(colorCode);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void addView(View view, ViewType viewType, int size, DragListener dragListener) {
        // A new view ends brush drawing, so it can be moved at once.
        brushDrawingView.setBrushDrawingMode(false);
        if (touchEnabled && dragListener != null) {
            view.setOnTouchListener(dragListener);
        }
        viewTypes.put(view, viewType);
        placeView(view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        addedViews.add(view);
        if (listener != null) {
            listener.onAddView(viewType, addedViews.size());
        }
    }

    private void placeView(View view, FrameLayout.LayoutParams params) {
        if (overlay) {
            parentView.addView(view, params);
        } else {
            parentView.addView(view, parentView.indexOfChild(brushDrawingView), params);
        }
    }

    private void removeView(View view) {
        parentView.removeView(view);
        addedViews.remove(view);
        if (listener != null) {
            listener.onRemoveView(viewTypes.get(view), addedViews.size());
        }
    }

    /**
     * Removes this editor's views and clears the brush strokes.
     */
    public void clearAllViews() {
        for (View view : addedViews) {
            if (view != brushDrawingView) {
                parentView.removeView(view);
            }
        }
        addedViews.clear();
        redoViews.clear();
        brushDrawingView.clearAll();
    }

    /**
     * Raises this editor's views above everything added since, in their order.
     */
    public void bringViewsToFront() {
        for (View view : addedViews) {
            if (view != brushDrawingView) {
                view.bringToFront();
            }
        }
    }

    /**
     * Puts the app's logo in the bottom-right corner, above every view, until removeWatermark.
     */
    public void addWatermark() {
        if (watermark == null) {
            watermark = new ImageView(context);
            watermark.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            parentView.addView(watermark, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        }
    }

    public void removeWatermark() {
        if (watermark != null) {
            parentView.removeView(watermark);
            watermark = null;
        }
    }

    /**
     * Takes back the last view or brush stroke; false when there was none.
     */
    public boolean undo() {
        if (addedViews.isEmpty()) {
            return false;
        }
        View view = addedViews.remove(addedViews.size() - 1);
        if (view == brushDrawingView) {
            brushDrawingView.undo();
        } else {
            parentView.removeView(view);
        }
        redoViews.add(view);
        if (listener != null) {
            listener.onRemoveView(viewTypes.get(view), addedViews.size());
        }
        return true;
    }

    /**
     * Puts back the last view or stroke undo took; false when there was none.
     */
    public boolean redo() {
        if (redoViews.isEmpty()) {
            return false;
        }
        View view = redoViews.remove(redoViews.size() - 1);
        if (view == brushDrawingView) {
            brushDrawingView.redo();
        } else {
            placeView(view, (FrameLayout.LayoutParams) view.getLayoutParams());
        }
        addedViews.add(view);
        if (listener != null) {
            listener.onAddView(viewTypes.get(view), addedViews.size());
        }
        return true;
    }

    /**
     * Draws the whole view (every editor's layers) into a bitmap and writes it as a PNG, then calls
     * onSuccess with the path, or onFailure when the view has no size yet or the write fails.
     */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        // Writes on the calling thread; the library's saveAsFile writes from a background task.
        try {
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!saveSettings.transparencyEnabled) {
                canvas.drawColor(Color.WHITE);
            }
            parentView.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Could not write " + imagePath);
                }
            }
        } catch (Exception e) {
            onSaveListener.onFailure(e);
            return;
        }
        if (saveSettings.clearViewsEnabled) {
            clearAllViews();
        }
        onSaveListener.onSuccess(imagePath);
    }

    @Override
    public void onStartDrawing() {
        if (listener != null) {
            listener.onStartViewChange(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onStopDrawing() {
        if (listener != null) {
            listener.onStopViewChange(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        viewTypes.put(brushDrawingView, ViewType.BRUSH_DRAWING);
        addedViews.add(brushDrawingView);
        redoViews.clear();
        if (listener != null) {
            listener.onAddView(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    /**
     * Drags an added view with one finger and scales it with two. While it is held the bin group
     * shows; released over a shown bin view, the view is deleted. A tap on a text reports it.
     */
    private final class DragListener implements View.OnTouchListener {
        private final ViewType viewType;
        private final Group binGroup;
        private final View[] binViews;
        private float lastX;
        private float lastY;
        private float startSpacing;
        private float startScale;
        private boolean moved;

        DragListener(ViewType viewType, Group binGroup, View... binViews) {
            this.viewType = viewType;
            this.binGroup = binGroup;
            this.binViews = binViews;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    moved = false;
                    if (binGroup != null) {
                        binGroup.setVisibility(View.VISIBLE);
                    }
                    if (listener != null) {
                        listener.onStartViewChange(viewType);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startSpacing = spacing(event);
                    startScale = view.getScaleX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() > 1 && startSpacing > 0) {
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        moved = true;
                    } else {
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        if (dx != 0 || dy != 0) {
                            view.setTranslationX(view.getTranslationX() + dx);
                            view.setTranslationY(view.getTranslationY() + dy);
                            moved = true;
                        }
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    boolean overBin = isOverBin((int) event.getRawX(), (int) event.getRawY());
                    if (binGroup != null) {
                        binGroup.setVisibility(View.GONE);
                    }
                    if (overBin) {
                        removeView(view);
                    } else if (!moved && viewType == ViewType.TEXT && listener != null) {
                        TextView textView = (TextView) view;
                        listener.onEditTextChangeListener(view, textView.getText().toString(), textView.getCurrentTextColor(),
                                textView.getGravity(), new TypefaceHolder(textView.getTypeface()));
                    }
                    if (listener != null) {
                        listener.onStopViewChange(viewType);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private boolean isOverBin(int x, int y) {
            int[] location = new int[2];
            for (View bin : binViews) {
                if (bin != null && bin.isShown()) {
                    bin.getLocationOnScreen(location);
                    if (new Rect(location[0], location[1], location[0] + bin.getWidth(), location[1] + bin.getHeight()).contains(x, y)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private float spacing(MotionEvent event) {
            return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
    }
}
