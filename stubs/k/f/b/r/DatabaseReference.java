// Stands in for the Firebase Realtime Database DatabaseReference under the name the code also uses
// (k.f.b.r.DatabaseReference); what j_2.b() returns. Its members are those of k.f.b.r.g.
package k.f.b.r;

import java.util.List;

import k.f.b.r.x.Repo;

public class DatabaseReference extends g {
    protected DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }
}
