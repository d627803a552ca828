package app.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import com.pelrivel.checkoutmodule.dialog.AskUpgradeDialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import m.m.d.q_2;

/**
 * The app's shared helpers: text keys and checks, locale, money and date text, barcodes, camera
 * permission, premium state, database paths and the HTTP request queue.
 */
public final class AppUtils {

    private static k.b.c.o_2 requestQueue;

    private AppUtils() {
    }

    /**
     * Called where the path constants are set up; there is nothing to prepare.
     */
    public static void ensureInitialized() {
    }

    public static boolean isNotEmpty(CharSequence value) {
        return value != null && value.length() > 0;
    }

    /**
     * Search key of a name: accents and other combining marks dropped ("Crème" gives "Creme").
     * Case is left to the callers.
     */
    public static String toSearchKey(String value) {
        if (value == null) {
            return "";
        }
        return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The stored setting is a locale name such as "en_US" or "fr_FR" (language, country, variant).
     */
    public static Locale localeForCurrency(String code) {
        if (!isNotEmpty(code)) {
            return Locale.getDefault();
        }
        String[] parts = code.split("[_-]", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }

    public static String formatPrice(double amount, Locale locale) {
        return NumberFormat.getCurrencyInstance(locale).format(amount);
    }

    /**
     * Date in the device's chosen short date format.
     */
    public static String formatDate(long timeMillis, Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timeMillis));
    }

    /**
     * Barcode as used in lookup keys: letters and digits only, so spaces and dashes from typing
     * or from older records do not make two keys for one code.
     */
    public static String normalizeBarcode(String code) {
        return code == null ? "" : code.replaceAll("[^0-9A-Za-z]", "");
    }

    public static boolean hasCameraPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asked through the activity of the fragment manager's fragments (the context may be the
     * application's); the answer comes back to its onRequestPermissionsResult with requestCode.
     */
    public static void requestCameraPermission(q_2 fragmentManager, Context context, int requestCode) {
        fragmentManager.getFragments().get(0).getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Premium comes only from what the licence and purchase checks stored in the "ShoppersList"
     * preferences: the verified purchase flag, a premium licence found for an order, or the paid
     * flag restored with the account. Nothing stored means not premium.
     */
    public static boolean isPremium(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
        return prefs.getBoolean("pref_user_premium", false)
                || "premium".equals(prefs.getString("pref_licence", "unknown"))
                || prefs.getInt("pref_license_class", 0) > 0
                || prefs.getBoolean("has_paid_unlimited", false);
    }

    /** Offers the upgrade for the given feature (3: unlimited lists, 2: no ads). */
    public static void showLimitDialog(q_2 fragmentManager, Context context, int feature) {
        DialogFragment dialog = new AskUpgradeDialog(context);
        Bundle args = new Bundle();
        args.putInt("feature", feature);
        dialog.setArguments(args);
        dialog.K0(fragmentManager, "AskUpgradeDialog");
    }

    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }

    /**
     * The query on sb + path whose child key equals value.
     */
    public static Query childEquals(StringBuilder sb, String path, DatabaseReference ref, String key, String value) {
        return ref.child(sb.append(path).toString()).orderByChild(key).equalTo(value);
    }

    /**
     * The reference at sb + root + separator + id.
     */
    public static DatabaseReference childPath(StringBuilder sb, String root, String separator, String id, DatabaseReference ref) {
        return ref.child(sb.append(root).append(separator).append(id).toString());
    }

    /**
     * One HTTP request queue for the whole app.
     */
    public static synchronized k.b.c.o_2 getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = k.b.c.v.m.a(context.getApplicationContext());
        }
        return requestQueue;
    }
}
