/*
 * Result holder with listener fan-out: the outcome fields are read under lock, and notifyListeners
 * drains the queued listeners once the task is marked complete.
 */
package tasks;

public final class Task<ResultT> {

    public Exception exception;

    public Object result;

    public boolean isComplete;

    public final Object lock = new Object();

    public final ListenerQueue listeners = new ListenerQueue();

    /**
     * True only when complete and no exception was recorded.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A completed task with a null exception counts as successful even when its result is
            // null.
            return isComplete && exception == null;
        }
    }

    // all listeners are called
    public final void notifyListeners() {
        // Does nothing before completion; the lock is not held while draining, so listener code on
        // other threads can read this task's state.
        synchronized (lock) {
            if (!isComplete) {
                return;
            }
        }

        // Listeners added after this drain stay queued until notifyListeners is called again.
        listeners.drain(this);
    }
}
