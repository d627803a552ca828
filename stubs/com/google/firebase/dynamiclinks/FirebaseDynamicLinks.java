// Stands in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks: getInstance() the instance
// (a FirebaseDynamicLinksImpl), getDynamicLink(intent) reads the deep link back from an incoming
// Intent's data: a short link made here resolves to its long link's "link" parameter, a long link https://<prefix>/?link=... to that parameter, any
// other https link is taken as the deep link itself; no data gives a null result.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.dynamiclinks.internal.CreateShortDynamicLinkImpl;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public abstract class FirebaseDynamicLinks {
    private static FirebaseDynamicLinksImpl instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinksImpl();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return TaskImpl.forResult(null);
        }
        String deepLink = CreateShortDynamicLinkImpl.resolve(data);
        return TaskImpl.forResult(deepLink == null ? null : new PendingDynamicLinkData(deepLink));
    }
}
