/*
 * Static helpers that throw NullPointerException, with Kotlin-style messages, when a value is
 * null. Most public names are aliases that forward to checkParameter, checkExpression or the two
 * checkNotNull methods, so callers differ only in the message they get. areEqual gives null-safe
 * equality, and throwUninitialized always throws.
 */
package checks;

import kotlin.UninitializedPropertyAccessException;

/**
 * The null and equality checks that the Kotlin-shaped code calls.
 */
public final class ParamCheck {

    /**
     * Private, so no instance can be made.
     */
    private ParamCheck() {
    }

    /** Throws when a parameter that must not be null is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            // For example, name "text" gives the message "Parameter specified as non-null is null:
            // parameter text".
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameter(value, name);
    }

    /** Throws when an expression that must not be null is null. */
    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            // For example, expression "view" gives the message "view must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpressionValue(Object value, String expression) {
        checkExpression(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkExpression(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkExpression(value, expression);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal, and null never equals a non-null value. Otherwise first's
        // equals decides, so with an asymmetric equals the argument order matters.
        return first == null ? second == null : first.equals(second);
    }

    /** Throws for a late-initialised property read before it was set. */
    public static void throwUninitialized(String name) {
        // Declared void, but it never returns normally.
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
