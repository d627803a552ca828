// Stands in for DynamicLinkData (obfuscated k.f.b.t.d.a): h the deep link.
package k.f.b.t.d;

public class a {
    public final String h;

    public a(String deepLink) {
        this.h = deepLink;
    }
}
