// Stand-in for Firebase Crashlytics' BackgroundPriorityRunnable (Crashlytics is not served): runs
// onRun() at background thread priority.
package com.google.firebase.crashlytics.internal.common;

import android.os.Process;

public abstract class BackgroundPriorityRunnable implements Runnable {
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        onRun();
    }

    protected abstract void onRun();
}
