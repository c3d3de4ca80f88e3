/*
 * Stand-in for Firebase (its push service needs Google Play services on a device): only the
 * members this app calls. No network.
 */
package com.google.firebase.messaging;

import java.util.Map;

/** A push message's data fields. */
public class RemoteMessage {
    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
