// Stands in for the Firebase Realtime Database ValueEventListener (obfuscated name): b data
// changed, a cancelled. com.google.firebase.database.ValueEventListener extends it.
package k.f.b.r;

public interface t {
    void b(b snapshot);

    void a(c error);
}
