/*
 * Calls the callback under the listener's lock and only while it is still set, so code that clears
 * it under the same lock before this runs prevents the call.
 */
package common;

import tasks.CompleteListener;
import tasks.Task;

/**
 * Hands the completed task to the listener's callback, on the listener's executor.
 */
public final class CompleteNotifier implements Runnable {
    public final CompleteListener listener;
    public final Task task;

    public CompleteNotifier(CompleteListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (listener.lock) {
            if (listener.callback != null) {
                listener.callback.onComplete(task);
            }
        }
    }
}
