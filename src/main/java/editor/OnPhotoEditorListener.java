/*
 * Callbacks a PhotoEditor makes to its screen. Each add or remove passes the view's ViewType and
 * the number of added views. A tapped text arrives with its colour, gravity and typeface so it can
 * be edited again.
 */
package editor;

import android.view.View;

import fonts.TypefaceHolder;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * What a PhotoEditor reports to its screen: views added and removed, the start and end of a drag
 * or stroke, and a tap on an added text (to open it for editing).
 */
public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, String text, int colorCode, int gravity, TypefaceHolder typefaceHolder);

    void onAddView(ViewType viewType, int numberOfAddedViews);

    void onRemoveView(ViewType viewType, int numberOfAddedViews);

    void onStartViewChange(ViewType viewType);

    void onStopViewChange(ViewType viewType);
}
