/*
 * Logs to Logcat under one fixed tag and finds views by id in a view tree. An instance also loads
 * picker images with Glide.
 */
package logging;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvovel.goodmorning.R;

/**
 * The app's Logcat helper and view lookup. An instance is also the picker's image engine.
 */
public class AppLog {

    private static final String TAG = "GoodMorning";

    /**
     * String.valueOf turns a null message into the text null.
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * Searches root and its descendants, depth first, for the view with the given id; null when absent.
     */
    public static View findChildViewById(View root, int id) {
        // A null root yields null.
        if (root == null) {
            return null;
        }
        // The root is tested before its children, so a root with the id is returned even if a
        // descendant has the same id.
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched in index order, each subtree fully before the next, and the
            // first match wins; a view that is not a group and lacks the id yields null.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findChildViewById(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the same search as findChildViewById.
     */
    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    /** The picker's engine: a square thumbnail (first frame of a GIF), cropped to fill. */
    public void loadThumbnail(ImageView imageView, Uri uri) {
        // asBitmap makes a GIF load only its first frame. override scales the image to size by
        // size pixels, taken from the picker_thumbnail_size dimension, and centerCrop fills that
        // square.
        int size = imageView.getResources().getDimensionPixelSize(R.dimen.picker_thumbnail_size);
        Glide.with(imageView).asBitmap().load(uri).placeholder(R.drawable.picker_placeholder).override(size, size)
                .centerCrop().into(imageView);
    }

    /** The picker's engine: the whole image, for the preview. */
    public void loadImage(ImageView imageView, Uri uri) {
        // There is no asBitmap and no size override, so the image loads whole and Glide may
        // animate a GIF.
        Glide.with(imageView).load(uri).into(imageView);
    }
}
