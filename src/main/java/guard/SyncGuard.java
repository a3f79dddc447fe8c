/*
 * Declares Section, a block of work that returns a result, for a guard to run.
 */
package guard;

/**
 * Holds the kind of work that must run inside a synchronization guard.
 */
public interface SyncGuard {
    interface Section {
        Object execute();
    }
}
