// Stands in for the Firebase Realtime Database ValueEventRegistration: the whole view on
// registration and after every write that changes it.
package k.f.b.r.x;

import java.util.List;
import java.util.Objects;

public class s0 extends EventRegistration {

    public s0(Repo repo, k.f.b.r.t listener, QuerySpec spec) {
        super(repo, listener, spec);
    }

    @Override
    void initial(Object view, List<Runnable> events) {
        events.add(deliver(send(view)));
    }

    @Override
    void diff(Object before, Object after, List<Runnable> events) {
        if (!Objects.equals(before, after)) {
            events.add(deliver(send(after)));
        }
    }

    private Runnable send(final Object view) {
        final String key = spec.key();
        return new Runnable() {
            @Override
            public void run() {
                ((k.f.b.r.t) listener).b(k.f.b.r.b.of(key, view));
            }
        };
    }
}
