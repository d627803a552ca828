// Stands in for the Firebase Realtime Database IndexedNode: a snapshot's node (field g).
package k.f.b.r.x;

public class IndexedNode {
    public final Node g;

    public IndexedNode(Node node) {
        this.g = node;
    }
}
