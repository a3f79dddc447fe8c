package tasks.api;

/**
 * A callback registered on a TaskSource.
 */
public interface TaskCallback {
}
