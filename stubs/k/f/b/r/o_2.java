// Stands in for the Firebase Realtime Database Query (obfuscated name): g orderByChild, d equalTo,
// c single-value read, a / b add child or any registration, h / i remove listeners, f keepSynced,
// e the query spec, a_5 the shared Repo. com.google.firebase.database.Query extends it.
package k.f.b.r;

import java.util.List;

import k.f.b.r.x.EventRegistration;
import k.f.b.r.x.QuerySpec;
import k.f.b.r.x.Repo;

public class o_2 {
    public final Repo a_5;
    protected final QuerySpec spec;

    protected o_2(Repo repo, QuerySpec spec) {
        this.a_5 = repo;
        this.spec = spec;
    }

    protected List<String> path() {
        return spec.path;
    }

    public o_2 g(String childKey) {
        if (spec.orderBy != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        return new com.google.firebase.database.Query(a_5, new QuerySpec(spec.path, childKey, false, null));
    }

    public o_2 d(String value) {
        if (spec.hasEqualTo) {
            throw new IllegalArgumentException("Query: equalTo was already set");
        }
        return new com.google.firebase.database.Query(a_5, new QuerySpec(spec.path, spec.orderBy, true, value));
    }

    public void c(t listener) {
        a_5.readOnce(spec, listener);
    }

    public a a(a listener) {
        b(new k.f.b.r.x.b(a_5, listener, spec));
        return listener;
    }

    public void b(EventRegistration registration) {
        a_5.addRegistration(registration);
    }

    public QuerySpec e() {
        return spec;
    }

    /** keepSynced: everything is local here, so there is nothing to keep. */
    public void f(boolean keepSynced) {
    }

    public void h(a listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        a_5.removeRegistration(spec, listener);
    }

    public void i(t listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        a_5.removeRegistration(spec, listener);
    }
}
