// Stands in for the Firebase Realtime Database Node: the raw value held at one place in the tree.
package com.google.firebase.database.snapshot;

public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    /** Maps for objects, Long or Double for numbers, String, Boolean, or null. */
    public Object getValue() {
        return value;
    }
}
