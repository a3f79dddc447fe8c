/*
 * Reads Dispatchers.IO once, at class load, through its Java getter, so all callers share one
 * dispatcher instance.
 */
package dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The kotlinx.coroutines dispatchers the Java callers name.
 */
public final class CoroutineDispatchers {
    public static final CoroutineDispatcher io = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
