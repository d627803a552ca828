// Stands in for com.google.firebase.database.DataSnapshot: getChildren, getKey, getValue (raw or as
// a class), exists; node the indexed node, whose node holds the raw value.
package com.google.firebase.database;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    public final IndexedNode node;
    protected final String key;
    protected final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
        this.node = new IndexedNode(new Node(value));
    }

    public static DataSnapshot of(String key, Object value) {
        return new DataSnapshot(key, value);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        // Children follow the stored map's iteration order, not the library's sorted order, and a
        // non-map value such as a list gives none.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.add(of((String) e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(value, valueType);
    }

    public boolean exists() {
        return value != null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
