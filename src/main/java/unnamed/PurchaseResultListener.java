package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Button;

import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;

import java.util.Arrays;
import java.util.List;

import app.R;
import app.billing.config.BillingConstants;
import billing.localdb.SkuDetails;
import m.p.p_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Observer callback for product lists, keyed by id: 0 receives all products and 1 the subscription
 * products. A null list is ignored, and other ids throw NullPointerException.
 */
public final class PurchaseResultListener<T> implements p_2 {
    public final int id;
    public final Object receiver;

    @Override
    public final void a(Object t) {
        if (this.id != 0) {
            if (this.id != 1) {
                throw null;
            }
            List<SkuDetails> list = (List) t;
            if (list != null) {
                Fr_Purchase fr_Purchase = (Fr_Purchase) this.receiver;
                if (fr_Purchase != null) {
                    Intrinsics.checkNotNullParameter(list, "<set-?>");
                    // The list is stored before the scan, and the scan reads it back from the
                    // fragment.
                    fr_Purchase.productsCache = list;
                    for (SkuDetails skuDetails : ((Fr_Purchase) this.receiver).productsCache) {
                        Intrinsics.checkNotNull(skuDetails);
                        String sku = skuDetails.sku;
                        BillingConstants instance = BillingConstants.instance;
                        // Only the 12-month product updates the subscribe button; other products
                        // in the list are skipped.
                        if (Intrinsics.areEqual(sku, "com.goshopper.12months")) {
                            Fr_Purchase fr_Purchase2 = (Fr_Purchase) this.receiver;
                            String price = skuDetails.price;
                            if (fr_Purchase2 != null) {
                                if (price != null) {
                                    // Keep only the digits and separators of the price text.
                                    StringBuilder sb = new StringBuilder();
                                    int i = 0;
                                    int length = price.length();
                                    while (i < length) {
                                        char charAt = price.charAt(i);
                                        if (StringsKt.indexOf("0123456789.,", charAt, 0, false) > -1) {
                                            sb.append(charAt);
                                        }
                                        i++;
                                    }
                                    String digits = sb.toString();
                                    String normalized = k.f.b.r.u.h.o0(digits, ",", ".", false, 4);
                                    try {
                                        double yearlyPrice = Double.parseDouble(normalized);
                                        double months = 12;
                                        Double.isNaN(months);
                                        Double.isNaN(months);
                                        Double.isNaN(months);
                                        Double.isNaN(months);
                                        // Shows the yearly price spread over 12 months, so 59.88
                                        // gives 4.99.
                                        double parseDouble = yearlyPrice / months;
                                        Button button = fr_Purchase2.subscribeButton;
                                        Intrinsics.checkNotNull(button);
                                        Context context = fr_Purchase2.getContext();
                                        Intrinsics.checkNotNull(context);
                                        String string = context.getString(R.string.go_monthly);
                                        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.go_monthly)");
                                        Object[] args = new Object[1];
                                        args[0] = Double.valueOf(parseDouble);
                                        // No locale is passed, so the grouping and decimal marks
                                        // follow the device's default locale. 1234.5 prints as
                                        // 1,234.50 in an English locale.
                                        String format = String.format("%,.2f", Arrays.copyOf(args, 1));
                                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                        // {pricemonth} in the go_monthly text is the placeholder
                                        // for the monthly amount.
                                        button.setText(k.f.b.r.u.h.o0(string, "{pricemonth}", format, false, 4));
                                        Button button2 = fr_Purchase2.subscribeButton;
                                        Intrinsics.checkNotNull(button2);
                                        // The button is made visible (0) only after a successful
                                        // parse. On failure the error is logged, and the button
                                        // keeps its previous text and visibility.
                                        button2.setVisibility(0);
                                    } catch (Exception e) {
                                        StringBuilder sb3 = new StringBuilder();
                                        sb3.append("Error convert number: ");
                                        sb3.append(e.getMessage());
                                        Log.v("Fr_subscription", sb3.toString());
                                    }
                                }
                            } else {
                                throw null;
                            }
                        }
                    }
                } else {
                    throw null;
                }
            }
        } else {
            List<SkuDetails> list2 = (List) t;
            if (list2 != null) {
                Fr_Purchase fr_Purchase3 = (Fr_Purchase) this.receiver;
                if (fr_Purchase3 != null) {
                    Intrinsics.checkNotNullParameter(list2, "<set-?>");
                    fr_Purchase3.allProducts = list2;
                    // Preselects the premium product and updates prices only when at least one
                    // product arrived.
                    if (((Fr_Purchase) this.receiver).allProducts.size() > 0) {
                        ((Fr_Purchase) this.receiver).selectProduct("go.shopper.premium");
                        ((Fr_Purchase) this.receiver).updatePriceUi();
                    }
                } else {
                    throw null;
                }
            }
        }
    }

    public PurchaseResultListener(int i, Object obj) {
        this.id = i;
        this.receiver = obj;
    }
}
