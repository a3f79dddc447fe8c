/*
 * Task listener that, once a task finishes in any state, runs a CompleteNotifier holding itself
 * and the task on the given executor, so notification happens on that executor rather than on the
 * completing thread; a null callback posts nothing.
 */
package tasks;

import common.CompleteNotifier;

import java.util.concurrent.Executor;

public final class CompleteListener implements TaskListener {
    public final Executor executor;

    public final Object lock = new Object();

    public final CompleteCallback callback;

    public CompleteListener(TaskExecutor executor, CompleteCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            if (callback == null) {
                return;
            }
        }

        executor.execute(new CompleteNotifier(this, task));
    }
}
