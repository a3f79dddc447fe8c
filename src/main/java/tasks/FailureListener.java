/*
 * Task listener that reacts only to unsuccessful tasks: it posts a FailureNotifier carrying itself
 * and the task to the executor, and ignores successful ones.
 */
package tasks;

import java.util.concurrent.Executor;

import common.FailureNotifier;

public final class FailureListener implements TaskListener {
    public final Executor executor;

    public final Object lock = new Object();

    public final FailureCallback callback;

    public FailureListener(Executor executor, FailureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {
                // A null callback means nothing is posted.
                if (callback == null) {
                    return;
                }
            }

            executor.execute(new FailureNotifier(this, task));
        }
    }
}
