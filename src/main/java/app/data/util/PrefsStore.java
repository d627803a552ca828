/*
 * Wraps the private SharedPreferences file "ShoppersList" with typed getters and setters for app
 * settings, flags and counters. The constructor opens the file, creates one Editor that every
 * setter reuses, and creates a BackupManager. Each setter puts its key and calls commit(), which
 * writes synchronously, so a read right after sees the new value. Only setItemDetails and setToken
 * also call backupManager.dataChanged(). Getters pass a default that applies while a key was never
 * written. The dialog listeners also write number_of_item straight through the public editor.
 */
package app.data.util;

import android.annotation.SuppressLint;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class PrefsStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public BackupManager backupManager;

    /**
     * The lint check is suppressed because edit() is called once here and the editor is kept as a
     * field, with each setter committing its own change.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefsStore(Context context) {
        preferences = context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE);
        // One shared Editor serves all setters; since each setter commits right after its put, no
        // edit waits for a later call.
        editor = preferences.edit();
        backupManager = new BackupManager(context);
    }

    /**
     * Read back by getRecentlyOpened and getSelectedListGid, which return an empty string while
     * this key was never written.
     */
    public void setRecentlyOpened(String listsId) {
        editor.putString("recently_opened", listsId);
        editor.commit();
    }

    public boolean isItemDetails() {
        return preferences.getBoolean("pref_item_details", false);
    }

    /**
     * Besides committing, calls dataChanged() so the platform backup service knows the preferences
     * changed.
     */
    public void setItemDetails(boolean onOff) {
        editor.putBoolean("pref_item_details", onOff);
        editor.commit();
        backupManager.dataChanged();
    }

    /**
     * Defaults to true, so prices show until false is stored.
     */
    public boolean isDisplayPrices() {
        return preferences.getBoolean("pref_display_prices", true);
    }

    public void setDisplayPrices(boolean onOff) {
        editor.putBoolean("pref_display_prices", onOff);
        editor.commit();
    }

    public void setOnEditMode(boolean value) {
        editor.putBoolean("pref_is_on_edit_mode", value);
        editor.commit();
    }

    public int getItemSize() {
        return preferences.getInt("pref_item_size", 1);
    }

    public int getItemSizeFontFamily() {
        return preferences.getInt("pref_item_size_font_family", 1);
    }

    /**
     * Defaults to true; isSortAscending returns this same value.
     */
    public boolean isItemSortOrder() {
        return preferences.getBoolean("pref_item_sort_order", true);
    }

    /**
     * Defaults to 0; ClearItemCountListener and ClearItemCountDismissListener set it back to 0 by
     * writing the editor directly.
     */
    public int getNumberOfItem() {
        return preferences.getInt("number_of_item", 0);
    }

    /**
     * Stays true until setFirstTime(false) is committed.
     */
    public boolean isFirstTime() {
        return preferences.getBoolean("IsFirstTime", true);
    }

    public void setFirstTime(boolean onOff) {
        editor.putBoolean("IsFirstTime", onOff);
        editor.commit();
    }

    public boolean isLearnedEditMode() { return preferences.getBoolean("pref_learned_edit_mode", false); }
    public void setLearnedEditMode(boolean onOff) {
        editor.putBoolean("pref_learned_edit_mode", onOff);
        editor.commit();
    }

    public boolean isAskedFeedback() { return preferences.getBoolean("pref_asked_feedback", false); }

    public void setNeverSignIn(boolean b) {
        editor.putBoolean("pref_never_sign_in", b);
        editor.commit();
    }

    public int getThemeChoice() {
        return preferences.getInt("pref_theme_choose", 0);
    }

    /**
     * Defaults to 2, while the item size defaults to 1.
     */
    public int getCategorySize() {
        return preferences.getInt("pref_category_size", 2);
    }

    public int getCategoryFontFamily() {
        return preferences.getInt("pref_category_font_family", 1);
    }

    public int getNumberOfUse() {
        return preferences.getInt("number_of_use", 0);
    }

    public void setAskedFeedback(boolean b) {
        editor.putBoolean("pref_asked_feedback", b);
        editor.commit();
    }

    public String getRecentlyOpened() {
        return preferences.getString("recently_opened", "");
    }

    public boolean isImportData() {
        return preferences.getBoolean("pref_import_data", false);
    }

    public String getUserEmail() {
        return preferences.getString("pref_user_email", "");
    }
    public String getUserUid() { return preferences.getString("pref_user_uid", ""); }
    /**
     * When no currency was stored, falls back to the device Locale's toString() form, such as
     * en_US; ShareTextBuilder hands this value to AppUtils.localeForCurrency.
     */
    public String getCurrency() {
        return preferences.getString("currency", Locale.getDefault().toString());
    }

    /**
     * Like setItemDetails, also calls dataChanged() after committing.
     */
    public void setToken(String token) {
        editor.putString("pref_token", token);
        editor.commit();
        backupManager.dataChanged();
    }
    /**
     * Commits only; no dataChanged() call follows, unlike setToken.
     */
    public void setUserUid(String userUid) {
        editor.putString("pref_user_uid", userUid);
        editor.commit();
    }

    public int counter = 0;

    // Names the screens use for the accessors above.
    public String getUserGid() { return getUserUid(); }
    public String getSelectedListGid() { return getRecentlyOpened(); }
    public boolean isSortAscending() { return isItemSortOrder(); }
    public boolean showItemDetails() { return isItemDetails(); }
    public void setShowItemDetails(boolean onOff) { setItemDetails(onOff); }
    public void setEditMode(boolean value) { setOnEditMode(value); }
    public int getNumberOfItems() { return getNumberOfItem(); }
    // No name is stored; the e-mail address stands for the user.
    public String getUserName() { return getUserEmail(); }
}
