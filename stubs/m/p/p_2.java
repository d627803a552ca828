// Stand-in for androidx.lifecycle.Observer under its obfuscated name m.p.p_2 (a = onChanged), kept
// for the purchase observers (ProductListObserver, PurchaseStateObserver).
// The real-name androidx.lifecycle.Observer extends it, so LiveData takes both.
package m.p;

public interface p_2<T> {

    void a(T value);
}
