package com.google.firebase.crashlytics.internal.common;

/**
 * Runs the wrapped Runnable whenever onRun() is called.
 */
public final class z_2$a extends BackgroundPriorityRunnable {
    public final Runnable val$c;

    public z_2$a(Runnable runnable) {
        super();
        this.val$c = runnable;
    }

    @Override
    public final void onRun() {
        this.val$c.run();
    }
}
