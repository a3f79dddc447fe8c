package common;

import tasks.CompleteListener;
import tasks.Task2;

/**
 * Hands the completed task to the listener's callback, on the listener's executor.
 */
public final class CompleteNotifier implements Runnable {
    public final CompleteListener listener;
    public final Task2 task;

    public CompleteNotifier(CompleteListener listener, Task2 task) {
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
