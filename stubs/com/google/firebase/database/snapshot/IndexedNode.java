// Stands in for the Firebase Realtime Database IndexedNode: a snapshot's node.
package com.google.firebase.database.snapshot;

public class IndexedNode {
    public final Node node;

    public IndexedNode(Node node) {
        this.node = node;
    }
}
