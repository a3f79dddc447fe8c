/*
 * Provider that builds a new TransportRuntime on each get from five providers: the two clock
 * providers are fixed singletons from their Holder classes, and the event store, uploader and
 * scheduler config providers come from the constructor.
 */
package transport;


import clock.Clock;
import clock.UptimeClockProvider;
import clock.WallClockProvider;

import config.ConfigProvider;

import inject.Provider;

import persistence.EventStore;
import persistence.EventStoreProvider;

import scheduling.Config;
import scheduling.Uploader;
import scheduling.UploaderProvider;

public final class TransportRuntimeFactory implements Provider {
  public final Provider<Clock> wallClockProvider;
  public final Provider<Clock> uptimeClockProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<Uploader> uploaderProvider;
  public final Provider<Config> workSchedulerProvider;

  /**
   * Parameters are typed as the concrete provider classes but stored as plain Provider fields.
   */
  public TransportRuntimeFactory(
          EventStoreProvider eventStoreProvider,
          UploaderProvider uploaderProvider,
          ConfigProvider workSchedulerProvider) {
    WallClockProvider wallClock = WallClockProvider.Holder.INSTANCE;
    UptimeClockProvider uptimeClock = UptimeClockProvider.Holder.INSTANCE;
    this.wallClockProvider = wallClock;
    this.uptimeClockProvider = uptimeClock;
    this.eventStoreProvider = eventStoreProvider;
    this.uploaderProvider = uploaderProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public final Object get() {
    // Every call builds another runtime, and each runtime construction queues the scheduler
    // startup task again.
    return new TransportRuntime(
        wallClockProvider.get(),
        uptimeClockProvider.get(),
        eventStoreProvider.get(),
        uploaderProvider.get(),
        workSchedulerProvider.get());
  }
}
