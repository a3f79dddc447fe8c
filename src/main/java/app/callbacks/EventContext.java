/*
 * An interface with one method and a shared constant, so every implementation sees the same set of
 * encodings.
 */
package app.callbacks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import encoding.Encoding;

/**
 * Where a transport's events go: its extras are handed to the transport context.
 */
public interface EventContext {
    /** Every encoding an event can be sent in. */
    Set<Encoding> ALL_ENCODINGS = new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json")));

    byte[] getExtras();
}
