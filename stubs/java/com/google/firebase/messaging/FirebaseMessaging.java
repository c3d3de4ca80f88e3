/*
 * Stand-in for Firebase (its push service needs Google Play services on a device): only the
 * members this app calls. No network.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the topics the app subscribed to; no messages arrive through it here. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> mTopics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        mTopics.add(topic);
    }

    public Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(mTopics);
    }
}
