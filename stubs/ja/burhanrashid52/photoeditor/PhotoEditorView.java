// Stand-in for the app's changed copy of ja.burhanrashid52:photoeditor (the served library lacks its members).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import editor.BrushDrawingView;

/**
 * The editing surface: one brush layer, with the views PhotoEditors add stacked below it (editors
 * built with overlay false) or above it (overlay true).
 */
public class PhotoEditorView extends FrameLayout {
    final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds no source image or filter layer, unlike the library's view.
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
