/*
 * Hands out a Clock that reads System.currentTimeMillis, which jumps whenever the device time is
 * changed.
 */
package clock;

import inject.Provider;

/**
 * The wall clock: milliseconds since the epoch.
 */
public final class WallClockProvider implements Provider<Clock> {
    /**
     * INSTANCE is created the first time Holder is used, so all callers share one provider.
     */
    public static final class Holder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }

    @Override
    public final Clock get() {
        return System::currentTimeMillis;
    }
}
