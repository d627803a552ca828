// Stands in for the Firebase Realtime Database client core (Repo): one in-memory tree per process,
// shared by every reference, with value and child event registrations whose callbacks are posted to
// the main looper. Tests clear it with Repo.reset().
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.core.view.QuerySpec;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holds the whole database as one in-memory tree of key-ordered TreeMaps, shared through the
 * single instance from get(), with no server or persistence behind it. Each write first takes
 * every registration's view, then applies the writes, then asks each registration to diff its
 * before and after views. The resulting events are posted to the main looper only after the lock
 * is released. Reads go through view(), which deep-copies the node so that later writes leave
 * delivered values unchanged, and which filters and sorts children for orderByChild and equalTo.
 * reset() clears the tree, the push-id clock and the registrations, marking each one inactive so
 * that events already posted are dropped.
 */
public final class Repo {

    private static final Repo INSTANCE = new Repo();

    /** Firebase orders keys that are 32-bit integers numerically and before all other keys. */
    public static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a), ib = asInt(b);
            if (ia != null && ib != null) return Integer.compare(ia, ib);
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final List<EventRegistration> registrations = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long lastPushTime;
    private final int[] lastRandChars = new int[12];
    private Handler mainHandler;

    private Repo() {
    }

    public static Repo get() {
        return INSTANCE;
    }

    /** Empties the tree and drops every listener (for tests). */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.root = new TreeMap<>(KEY_ORDER);
            for (EventRegistration r : INSTANCE.registrations) {
                r.active = false;
            }
            INSTANCE.registrations.clear();
            INSTANCE.lastPushTime = 0;
            INSTANCE.mainHandler = null;
        }
    }

    // ---------------------------------------------------------------- paths

    public static List<String> parsePath(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (s.contains(".") || s.contains("#") || s.contains("$") || s.contains("[") || s.contains("]")) {
                // This throws IllegalArgumentException, whereas the library's path validation
                // throws DatabaseException with this message.
                throw new IllegalArgumentException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.add(s);
        }
        return out;
    }

    /** A push id: 8 characters of time in milliseconds, then 12 random ones, increasing per call. */
    public synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now <= lastPushTime;
        if (sameTime) {
            now = lastPushTime;
        }
        lastPushTime = now;
        char[] timeChars = new char[8];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (t % 64));
            t = t / 64;
        }
        StringBuilder id = new StringBuilder(new String(timeChars));
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = random.nextInt(64);
            }
        } else {
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) {
                lastRandChars[i] = 0;
            }
            if (i >= 0) {
                lastRandChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        }
        return id.toString();
    }

    // ---------------------------------------------------------------- writes

    public void setValue(List<String> path, Object value) {
        Map<List<String>, Object> one = new LinkedHashMap<>();
        one.put(path, value);
        write(one);
    }

    /** Each key is a path below base; a null value or an empty map removes the node there. */
    public void updateChildren(List<String> base, Map<String, Object> values) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            writes.put(parsePath(base, e.getKey()), e.getValue());
        }
        write(writes);
    }

    private void write(Map<List<String>, Object> writes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (EventRegistration r : registrations) {
                before.add(view(r.spec));
            }
            for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
                put(w.getKey(), normalize(w.getValue()));
            }
            int i = 0;
            for (EventRegistration r : new ArrayList<>(registrations)) {
                Object after = view(r.spec);
                r.diff(before.get(i++), after, events);
            }
        }
        for (Runnable ev : events) {
            post(ev);
        }
    }

    private void put(List<String> path, Object node) {
        if (path.isEmpty()) {
            // A value written at the root that is not a map empties the tree here, whereas the
            // real database stores a leaf value at the root.
            root = node instanceof TreeMap ? castMap(node) : new TreeMap<String, Object>(KEY_ORDER);
            return;
        }
        List<TreeMap<String, Object>> chain = new ArrayList<>();
        TreeMap<String, Object> cur = root;
        chain.add(cur);
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = cur.get(path.get(i));
            if (!(next instanceof TreeMap)) {
                if (node == null) return;
                next = new TreeMap<String, Object>(KEY_ORDER);
                cur.put(path.get(i), next);
            }
            cur = castMap(next);
            chain.add(cur);
        }
        String last = path.get(path.size() - 1);
        if (node == null) {
            cur.remove(last);
        } else {
            cur.put(last, node);
        }
        // empty parents vanish, as in the real database
        for (int i = chain.size() - 1; i > 0; i--) {
            if (chain.get(i).isEmpty()) {
                chain.get(i - 1).remove(path.get(i - 1));
            } else {
                break;
            }
        }
    }

    /** Stored form: maps become key-ordered TreeMaps, numbers Long or Double, beans their maps. */
    public static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalize(e.getValue());
                if (v != null) m.put(String.valueOf(e.getKey()), v);
            }
            return m.isEmpty() ? null : m;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object o : (Collection<?>) value) {
                Object v = normalize(o);
                if (v != null) m.put(Integer.toString(i), v);
                i++;
            }
            return m.isEmpty() ? null : m;
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        return normalize(CustomClassMapper.serialize(value));
    }

    // ---------------------------------------------------------------- reads

    public synchronized Object nodeAt(List<String> path) {
        Object cur = root.isEmpty() ? null : root;
        for (String s : path) {
            if (!(cur instanceof Map)) return null;
            cur = ((Map<?, ?>) cur).get(s);
        }
        return cur;
    }

    /** What a query sees: the node, or for orderByChild/equalTo its matching children in query order. */
    public synchronized Object view(QuerySpec spec) {
        Object node = copy(nodeAt(spec.path));
        if (spec.orderBy == null || !(node instanceof Map)) {
            if (spec.orderBy != null && spec.hasEqualTo) return null;
            return node;
        }
        @SuppressWarnings("unchecked")
        final Map<String, Object> children = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Object> e : children.entrySet()) {
            Object v = childValue(e.getValue(), spec.orderBy);
            if (!spec.hasEqualTo || Objects.equals(v, spec.equalTo)) {
                keys.add(e.getKey());
            }
        }
        final String orderBy = spec.orderBy;
        keys.sort(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = compareValues(childValue(children.get(a), orderBy), childValue(children.get(b), orderBy));
                return c != 0 ? c : KEY_ORDER.compare(a, b);
            }
        });
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, children.get(k));
        }
        return out.isEmpty() ? null : out;
    }

    private static Object childValue(Object node, String orderBy) {
        Object cur = node;
        for (String s : parsePath(new ArrayList<String>(), orderBy)) {
            if (!(cur instanceof Map)) return null;
            cur = ((Map<?, ?>) cur).get(s);
        }
        return cur;
    }

    /** null, false, true, numbers, strings, objects: the real database's order of value types. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /** A deep copy that later writes cannot change. */
    public static Object copy(Object node) {
        if (node instanceof Map) {
            LinkedHashMap<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                m.put((String) e.getKey(), copy(e.getValue()));
            }
            return m;
        }
        return node;
    }

    // ---------------------------------------------------------------- listeners

    public void addRegistration(EventRegistration registration) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            registration.active = true;
            registrations.add(registration);
            registration.initial(view(registration.spec), events);
        }
        for (Runnable ev : events) {
            post(ev);
        }
    }

    public synchronized void removeRegistration(QuerySpec spec, Object listener) {
        for (EventRegistration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && (spec == null || r.spec.equals(spec))) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    /** Reads once: the listener gets the current view on the main looper. */
    public void readOnce(QuerySpec spec, final ValueEventListener listener) {
        final Object value;
        synchronized (this) {
            value = view(spec);
        }
        final String key = spec.key();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(DataSnapshot.of(key, value));
            }
        });
    }

    public void post(Runnable r) {
        Handler h;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            h = mainHandler;
        }
        h.post(r);
    }

    @SuppressWarnings("unchecked")
    static <T> TreeMap<String, T> castMap(Object o) {
        return (TreeMap<String, T>) o;
    }

    private static Integer asInt(String s) {
        if (s.isEmpty() || s.length() > 11) return null;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
