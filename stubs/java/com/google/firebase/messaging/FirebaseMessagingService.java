/*
 * Stand-in for Firebase (its push service needs Google Play services on a device): only the
 * members this app calls. No network.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's push receiver: subclasses handle each message in onMessageReceived. */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
