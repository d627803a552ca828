// Stands in for the Firebase Realtime Database DataSnapshot (obfuscated name): a() children,
// b() key, c() value, a_5.g.getValue() the raw node. Every snapshot made is a
// com.google.firebase.database.DataSnapshot, which extends this class.
package k.f.b.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k.f.b.r.x.IndexedNode;
import k.f.b.r.x.Node;

public class b {
    public final IndexedNode a_5;
    protected final String key;
    protected final Object value;

    protected b(String key, Object value) {
        this.key = key;
        this.value = value;
        this.a_5 = new IndexedNode(new Node(value));
    }

    public static com.google.firebase.database.DataSnapshot of(String key, Object value) {
        return new com.google.firebase.database.DataSnapshot(key, value);
    }

    protected List<com.google.firebase.database.DataSnapshot> childList() {
        List<com.google.firebase.database.DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.add(of((String) e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    public Iterable<b> a() {
        return new ArrayList<b>(childList());
    }

    public String b() {
        return key;
    }

    public Object c() {
        return value;
    }
}
