// Stand-in for kotlinx.coroutines' LockFreeLinkedList Removed marker: the next link of a removed
// node, holding the node that followed it.
package j.a.a;

public final class Removed {

    public final LockFreeLinkedListNode a;

    public Removed(LockFreeLinkedListNode ref) {
        this.a = ref;
    }
}
