package tasks;

/**
 * One listener queued on a Task2; told once the task completes.
 */
public interface TaskListener {
    void onComplete(Task2 task);
}
