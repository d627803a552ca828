// Stands in for com.google.firebase.iid.FirebaseInstanceId: f() / getInstance() the instance,
// i() the token: one random token per process (no messaging server here). reset() forgets it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId f() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public static FirebaseInstanceId getInstance() {
        return f();
    }

    public String i() {
        return token;
    }

    public static synchronized void reset() {
        instance = null;
    }
}
