package transport;

/**
 * The runtime that transports are made from.
 */
public interface Transport {
}
