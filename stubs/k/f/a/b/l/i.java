// Stands in for the Play services Task (obfuscated name): q isSuccessful, m getResult,
// l getException, c addOnCompleteListener(Activity, listener). Extends the real-name Task.
package k.f.a.b.l;

import android.app.Activity;

public abstract class i<TResult> extends com.google.android.gms.tasks.Task<TResult> {

    public abstract boolean q();

    public abstract TResult m();

    public abstract Exception l();

    public abstract i<TResult> c(Activity activity, d<? super TResult> listener);
}
