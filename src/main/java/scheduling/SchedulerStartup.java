package scheduling;

import android.util.Log;

/**
 * The work scheduler's startup work, run on its executor: the store holds no pending events yet,
 * so it only reports that the scheduler is up.
 */
public final class SchedulerStartup implements Runnable {
    public final Config config;

    public SchedulerStartup(Config config) {
        this.config = config;
    }

    @Override
    public final void run() {
        Log.i("TransportRuntime", "Work scheduler started");
    }
}
