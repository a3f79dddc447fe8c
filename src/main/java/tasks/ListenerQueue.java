/*
 * Thread-safe FIFO of task listeners: add appends under the shared lock, and drain pops one
 * listener at a time until the queue is empty.
 */
package tasks;

import java.util.ArrayDeque;

/**
 * The listeners waiting on one task. drain() removes each as it runs it, so a listener runs once.
 */
public final class ListenerQueue {
    public final Object lock = new Object();

    public final ArrayDeque<TaskListener> queue = new ArrayDeque<>();

    public final void add(TaskListener listener) {
        synchronized (lock) {
            queue.add(listener);
        }
    }

    /**
     * Runs the queued listeners in the order they were added; the lock is held only to take each one.
     */
    public final void drain(Task task) {
        // The lock is released before each call, so a listener added during a drain is run by this
        // same loop, and two concurrent drains split the queue between them so each listener still
        // runs once.
        while (true) {
            TaskListener listener;
            synchronized (lock) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
