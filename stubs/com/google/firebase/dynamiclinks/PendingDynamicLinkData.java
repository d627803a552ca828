// Stands in for com.google.firebase.dynamiclinks.PendingDynamicLinkData: dynamicLinkData the link
// data.
package com.google.firebase.dynamiclinks;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    public final DynamicLinkData dynamicLinkData;

    public PendingDynamicLinkData(String deepLink) {
        this.dynamicLinkData = new DynamicLinkData(deepLink);
    }
}
