// Stands in for com.google.android.gms.tasks.OnCompleteListener. It extends the obfuscated
// k.f.a.b.l.d, so it can be attached to a task under either name.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> extends k.f.a.b.l.d<TResult> {
    void onComplete(Task<TResult> task);

    @Override
    default void a(k.f.a.b.l.i<TResult> task) {
        onComplete(task);
    }
}
