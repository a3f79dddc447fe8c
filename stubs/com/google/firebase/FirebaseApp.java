// Stand-in for Firebase's FirebaseApp (Google's servers are not rebuilt): only the members the app calls.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /** Makes the default app on the first call; later calls return it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here, unlike Firebase without resource options.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
