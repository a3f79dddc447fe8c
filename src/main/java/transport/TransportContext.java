/*
 * Immutable pairing of a backend name with extras bytes, built directly or through the mutable
 * Builder, whose build passes the builder's current fields to a new context.
 */
package transport;

/**
 * The backend a transport sends to, with the extras of its event context.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;

    public TransportContext(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public static final class Builder {
        public String backendName;
        public byte[] extras;

        /**
         * Returns the builder itself so that calls can be chained.
         */
        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public TransportContext build() {
            return new TransportContext(backendName, extras);
        }
    }
}
