// Stands in for the Firebase Realtime Database ChildEventListener (obfuscated name): c added,
// b changed, d removed, e moved, a cancelled.
package k.f.b.r;

public interface a {
    void a(c error);

    void b(b snapshot, String previousChildName);

    void c(b snapshot, String previousChildName);

    void d(b snapshot);

    void e(b snapshot, String previousChildName);
}
