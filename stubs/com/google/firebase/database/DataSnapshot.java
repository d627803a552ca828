// Stands in for com.google.firebase.database.DataSnapshot: the real names over k.f.b.r.b.
package com.google.firebase.database;

import java.util.ArrayList;

public class DataSnapshot extends k.f.b.r.b {

    public DataSnapshot(String key, Object value) {
        super(key, value);
    }

    public Iterable<DataSnapshot> getChildren() {
        return new ArrayList<>(childList());
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return k.f.b.r.x.z0.p.a.b(value, valueType);
    }

    public boolean exists() {
        return value != null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
