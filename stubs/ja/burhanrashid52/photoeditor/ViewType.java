// Stand-in for the app's changed copy of ja.burhanrashid52:photoeditor (the served library lacks its members).
package ja.burhanrashid52.photoeditor;

/**
 * The kinds of view a PhotoEditor adds.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
