/*
 * Builds the transport runtime once, eagerly, from event-store, uploader and config providers, and
 * exposes it through a provider that returns that same instance on every get.
 */
package transport;

import android.content.Context;

import config.ConfigProvider;

import inject.Provider;

import persistence.EventStoreProvider;

import scheduling.UploaderProvider;

/**
 * Holds the process's one TransportRuntime, built when the component is created.
 */
public final class TransportRuntimeComponent {
    public final Provider<TransportRuntime> runtimeProvider;

    public TransportRuntimeComponent(Context context) {
        TransportRuntime runtime = (TransportRuntime) new TransportRuntimeFactory(
                new EventStoreProvider(), new UploaderProvider(), new ConfigProvider()).get();
        this.runtimeProvider = () -> runtime;
    }
}
