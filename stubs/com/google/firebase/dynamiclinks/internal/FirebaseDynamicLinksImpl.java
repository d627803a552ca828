// Stands in for com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl: api its API
// client, whose doCall(method, call) runs a call (CreateShortDynamicLinkImpl) and returns its task.
package com.google.firebase.dynamiclinks.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class FirebaseDynamicLinksImpl extends FirebaseDynamicLinks {
    public final Api api = new Api();

    public static class Api {
        public Task<ShortDynamicLink> doCall(int method, CreateShortDynamicLinkImpl call) {
            return call.run();
        }
    }
}
