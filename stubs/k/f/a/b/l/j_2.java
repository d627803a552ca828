// Stands in for the Play services TaskCompletionSource: a, the task it completes.
package k.f.a.b.l;

public class j_2<TResult> {
    public final i0<TResult> a = new i0<>();

    public void setResult(TResult result) {
        a.setResult(result);
    }

    public void setException(Exception e) {
        a.setException(e);
    }
}
