/*
 * Static picker options shared by every builder and by the album screen. Values persist in the
 * process until overwritten, so one launch's settings carry into the next.
 */
package picker;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import com.zalvovel.goodmorning.imagePicker.MimeType;

import java.util.Set;

import logging.AppLog;

/**
 * The picker's options. They are static: callers set them before launching, and the album
 * screen reads them.
 */
public final class PickerSpec {
    /**
     * Defaults to a new AppLog, whose loadThumbnail and loadImage draw the grid and the preview.
     */
    public static AppLog imageEngine = new AppLog();
    /** null: every image type. */
    public static Set<MimeType> mimeTypes;
    /**
     * One image by default.
     */
    public static int maxSelectable = 1;
    /** Returns on the first tap whatever maxSelectable says. */
    public static boolean singleSelection;
    /** Shows "selected/max" in the toolbar. */
    public static boolean countable;
    /** Shows a preview button on each thumbnail. */
    public static boolean showPreview;
    /**
     * Colour ints in ARGB: opaque white for the toolbar and background, opaque black for the text.
     */
    public static int toolbarColor = 0xFFFFFFFF;
    public static int backgroundColor = 0xFFFFFFFF;
    public static int textColor = 0xFF000000;
    public static Drawable backIcon;
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
}
