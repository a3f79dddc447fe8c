/*
 * Provider that builds a new EventStore on every get call, never sharing one.
 */
package persistence;

import inject.Provider;

public final class EventStoreProvider implements Provider<EventStore> {
    @Override
    public final EventStore get() {
        return new EventStore();
    }
}
