// Stand-in for kotlinx.coroutines' CompletionHandlerBase (obfuscated j.a.o_2): a list node that
// is told when its job ends.
package j.a;

public abstract class o_2 extends j.a.a.h {

    /** Called once when the job completes or is cancelled. */
    public abstract void invoke(Throwable cause);
}
