package tasks;

import com.google.android.gms.internal.ads.a9_2;
import com.google.android.gms.internal.ads.m7_2;

import java.util.concurrent.Executor;

public final class CompleteListener implements TaskListener {
    public final Executor executor;

    public final Object lock = new Object();

    public final a9_2 callback;

    public CompleteListener(TaskExecutor executor, a9_2 callback) {
        this.executor = executor;
        this.callback = callback;
    }

    /**
     * Runs on every completion, successful or not; the lock guards only the null check, so the
     * executor call never holds it.
     */
    @Override
    public final void onComplete(Task2 task) {
        synchronized (lock) {
            if (callback == null) {
                return;
            }
        }

        executor.execute(new m7_2(2, this, task));
    }
}
