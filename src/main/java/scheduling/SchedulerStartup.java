/*
 * A no-op startup task: the constructor takes the scheduler config but keeps nothing, and run
 * returns at once.
 */
package scheduling;

/**
 * The work scheduler's startup work, run on its executor: the store holds no pending events yet,
 * so there is nothing to schedule.
 */
public final class SchedulerStartup implements Runnable {

    public SchedulerStartup(Config config) {
    }

    @Override
    public final void run() {
    }
}
