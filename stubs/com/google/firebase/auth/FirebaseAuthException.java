// Stands in for com.google.firebase.auth.FirebaseAuthException: an error with its message (the
// error code it is made with is not kept).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String errorCode, String message) {
        super(message);
    }
}
