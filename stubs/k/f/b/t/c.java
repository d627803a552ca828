// Stands in for ShortDynamicLink (obfuscated c): c() the short link, d() the preview link.
package k.f.b.t;

import android.net.Uri;

public class c {
    private final Uri shortLink;
    private final Uri previewLink;

    public c(Uri shortLink, Uri previewLink) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
    }

    public Uri c() {
        return shortLink;
    }

    public Uri d() {
        return previewLink;
    }
}
