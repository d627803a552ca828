// Stands in for FirebaseDatabase (obfuscated name): a() getInstance, b() getReference (the root),
// c(boolean) setPersistenceEnabled (accepted; the tree is in memory). The instance is a
// com.google.firebase.database.FirebaseDatabase.
package k.f.b.r;

import java.util.ArrayList;

import k.f.b.r.x.Repo;

public class j_2 {
    private static com.google.firebase.database.FirebaseDatabase instance;

    protected j_2() {
    }

    public static synchronized j_2 a() {
        if (instance == null) {
            instance = new com.google.firebase.database.FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference b() {
        return new com.google.firebase.database.DatabaseReference(Repo.get(), new ArrayList<String>());
    }

    public void c(boolean enabled) {
    }
}
