// Stand-in for kotlinx.coroutines' LockFreeLinkedList Removed marker (obfuscated j.a.a.m_2): the
// next link of a removed node, holding the node that followed it.
package j.a.a;

public final class m_2 {

    public final h a;

    public m_2(h ref) {
        this.a = ref;
    }
}
