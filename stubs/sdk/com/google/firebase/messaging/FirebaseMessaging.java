package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for Firebase Cloud Messaging, which is not served here: no push service is reached, and
 * a topic subscription is only logged under the tag "FirebaseMessaging".
 */
public class FirebaseMessaging {
    public static FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Only logs and returns nothing, whereas the real method subscribes through Firebase and
     * returns a Task.
     */
    public void subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
