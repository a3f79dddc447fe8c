/*
 * Abstract unchecked base for task errors, built from a wrapped cause or a message.
 */
package tasks;

public abstract class TaskException extends RuntimeException {
    public TaskException(Exception detailPException) {
        super(detailPException);
    }

    public TaskException(String message) {
        super(message);
    }
}
