/*
 * Receives product lists through p_2.a and stores them on a Fr_Purchase, with the id fixed at
 * construction choosing the target list. Id 0 sets allProducts and, for a non-empty list, selects
 * the premium product and refreshes the price UI. Id 1 sets subscriptionProducts and derives a
 * per-month label for the subscribe button from the yearly product. A null list is ignored, while
 * a null fragment or an id other than 0 and 1 throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.pelrivel.checkoutmodule.fragments.Fr_Purchase;

import java.util.Arrays;
import java.util.List;

import app.R;
import billing.localdb.SkuDetails;
import m.p.p_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PurchaseResultListener<T> implements p_2 {
    public final int id;
    public final Fr_Purchase fragment;

    @Override
    public final void a(Object t) {
        if (this.id != 0) {
            if (this.id != 1) {
                throw null;
            }
            // The unchecked cast accepts only lists; any other non-null value fails here with
            // ClassCastException.
            List<SkuDetails> offers = (List) t;
            if (offers != null) {
                if (this.fragment != null) {
                    Intrinsics.checkNotNullParameter(offers, "<set-?>");
                    this.fragment.subscriptionProducts = offers;
                    // Every entry with the yearly SKU updates the button, so with duplicates the
                    // last one wins. A null entry throws NullPointerException through
                    // checkNotNull.
                    for (SkuDetails skuDetails : this.fragment.subscriptionProducts) {
                        Intrinsics.checkNotNull(skuDetails);
                        String sku = skuDetails.sku;
                        if (Intrinsics.areEqual(sku, "com.goshopper.12months")) {
                            String price = skuDetails.price;
                            if (this.fragment != null) {
                                if (price != null) {
                                    // Keep only the digits and separators of the price text.
                                    StringBuilder sb = new StringBuilder();
                                    // The filter keeps only characters from "0123456789.,", so a
                                    // price text of "US$23.99" becomes "23.99". Currency signs,
                                    // spaces and letters are dropped.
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
                                        // The result of h.o0 is parsed here, and any failure, such
                                        // as a NumberFormatException, goes to the catch below.
                                        double yearlyPrice = Double.parseDouble(normalized);
                                        double months = 12;
                                        // A yearly price of 24.00 gives 2.0 per month, which
                                        // "%,.2f" formats as "2.00". The default locale picks the
                                        // grouping and decimal separators.
                                        double monthlyPrice = yearlyPrice / months;
                                        Button button = this.fragment.subscribeButton;
                                        // These null checks sit inside the try, so a null
                                        // subscribeButton or context is also caught and only
                                        // logged.
                                        Intrinsics.checkNotNull(button);
                                        Context context = this.fragment.getContext();
                                        Intrinsics.checkNotNull(context);
                                        String label = context.getString(R.string.go_monthly);
                                        Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.string.go_monthly)");
                                        Object[] args = new Object[1];
                                        args[0] = Double.valueOf(monthlyPrice);
                                        String monthlyAmount = String.format("%,.2f", Arrays.copyOf(args, 1));
                                        Intrinsics.checkNotNullExpressionValue(monthlyAmount, "java.lang.String.format(format, *args)");
                                        // The button text is what h.o0 returns for the go_monthly
                                        // string, the "{pricemonth}" token and the formatted
                                        // amount.
                                        button.setText(k.f.b.r.u.h.o0(label, "{pricemonth}", monthlyAmount, false, 4));
                                        // The button is made visible only after a successful
                                        // parse. On failure the error is logged, and the button
                                        // keeps its previous text and visibility.
                                        button.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        StringBuilder message = new StringBuilder();
                                        message.append("Error convert number: ");
                                        message.append(e.getMessage());
                                        Log.v("Fr_subscription", message.toString());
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
            List<SkuDetails> offers = (List) t;
            if (offers != null) {
                if (this.fragment != null) {
                    Intrinsics.checkNotNullParameter(offers, "<set-?>");
                    this.fragment.allProducts = offers;
                    // An empty list is still stored, but no product is selected and the price UI
                    // stays as it was.
                    if (this.fragment.allProducts.size() > 0) {
                        this.fragment.selectProduct("go.shopper.premium");
                        this.fragment.updatePriceUi();
                    }
                } else {
                    throw null;
                }
            }
        }
    }

    public PurchaseResultListener(int id, Fr_Purchase fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
