/*
 * Concrete task error that can only be built around a wrapped cause exception.
 */
package tasks;

public final class TaskExecutionException extends TaskException {
    public TaskExecutionException(Exception detailPException) {
        super(detailPException);
    }
}
