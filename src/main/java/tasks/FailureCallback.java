/*
 * Single-method callback that receives the exception a failed operation produced.
 */
package tasks;

public interface FailureCallback {
    void onFailure(Exception exception);
}
