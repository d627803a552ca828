// Stands in for com.google.firebase.FirebaseOptions: getApiKey(), getStorageBucket() (null when
// the app names none).
package com.google.firebase;

public class FirebaseOptions {
    private final String apiKey;
    private final String storageBucket;

    public FirebaseOptions(String apiKey, String storageBucket) {
        this.apiKey = apiKey;
        this.storageBucket = storageBucket;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getStorageBucket() {
        return storageBucket;
    }
}
