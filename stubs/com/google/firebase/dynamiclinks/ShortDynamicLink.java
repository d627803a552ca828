// Stands in for com.google.firebase.dynamiclinks.ShortDynamicLink: getShortLink(), getPreviewLink().
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Holds a short link and its preview link; the library's getWarnings() is absent.
 */
public class ShortDynamicLink {
    private final Uri shortLink;
    private final Uri previewLink;

    public ShortDynamicLink(Uri shortLink, Uri previewLink) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }

    public Uri getPreviewLink() {
        return previewLink;
    }
}
