package errors;

/**
 * The one error listener a TaskSource holds.
 */
public interface ErrorListener {
}
