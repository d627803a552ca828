// Stands in for com.google.firebase.iid.FirebaseInstanceId: getInstance() the instance,
// getToken() the token: one random token per process (no messaging server here). reset() forgets it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public static synchronized void reset() {
        instance = null;
    }
}
