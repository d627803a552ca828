// Stand-in for kotlinx.coroutines' NodeList (obfuscated j.a.z0): the head of a job's list of
// completion nodes, itself an active job state.
package j.a;

public final class z0 extends j.a.a.h implements m0 {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public z0 b() {
        return this;
    }
}
