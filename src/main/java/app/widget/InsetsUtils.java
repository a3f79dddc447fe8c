/*
 * Static helpers plus two small types. RelativePadding holds four mutable padding values by start,
 * top, end and bottom, and isLayoutRtl tells which side start means for a given view.
 */
package app.widget;

import android.view.View;

/**
 * Helpers for turning window insets into padding.
 */
public final class InsetsUtils {

    /** A listener that is handed the view's padding as it was before any insets. */
    public interface InsetsPaddingListener {
    }

    /** Padding by start and end rather than left and right. */
    public static final class RelativePadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /**
     * True only for right-to-left layout, where start maps to the right edge.
     */
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
