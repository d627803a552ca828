// Stand-in for kotlinx.coroutines' Incomplete (obfuscated j.a.m0): a job state that is still running.
package j.a;

public interface m0 {

    /** isActive */
    boolean a();

    /** The list of completion nodes, or null when there is none. */
    z0 b();
}
