package app.drawable;

import java.util.Arrays;

/** The products of the checkout: the two in-app products and the three subscriptions. */
public final class KnownSkus {
    public static final Iterable<String> skus = Arrays.asList("go.shopper.premium", "go.shopper.discount",
            "com.goshopper.monthly", "com.goshopper.6months", "com.goshopper.12months");

    private KnownSkus() {
    }
}
