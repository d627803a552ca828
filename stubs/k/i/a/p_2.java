// Stand-in for PowerMenu's OnMenuItemClickListener under its obfuscated name k.i.a.p_2
// (a = onItemClick: the position and the item chosen).
package k.i.a;

public interface p_2<T> {

    void a(int position, T item);
}
