// Stand-in for androidx.lifecycle.Observer: onChanged under its real name; a() (the obfuscated
// name, from m.p.p_2) hands on to it.
package androidx.lifecycle;

public interface Observer<T> extends m.p.p_2<T> {

    void onChanged(T value);

    @Override
    default void a(T value) {
        onChanged(value);
    }
}
