/*
 * Immutable record that ties a transport's allowed encodings and target context to the runtime
 * that sends through it; it holds references only and sends nothing itself.
 */
package transport;

import java.util.Set;

/**
 * A transport: the encodings it may send in and the context it sends to, on its runtime.
 */
public final class TransportImpl {
    public final Set encodings;
    public final TransportContext transportContext;
    public final TransportRuntime runtime;

    public TransportImpl(Set encodings, TransportContext transportContext, TransportRuntime runtime) {
        this.encodings = encodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }
}
