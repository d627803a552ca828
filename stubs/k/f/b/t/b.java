// Stands in for PendingDynamicLinkData (obfuscated b): a the link data.
package k.f.b.t;

public class b {
    public final k.f.b.t.d.a a;

    public b(String deepLink) {
        this.a = new k.f.b.t.d.a(deepLink);
    }
}
