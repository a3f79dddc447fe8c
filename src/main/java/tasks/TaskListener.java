/*
 * Completion listener held in a ListenerQueue; drain calls it once with the finished task.
 */
package tasks;

/**
 * One listener queued on a Task; told once the task completes.
 */
public interface TaskListener {
    void onComplete(Task task);
}
