// Stand-in for kotlinx.coroutines' NodeList: the head of a job's list of completion nodes, itself
// an active job state.
package j.a;

public final class NodeList extends j.a.a.LockFreeLinkedListNode implements Incomplete {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public NodeList b() {
        return this;
    }
}
