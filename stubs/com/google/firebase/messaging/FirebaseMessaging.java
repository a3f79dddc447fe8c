// Stand-in for Firebase Cloud Messaging (Google's servers are not rebuilt): there is no
// messaging server here, so the token task always fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        // Needs no FirebaseApp here; Firebase throws IllegalStateException without one.
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Auto-init is on: Firebase's default when the app sets no flag. */
    public boolean isAutoInitEnabled() {
        return true;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("no messaging server"));
    }
}
