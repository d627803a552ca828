// Stands in for com.google.firebase.FirebaseOptions: a the API key, f the storage bucket (null
// when the app names none).
package com.google.firebase;

public class FirebaseOptions {
    public final String a;
    public final String f;

    public FirebaseOptions(String apiKey, String storageBucket) {
        this.a = apiKey;
        this.f = storageBucket;
    }
}
