/*
 * Task listener that reacts only to successful tasks by posting a SuccessNotifier with itself and
 * the task to its executor; unsuccessful tasks are ignored.
 */
package tasks;

import common.SuccessNotifier;

import java.util.concurrent.Executor;

public final class SuccessListener implements TaskListener {
    public final Executor executor;

    public final Object lock = new Object();

    public final SuccessCallback callback;

    public SuccessListener(Executor executor, SuccessCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                // With no callback the task is dropped and nothing reaches the executor.
                if (callback == null) {
                    return;
                }
            }

            executor.execute(new SuccessNotifier(this, task));
        }
    }
}
