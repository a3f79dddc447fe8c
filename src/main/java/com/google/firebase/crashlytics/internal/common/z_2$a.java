package com.google.firebase.crashlytics.internal.common;

/**
 * Runs the wrapped Runnable whenever a() is called.
 */
public final class z_2$a extends c_2 {
    public final Runnable val$c;

    public z_2$a(Runnable runnable) {
        super();
        this.val$c = runnable;
    }

    @Override
    public final void a() {
        this.val$c.run();
    }
}
