// Stand-in for com.android.billingclient.api.BillingFlowParams (obfuscated name k.b.a.a.f) and its
// Builder (f.a: field b = the products to buy, a() = build).
package k.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final List<l_2> skuDetails;

    f(List<l_2> skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static class a {
        public ArrayList<l_2> b;

        public a(Object unused) {
        }

        public f a() {
            if (b == null || b.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new f(new ArrayList<>(b));
        }
    }
}
