/*
 * Creates its Config and executor once per provider instance, so every get call returns the same
 * object.
 */
package config;

import inject.Provider;

import java.util.concurrent.Executors;

import scheduling.Config;

/**
 * One work-scheduler setup, with a single background thread for its work.
 */
public final class ConfigProvider implements Provider<Config> {
    public final Config config = new Config(Executors.newSingleThreadExecutor());

    @Override
    public final Config get() {
        return config;
    }
}
