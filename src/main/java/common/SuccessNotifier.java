/*
 * Holds the listener's lock across the null check and the onSuccess call, so code using that lock
 * cannot clear the callback between the two.
 */
package common;

import tasks.SuccessListener;
import tasks.Task;

/**
 * Hands a successful task's result to the listener's callback, on the listener's executor.
 */
public final class SuccessNotifier implements Runnable {
    public final SuccessListener listener;
    public final Task task;

    public SuccessNotifier(SuccessListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (listener.lock) {
            if (listener.callback != null) {
                listener.callback.onSuccess(task.result);
            }
        }
    }
}
