/*
 * Exercises five widget helpers on a live Robolectric activity. The insets test feeds fixed
 * system-bar and gesture insets into BottomSheetInsetsListener. It reads the result back from the
 * sheet's padding and margins and, by reflection, from private BottomSheetBehavior fields. The
 * other tests check that TextMeasureCache reuses a width until a new text appearance marks it
 * dirty, and that DrawableWrapper passes bounds, state and invalidation between itself and its
 * inner drawable. They also check that ViewAttachListener asks for insets on the first attach
 * only, and that ShowKeyboardRunnable shows the soft keyboard.
 */
package app.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.drawable.wrapper.DrawableWrapper;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sheet.SheetInsetsCallback;
import textstyle.TextStyle;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a freshly built activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void insetsBecomePaddingAndMarginsAndReachTheBehavior() throws Exception {
        // The attributes turn on padding for left, right and bottom, and margins for left, right
        // and top. Top padding stays off, which is why the sheet keeps its 5 on top.
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.paddingBottomSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingLeftSystemWindowInsets, "true")
                .addAttribute(R.attr.paddingRightSystemWindowInsets, "true")
                .addAttribute(R.attr.marginLeftSystemWindowInsets, "true")
                .addAttribute(R.attr.marginRightSystemWindowInsets, "true")
                .addAttribute(R.attr.marginTopSystemWindowInsets, "true").build());
        View sheet = new View(activity);
        // FrameLayout params are margin params, so the cast further down works and margins can be
        // set.
        sheet.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
        sheet.setPadding(16, 5, 8, 4);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40))
                .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 50)).build();

        // The relative padding repeats the sheet's own starting padding (start 16, top 5, end 8,
        // bottom 4), which is the base the insets are added to.
        BottomSheetInsetsListener listener = new BottomSheetInsetsListener(new SheetInsetsCallback(behavior, true),
                new InsetsUtils.RelativePadding(16, 5, 8, 4));
        // The listener returns the insets it was given rather than consuming them.
        assertSame(insets, listener.onApplyWindowInsets(sheet, insets));

        // Padding is the base plus the system-bar inset wherever padding is enabled: left 16 + 10
        // = 26, right 8 + 30 = 38, bottom 4 + 40 = 44, and top stays at 5.
        assertEquals(List.of(26, 5, 38, 44), List.of(sheet.getPaddingLeft(), sheet.getPaddingTop(),
                sheet.getPaddingRight(), sheet.getPaddingBottom()));
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
        // Margins take the raw insets, 10, 20 and 30, with no base added.
        assertEquals(List.of(10, 20, 30), List.of(margins.leftMargin, margins.topMargin, margins.rightMargin));
        // The behavior keeps the top and bottom system-bar insets, 20 and 40, and the bottom
        // mandatory-gesture inset, 50.
        assertEquals(List.of(20, 40, 50), List.of(field(behavior, "insetTop"), field(behavior, "insetBottom"),
                field(behavior, "gestureInsetBottom")));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at BottomSheetBehavior itself, so the named field must be
        // declared there and not in a superclass.
        Field field = BottomSheetBehavior.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void textWidthIsCachedUntilMarkedDirty() {
        List<String> heard = new ArrayList<>();
        // The owner records its callbacks in order. ColorStateList.valueOf is red in every state,
        // so the empty state array still resolves to red.
        TextMeasureCache.TextChangeCallback owner = new TextMeasureCache.TextChangeCallback() {
            public int[] getState() {
                return new int[0];
            }

            public void onTextChanged() {
                heard.add("changed");
            }

            public boolean onStateChange(int[] state) {
                return heard.add("state");
            }
        };
        TextMeasureCache cache = new TextMeasureCache(owner);
        // The first width is cached, so the longer text gets the same width back, because nothing
        // has marked the cache dirty.
        float shortWidth = cache.measureText("ab");
        assertEquals(shortWidth, cache.measureText("a much longer text"), 0f);

        // Setting an appearance calls onTextChanged and then onStateChange, copies size 30 and red
        // into the paint, and marks the width dirty, so the next measurement differs.
        cache.setTextAppearance(new TextStyle(30f, ColorStateList.valueOf(Color.RED), Typeface.SERIF), activity);
        assertEquals(List.of("changed", "state"), heard);
        assertEquals(30f, cache.paint.getTextSize(), 0f);
        assertEquals(Color.RED, cache.paint.getColor());
        assertNotEquals(shortWidth, cache.measureText("a much longer text"), 0f);
    }

    @Test
    public void drawableWrapperForwardsBoundsStateAndInvalidation() {
        ColorDrawable inner = new ColorDrawable(Color.BLUE);
        DrawableWrapper wrapper = new DrawableWrapper(inner);
        List<Drawable> invalidated = new ArrayList<>();
        wrapper.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated.add(who);
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });

        // Bounds and state are set on the wrapper only, while the invalidation below starts at the
        // inner drawable.
        wrapper.setBounds(1, 2, 30, 40);
        int[] pressed = {android.R.attr.state_pressed};
        wrapper.setState(pressed);
        inner.invalidateSelf();

        assertEquals(new Rect(1, 2, 30, 40), inner.getBounds());
        assertArrayEquals(pressed, wrapper.getState());
        assertArrayEquals(pressed, inner.getState());
        // Exactly one invalidation reached the callback, and it names the wrapper, so the inner
        // drawable's invalidation is passed up as the wrapper's own.
        assertEquals(List.of(wrapper), invalidated);
    }

    @Test
    public void attachListenerRequestsInsetsOnceThenRemovesItself() {
        int[] requests = {0};
        // The view counts insets requests instead of performing them.
        View view = new View(activity) {
            @Override
            public void requestApplyInsets() {
                requests[0]++;
            }
        };
        view.addOnAttachStateChangeListener(new ViewAttachListener());
        FrameLayout root = new FrameLayout(activity);
        // The root must be in the activity's window for addView to attach the view and fire the
        // listener.
        activity.setContentView(root);

        // The view is attached, detached and attached again, but only the first attach asks for
        // insets, because the listener has removed itself by then.
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        assertEquals(1, requests[0]);
    }

    @Test
    public void showKeyboardRunnableAsksForTheKeyboard() {
        EditText editText = new EditText(activity);
        // Making the EditText the content attaches it and lets it take focus, which the keyboard
        // request needs.
        activity.setContentView(editText);
        new ShowKeyboardRunnable(editText).run();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shadow input method manager records whether the soft input was asked to show.
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
