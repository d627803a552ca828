// Stands in for com.google.android.gms.tasks.Task: the real names. Every task is a k.f.a.b.l.i0
// (through k.f.a.b.l.i, which extends this class), so a task passes under either name.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
