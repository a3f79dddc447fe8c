/*
 * Single-method callback that receives the finished Task, whatever its outcome.
 */
package tasks;

/**
 * Told of every completion, successful or not.
 */
public interface CompleteCallback {
    void onComplete(Task task);
}
