/*
 * Static factory that returns a new, empty TransportContext.Builder on each call.
 */
package transport;

public final class TransportContextBuilders {
    public static TransportContext.Builder builder() {
        return new TransportContext.Builder();
    }
}
