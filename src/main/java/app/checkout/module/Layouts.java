package app.checkout.module;

/** Layout ids of the checkout screens (the same numbers as R.layout). */
public final class Layouts {
    public static final int activity_main_checkout = com.pelrivel.checkoutmodule.R.layout.activity_main_checkout;
    public static final int fragment_features_slide_page = com.pelrivel.checkoutmodule.R.layout.fragment_features_slide_page;

    private Layouts() {
    }
}
