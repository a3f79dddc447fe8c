/*
 * Hands out a Clock that reads SystemClock.elapsedRealtime, which keeps counting while the device
 * is in deep sleep.
 */
package clock;

import android.os.SystemClock;

import inject.Provider;

/**
 * The uptime clock: milliseconds since boot, unaffected by changes to the wall clock.
 */
public final class UptimeClockProvider implements Provider<Clock> {
    /**
     * INSTANCE is created the first time Holder is used, so all callers share one provider.
     */
    public static final class Holder {
        public static final UptimeClockProvider INSTANCE = new UptimeClockProvider();
    }

    @Override
    public final Clock get() {
        return SystemClock::elapsedRealtime;
    }
}
