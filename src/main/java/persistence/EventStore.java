package persistence;

/**
 * The transport runtime's event store.
 */
public final class EventStore {
}
