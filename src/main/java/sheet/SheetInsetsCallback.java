/*
 * Gives an insets listener reflective access to one BottomSheetBehavior. Callers read boolean
 * flags and write int inset values by field name, then call updatePeekHeight so the behavior
 * recomputes its collapsed offset from them. Every lookup goes through field, which finds the
 * declared field again on each call and makes it accessible.
 */
package sheet;

import app.widget.InsetsUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A bottom sheet's side of its insets listener: its behavior and whether the gesture insets count.
 * The behavior keeps its inset flags and values in private fields with no setters, so they are
 * read and written here by name.
 */
public final class SheetInsetsCallback implements InsetsUtils.InsetsPaddingListener {
    public final BottomSheetBehavior behavior;
    public final boolean applyGestureInsets;

    public SheetInsetsCallback(BottomSheetBehavior behavior, boolean applyGestureInsets) {
        this.behavior = behavior;
        this.applyGestureInsets = applyGestureInsets;
    }

    /**
     * A name not declared on BottomSheetBehavior itself becomes an IllegalStateException, because
     * getDeclaredField does not search superclasses; a field that is not boolean fails in
     * getBoolean with an unchecked IllegalArgumentException that is not caught here.
     */
    public final boolean isEnabled(String flag) {
        try {
            return field(flag).getBoolean(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the same lookup and failure rules as isEnabled; call updatePeekHeight afterwards so the
     * collapsed offset reflects the new value.
     */
    public final void setInset(String name, int value) {
        try {
            field(name).setInt(behavior, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recomputes the collapsed offset from the new insets, without animating. */
    public final void updatePeekHeight() {
        try {
            Method update = BottomSheetBehavior.class.getDeclaredMethod("updatePeekHeight", boolean.class);
            update.setAccessible(true);
            update.invoke(behavior, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomSheetBehavior.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
