// Stand-in for kotlinx.coroutines' Incomplete: a job state that is still running.
package j.a;

public interface Incomplete {

    /** isActive */
    boolean a();

    /** The list of completion nodes, or null when there is none. */
    NodeList b();
}
