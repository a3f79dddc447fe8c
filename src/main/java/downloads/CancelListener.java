/*
 * A single callback with no arguments, so it carries no reason for the cancel.
 */
package downloads;

/**
 * Told when a download is cancelled.
 */
public interface CancelListener {

    void onCancel();
}
