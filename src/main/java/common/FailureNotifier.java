/*
 * Reads task.exception and calls onFailure while holding the listener's lock, and skips the call
 * when the callback is null.
 */
package common;

import tasks.FailureListener;
import tasks.Task;

/**
 * Hands a failed task's exception to the listener's callback, on the listener's executor.
 */
public final class FailureNotifier implements Runnable {
    public final FailureListener listener;
    public final Task task;

    public FailureNotifier(FailureListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (listener.lock) {
            if (listener.callback != null) {
                listener.callback.onFailure(task.exception);
            }
        }
    }
}
