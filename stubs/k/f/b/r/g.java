// Stands in for the Firebase Realtime Database DatabaseReference (obfuscated name), with the real
// names too: m / child, o / push, n / getKey, q / setValue, r / updateChildren, p / removeValue.
// k.f.b.r.DatabaseReference and com.google.firebase.database.DatabaseReference extend it; every
// reference made is a com.google.firebase.database.DatabaseReference.
package k.f.b.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k.f.b.r.x.QuerySpec;
import k.f.b.r.x.Repo;

public class g extends com.google.firebase.database.Query {

    protected g(Repo repo, List<String> path) {
        super(repo, new QuerySpec(path, null, false, null));
    }

    public g m(String pathString) {
        return new com.google.firebase.database.DatabaseReference(a_5, Repo.parsePath(path(), pathString));
    }

    public g o() {
        List<String> p = new ArrayList<>(path());
        p.add(a_5.nextPushId());
        return new com.google.firebase.database.DatabaseReference(a_5, p);
    }

    public String n() {
        return spec.key();
    }

    public void q(Object value) {
        a_5.setValue(path(), value);
    }

    public void r(Map<String, Object> update) {
        a_5.updateChildren(path(), update);
    }

    public void p() {
        a_5.setValue(path(), null);
    }

    public g child(String pathString) {
        return m(pathString);
    }

    public g push() {
        return o();
    }

    public String getKey() {
        return n();
    }

    public void setValue(Object value) {
        q(value);
    }

    public void updateChildren(Map<String, Object> update) {
        r(update);
    }

    public void removeValue() {
        p();
    }

    @Override
    public String toString() {
        return "local:/" + String.join("/", path());
    }
}
