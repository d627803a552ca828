// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its obfuscated name p.m.b.f: a boolean
// shared with a lambda (g = element). kotlin-stdlib's class has a field of another name, so this
// extends nothing.
package p.m.b;

public final class f {

    public boolean g;

    @Override
    public String toString() {
        return String.valueOf(g);
    }
}
