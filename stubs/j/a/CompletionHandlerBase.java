// Stand-in for kotlinx.coroutines' CompletionHandlerBase: a list node that is told when its job
// ends.
package j.a;

public abstract class CompletionHandlerBase extends j.a.a.LockFreeLinkedListNode {

    /** Called once when the job completes or is cancelled. */
    public abstract void invoke(Throwable cause);
}
