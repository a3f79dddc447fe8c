// Stand-in for the messaging server's topic sync (Firebase Cloud Messaging; Google's servers are
// not rebuilt): a sync always fails with "no messaging server" and keeps the queue.
package topics;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Topic subscriptions waiting to be sent, and the one sync that sends them.
 */
public final class TopicSync {
    /**
     * Pending topic operations in FIFO order; sync only reports how many there are and never
     * removes any.
     */
    public final Queue<String> store = new ArrayDeque<>();

    /**
     * True from the moment scheduleSync runs until the posted sync runs.
     */
    public boolean syncScheduled;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Marks a sync as scheduled and runs it after the delay. There is no messaging server here,
     * so the sync keeps the operations queued and clears the mark for the next attempt.
     */
    public synchronized void scheduleSync(long delaySeconds) {
        syncScheduled = true;
        // Converts seconds to milliseconds for postDelayed, so 30 becomes 30000; the sync then
        // runs on the main thread.
        handler.postDelayed(this::sync, delaySeconds * 1000);
    }

    /**
     * Synchronized on the same monitor as scheduleSync, so clearing the mark cannot interleave
     * with setting it.
     */
    synchronized void sync() {
        syncScheduled = false;
        Log.w("FirebaseMessaging", "Topic sync failed: no messaging server, " + store.size() + " kept");
    }
}
