/*
 * Checks when a Task calls its listeners and which ones it calls. The success and failure
 * listeners run inline through Runnable::run, and the complete listener goes through a
 * TaskExecutor. The main looper is idled before every assertion so that anything posted there has
 * run.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskListenersTest {

    private final List<Object> heard = new ArrayList<>();

    private Task<String> taskWithListeners() {
        Task<String> task = new Task<>();
        task.listeners.add(new SuccessListener(Runnable::run, result -> heard.add("success " + result)));
        task.listeners.add(new FailureListener(Runnable::run, e -> heard.add("failure " + e.getMessage())));
        task.listeners.add(new CompleteListener(new TaskExecutor(), t -> heard.add("complete")));
        return task;
    }

    @Test
    public void successRunsSuccessAndCompleteListenersOnceInOrder() {
        Task<String> task = taskWithListeners();
        // With isComplete still false, notifying must reach no listener at all.
        task.notifyListeners();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);

        task.result = "ok";
        task.isComplete = true;
        // Notifying twice after completion must still give one success and one complete, so
        // repeated notifyListeners calls may not deliver again.
        task.notifyListeners();
        task.notifyListeners();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success ok", "complete"), heard);
    }

    @Test
    public void failureRunsFailureAndCompleteListeners() {
        Task<String> task = taskWithListeners();
        // An exception with isComplete set and no result must route to the failure listener and
        // then the complete listener, never to success.
        task.exception = new IllegalStateException("broken");
        task.isComplete = true;
        task.notifyListeners();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failure broken", "complete"), heard);
    }
}
