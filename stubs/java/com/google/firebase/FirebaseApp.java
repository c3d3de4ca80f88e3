/*
 * Stand-in for Firebase (its push service needs Google Play services on a device): only the
 * members this app calls. No network.
 */
package com.google.firebase;

import android.content.Context;

/** The default app; there is nothing to set up without the real service. */
public class FirebaseApp {
    private static FirebaseApp sDefault;

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        if (sDefault == null) {
            sDefault = new FirebaseApp();
        }
        return sDefault;
    }
}
