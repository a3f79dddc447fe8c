package config;

/**
 * The configuration values a remote-config fetch brought back.
 */
public final class FetchedConfig {
}
