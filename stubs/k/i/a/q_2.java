// Stand-in for PowerMenu's PowerMenuItem (com.skydoves.powermenu) under its obfuscated name
// k.i.a.q_2: one entry of a PowerMenu, its title.
package k.i.a;

public class q_2 {

    public final CharSequence a;
    public boolean b;

    public q_2(CharSequence title) {
        this(title, false);
    }

    public q_2(CharSequence title, boolean selected) {
        this.a = title;
        this.b = selected;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
