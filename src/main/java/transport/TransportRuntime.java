/*
 * Process-wide event transport runtime: initialize builds one TransportRuntimeComponent, and
 * getInstance asks its runtime provider for the TransportRuntime. Each runtime holds two clocks,
 * an event store and an uploader, and starts the scheduler's startup work when constructed.
 * newTransport then creates a TransportImpl bound to this runtime, with encodings and a context
 * built from the caller's EventContext.
 */
package transport;

import android.content.Context;

import scheduling.SchedulerStartup;

import app.callbacks.EventContext;

import clock.Clock;

import encoding.Encoding;

import persistence.EventStore;

import scheduling.Config;
import scheduling.Uploader;

import java.util.Collections;
import java.util.Set;

public final class TransportRuntime implements Transport {
  /**
   * Volatile so the double-checked initialize publishes a fully built component to other threads.
   */
  public static volatile TransportRuntimeComponent INSTANCE;

  public final Clock wallClock;
  public final Clock uptimeClock;
  public final EventStore eventStore;
  public final Uploader uploader;

  public TransportRuntime(
      Clock wallClock,
      Clock uptimeClock,
      EventStore eventStore,
      Uploader uploader,
      Config workScheduler) {
    this.wallClock = wallClock;
    this.uptimeClock = uptimeClock;
    this.eventStore = eventStore;
    this.uploader = uploader;
    // Hands the scheduler's startup work to its own executor.
    SchedulerStartup scheduleTask = new SchedulerStartup(workScheduler);
    workScheduler.executor.execute(scheduleTask);
  }

  /** Returns the runtime; throws if {@link #initialize} has not been called. */
  public static TransportRuntime getInstance() {
    TransportRuntimeComponent instance = INSTANCE;

    if (instance == null) {
      throw new IllegalStateException("Not initialized!");
    }

    return instance.runtimeProvider.get();
  }

  /** Provide dependencies to TransportRuntime. */
  public static void initialize(Context context) {
    // Unlocked check first, locked re-check second, so only the first caller's context creates the
    // component and later calls do nothing.
    if (INSTANCE == null) {
      synchronized (TransportRuntime.class) {
        if (INSTANCE == null) {
          INSTANCE = new TransportRuntimeComponent(context);
        }
      }
    }
  }

  public final TransportImpl newTransport(EventContext eventContext) {
    Set encodings;
    // Extended contexts get every encoding in EventContext.ALL_ENCODINGS as a read-only view; all
    // others get the single proto encoding.
    if (eventContext instanceof ExtendedEventContext) {
      encodings = Collections.unmodifiableSet(EventContext.ALL_ENCODINGS);
    } else {
      encodings = Collections.singleton(new Encoding("proto"));
    }

    TransportContext.Builder builder = TransportContextBuilders.builder();
    builder.setBackendName("cct");
    builder.extras = eventContext.getExtras();
    TransportContext transportContext = builder.build();
    return new TransportImpl(encodings, transportContext, this);
  }
}
