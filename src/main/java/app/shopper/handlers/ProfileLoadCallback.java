/*
 * Receives the signed-in user's stored profile and either restores it onto the device or starts
 * creating a new profile. For an existing profile, each known key of its preferences map is copied
 * into local preferences through a fresh PrefsStore. A fresh push token then replaces the stored
 * one and is synced, a purchase session is started, and the main screen opens. A null profile
 * means none exists, so the activity is asked to create one for the kept credential.
 */
package app.shopper.handlers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.GoShopperApplication;
import com.welrotor.diamondcoming.shopperslist.OrderLookupListener;
import com.welrotor.diamondcoming.shopperslist.MainActivity;
import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import app.licensing.verify.PurchaseSession;
import k.d.a.a.callbacks.UserListener;
import shopping.model.UserAccount;
import app.data.util.PrefsStore;
import com.google.firebase.auth.FirebaseUser;

public class ProfileLoadCallback implements UserListener {
    public final SignInToContinueActivity activity;
    /**
     * May be null; both branches check it before dismissing.
     */
    public final ProgressDialog progressDialog;
    /**
     * Used only when no profile exists, to create one for this signed-in user.
     */
    public final FirebaseUser credential;

    @Override public void onUserChanged(UserAccount st) {
        // A null account is the signal that no profile is stored yet; everything before the else
        // branch restores an existing one.
        if (st != null) {
            Log.v("WholeUserProfile", st.toMap().toString());
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            Log.v("LoggingPass", "loadProfile");
            // b and p are short aliases for the activity and the preferences map. The later checks
            // read st.preferences, which is the same map as p.
            final SignInToContinueActivity b  = this.activity;
            final HashMap<String, Object> p = st.preferences;
            // A new PrefsStore is built on each load and stored on the activity, replacing any
            // earlier one, so every write below goes through this instance and its editor.
            b.prefsStore = new PrefsStore(b.getApplicationContext());
            Log.v("UserPreferences", p.toString());
            // Each key is copied only when present, so a key missing from the profile leaves the
            // device's existing value untouched.
            if (p.get("recentlyOpened") != null) {
                b.prefsStore.setRecentlyOpened((String) p.get("recentlyOpened"));
            }
            // Each log after a key prints the raw and the cast value, and it runs even when the
            // key is absent; casting null does not throw, so both then print null.
            Log.v("UserPreferences", "recentlyOpened"+ "::"+ p.get("recentlyOpened")+ "::"+(String) p.get("recentlyOpened"));
            if (st.preferences.get("isFirstTime") != null) {
                // (boolean) on an Object casts to Boolean and unboxes it, so the stored value must
                // be a Boolean. Any other type throws ClassCastException and stops the restore
                // partway, leaving earlier keys written and later ones not.
                b.prefsStore.setFirstTime((boolean) p.get("isFirstTime"));
            }
            Log.v("UserPreferences", "isFirstTime"+ "::"+ p.get("isFirstTime")+ "::"+(Boolean) p.get("isFirstTime"));
            if (st.preferences.get("currency") != null) {
                // Keys without a PrefsStore setter are written straight through its editor under
                // snake_case names; for example, hasPaidUnlimited is stored as has_paid_unlimited.
                // commit() writes each value synchronously before the next key is read.
                b.prefsStore.editor.putString("currency", (String) p.get("currency"));
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "currency"+ "::"+ p.get("currency")+ "::"+(String) p.get("currency"));
            if (st.preferences.get("hasPaidUnlimited") != null) {
                b.prefsStore.editor.putBoolean("has_paid_unlimited", (boolean) p.get("hasPaidUnlimited"));
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "hasPaidUnlimited"+ "::"+ p.get("hasPaidUnlimited")+ "::"+(Boolean) p.get("hasPaidUnlimited"));
            if (st.preferences.get("numberOfUse") != null) {
                // The value is read through Number rather than Integer, so it works whatever boxed
                // numeric type the map holds. A Long 5 and a Double 5.0 both become int 5, and
                // narrowing drops fractions, so 5.7 becomes 5.
                b.prefsStore.editor.putInt("number_of_use", ((Number) p.get("numberOfUse")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "numberOfUse"+ "::"+ p.get("numberOfUse")+ "::"+(Number) p.get("numberOfUse"));
            if (st.preferences.get("numberOfList") != null) {
                b.prefsStore.editor.putInt("number_of_list", ((Number) p.get("numberOfList")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "numberOfList"+ "::"+ p.get("numberOfList")+ "::"+(Number) p.get("numberOfList"));
            if (st.preferences.get("numberOfCategory") != null) {
                b.prefsStore.editor.putInt("number_of_category", ((Number) p.get("numberOfCategory")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "numberOfCategory"+ "::"+ p.get("numberOfCategory")+ "::"+(Number) p.get("numberOfCategory"));
            if (st.preferences.get("numberOfItem") != null) {
                b.prefsStore.editor.putInt("number_of_item", ((Number) p.get("numberOfItem")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "numberOfItem"+ "::"+ p.get("numberOfItem")+ "::"+(Number) p.get("numberOfItem"));
            if (st.preferences.get("prefAskedFeedback") != null) {
                b.prefsStore.setAskedFeedback((boolean) p.get("prefAskedFeedback"));
            }
            Log.v("UserPreferences", "prefAskedFeedback"+ "::"+ p.get("prefAskedFeedback")+ "::"+(Boolean) p.get("prefAskedFeedback"));
            if (st.preferences.get("prefAskedFeedbackLater") != null) {
                b.prefsStore.editor.putInt("pref_asked_feedback_later", ((Number) p.get("prefAskedFeedbackLater")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefAskedFeedbackLater"+ "::"+ p.get("prefAskedFeedbackLater")+ "::"+(Number) p.get("prefAskedFeedbackLater"));
            if (st.preferences.get("prefLicence") != null) {
                b.prefsStore.editor.putString("pref_licence", (String) p.get("prefLicence"));
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefLicence"+ "::"+ p.get("prefLicence")+ "::"+(String) p.get("prefLicence"));
            if (st.preferences.get("prefLicenceChecked") != null) {
                b.prefsStore.editor.putBoolean("pref_licence_checked", (boolean) p.get("prefLicenceChecked"));
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefLicenceChecked"+ "::"+ p.get("prefLicenceChecked")+ "::"+(Boolean) p.get("prefLicenceChecked"));
            if (st.preferences.get("prefCategorySize") != null) {
                b.prefsStore.editor.putInt("pref_category_size", ((Number) p.get("prefCategorySize")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefCategorySize"+ "::"+ p.get("prefCategorySize")+ "::"+(Number) p.get("prefCategorySize"));
            if (st.preferences.get("prefItemSize") != null) {
                b.prefsStore.editor.putInt("pref_item_size", ((Number) p.get("prefItemSize")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefItemSize"+ "::"+ p.get("prefItemSize")+ "::"+(Number) p.get("prefItemSize"));
            if (st.preferences.get("prefCategoryFontFamily") != null) {
                b.prefsStore.editor.putInt("pref_category_font_family", ((Number) p.get("prefCategoryFontFamily")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefCategoryFontFamily"+ "::"+ p.get("prefCategoryFontFamily")+ "::"+(Number) p.get("prefCategoryFontFamily"));
            if (st.preferences.get("prefItemSizeFontFamily") != null) {
                b.prefsStore.editor.putInt("pref_item_size_font_family", ((Number) p.get("prefItemSizeFontFamily")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefItemSizeFontFamily"+ "::"+ p.get("prefItemSizeFontFamily")+ "::"+(Number) p.get("prefItemSizeFontFamily"));

            if (st.preferences.get("prefDisplayPrices") != null) {
                b.prefsStore.setDisplayPrices((boolean) p.get("prefDisplayPrices"));
            }
            Log.v("UserPreferences", "prefDisplayPrices"+ "::"+ p.get("prefDisplayPrices")+ "::"+(Boolean) p.get("prefDisplayPrices"));
            if (st.preferences.get("prefThemeChoose") != null) {
                b.prefsStore.editor.putInt("pref_theme_choose", ((Number) p.get("prefThemeChoose")).intValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefThemeChoose"+ "::"+ p.get("prefThemeChoose")+ "::"+(Number) p.get("prefThemeChoose"));
            if (st.preferences.get("prefItemSortOrder") != null) {
                b.prefsStore.editor.putBoolean("pref_item_sort_order", (boolean) p.get("prefItemSortOrder"));
                b.prefsStore.editor.commit();
            }
            if (st.preferences.get("prefFirstShoppingList") != null) {
                b.prefsStore.editor.putBoolean("pref_first_shopping_list", (boolean) p.get("prefFirstShoppingList"));
                b.prefsStore.editor.commit();
                // dataChanged() is requested only for this key, prefDefaultUnit and
                // prefFirstTimeUsed. It asks the platform backup service to schedule a backup of
                // the changed preferences.
                b.prefsStore.backupManager.dataChanged();
            }
            Log.v("prefFirstShoppingList", "prefFirstShoppingList"+ "::"+ p.get("prefFirstShoppingList")+ "::"+(Boolean) p.get("prefFirstShoppingList"));
            if (st.preferences.get("prefLearnedEditMode") != null) {
                b.prefsStore.setLearnedEditMode((boolean) p.get("prefLearnedEditMode"));
                Log.v("UserPreferences", "prefLearnedEditMode"+ "::"+ p.get("prefLearnedEditMode")+ "::"+(Boolean) p.get("prefLearnedEditMode"));
                // Logs the value read back through the store after writing it, for comparison with
                // the raw profile value logged just above.
                Log.v("UserPreferences", "prefLearnedEditMode"+ "::"+b.prefsStore.isLearnedEditMode());
            }
            if (st.preferences.get("prefCheckLicenceTime") != null) {
                // Stored with longValue(), as prefFirstTimeUsed is, so values beyond the int range
                // such as 3000000000 are not narrowed.
                b.prefsStore.editor.putLong("pref_check_licence_time", ((Number) p.get("prefCheckLicenceTime")).longValue());
                b.prefsStore.editor.commit();
            }
            Log.v("UserPreferences", "prefCheckLicenceTime"+ "::"+ p.get("prefCheckLicenceTime")+ "::"+(Number) p.get("prefCheckLicenceTime"));
            if (st.preferences.get("prefImportData") != null) {
                b.prefsStore.editor.putBoolean("pref_import_data", (boolean) p.get("prefImportData"));
                b.prefsStore.editor.commit();

            }
            Log.v("UserPreferences", "prefImportData"+ "::"+ p.get("prefImportData")+ "::"+(Boolean) p.get("prefImportData"));
            // Reads the flag back from the store after the conditional write, which shows the
            // existing local value when the profile lacks the key.
            Log.v("UserPreferences", "prefImportData"+ "::"+b.prefsStore.isImportData());
            if (st.preferences.get("prefIsOnEditMode") != null) {
                b.prefsStore.setOnEditMode((boolean) p.get("prefIsOnEditMode"));
            }
            Log.v("UserPreferences", "prefIsOnEditMode"+ "::"+ p.get("prefIsOnEditMode")+ "::"+(Boolean) p.get("prefIsOnEditMode"));
            if (st.preferences.get("prefToken") != null) {
                // This restored token is overwritten below whenever a fresh token is available.
                b.prefsStore.setToken((String) p.get("prefToken"));
            }
            Log.v("UserPreferences", "prefToken"+ "::"+ p.get("prefToken")+ "::"+(String) p.get("prefToken"));
            if (st.preferences.get("prefItemDetails") != null) {
                b.prefsStore.setItemDetails((boolean) p.get("prefItemDetails"));
            }
            Log.v("UserPreferences", "prefItemDetails"+ "::"+ p.get("prefItemDetails")+ "::"+(Boolean) p.get("prefItemDetails"));
            if (st.preferences.get("prefDefaultUnit") != null) {
                b.prefsStore.editor.putInt("pref_default_unit", ((Number) p.get("prefDefaultUnit")).intValue());
                b.prefsStore.editor.commit();
                b.prefsStore.backupManager.dataChanged();
            }
            Log.v("UserPreferences", "prefDefaultUnit"+ "::"+ p.get("prefDefaultUnit")+ "::"+(Number) p.get("prefDefaultUnit"));
            if (st.preferences.get("prefNeverSignIn") != null) {
                b.prefsStore.setNeverSignIn((boolean) p.get("prefNeverSignIn"));
            }
            if (st.preferences.get("prefFirstTimeUsed") != null) {
                b.prefsStore.editor.putLong("pref_first_time_used", ((Number) p.get("prefFirstTimeUsed")).longValue());
                b.prefsStore.editor.commit();
                b.prefsStore.backupManager.dataChanged();
            }
            Log.v("UserPreferences", "prefNeverSignIn"+ "::"+ p.get("prefNeverSignIn")+ "::"+(Boolean) p.get("prefNeverSignIn"));
            // getToken() can return null when no token has been issued yet. In that case the token
            // restored from the profile is kept and nothing is synced; otherwise the fresh token
            // is saved locally before syncToken is called.
            final String newToken = FirebaseInstanceId.getInstance().getToken();
            if (newToken != null) {
                b.prefsStore.setToken(newToken);
                b.syncToken(newToken);
            }
            // finish() only schedules the activity's teardown, so the code below still runs and
            // can use b as a Context to start the purchase session and the next screen.
            b.finish();
            // The application object is cast to GoShopperApplication for PurchaseSession. Its
            // results go to an OrderLookupListener bound to the application rather than to the
            // finishing activity.
            final GoShopperApplication application = (GoShopperApplication) b.getApplicationContext();
            if (application != null) {
                final PurchaseSession session = new PurchaseSession(application, application.getApplicationContext());
                session.setListener(new OrderLookupListener(application));
                session.start();
            }
            // The main screen is started last, after preferences, token and purchase session are
            // set up.
            b.startActivity(new Intent(b, MainActivity.class));


        } else {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            Log.v("LoggingPass", "createProfile");
            // Hands the activity and the credential kept from construction to the static
            // createProfile helper.
            SignInToContinueActivity.createProfile(this.activity, this.credential);

        }
    }

    public ProfileLoadCallback(final SignInToContinueActivity activity, final ProgressDialog progressDialog, final FirebaseUser credential) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.credential = credential;
    }
}
