/*
 * Contract for registering a task callback on a given executor and for setting an error listener.
 */
package tasks.api;

import java.util.concurrent.Executor;

import errors.ErrorListener;

public interface TaskSource {
    void addListener(Executor executor, TaskCallback callback);

    void setErrorListener(ErrorListener errorListener);
}
