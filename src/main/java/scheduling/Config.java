/*
 * Holds the executor that the scheduler's work is handed to, as one immutable field set at
 * construction.
 */
package scheduling;

import java.util.concurrent.Executor;

/**
 * The work scheduler's setup: the executor its work runs on.
 */
public final class Config {
    public final Executor executor;

    public Config(Executor executor) {
        this.executor = executor;
    }
}
