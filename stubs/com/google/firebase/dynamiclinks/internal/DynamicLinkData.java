// Stands in for com.google.firebase.dynamiclinks.internal.DynamicLinkData: getDeepLink().
package com.google.firebase.dynamiclinks.internal;

/**
 * Holds only the deep link, where the library class also carries other link fields.
 */
public class DynamicLinkData {
    private final String deepLink;

    public DynamicLinkData(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
