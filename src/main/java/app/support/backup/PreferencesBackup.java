/*
 * A snapshot of app preference values for backup. toMap copies all 29 fields into a new HashMap,
 * each under the field's own name, e.g. prefThemeChoose under "prefThemeChoose". Primitive fields
 * are boxed as Boolean, Integer or Long. There is no reverse of toMap here; fields are set by
 * direct assignment.
 */
package app.support.backup;

import java.util.HashMap;
import java.util.Map;

public class PreferencesBackup {

    public String recentlyOpened;
    public boolean isFirstTime;
    public String currency;
    public boolean hasPaidUnlimited;
    public int numberOfUse;
    public int numberOfList;
    public int numberOfCategory;
    public int numberOfItem;
    public boolean prefAskedFeedback;
    public int prefAskedFeedbackLater;
    public String prefLicence;
    public boolean prefLicenceChecked;
    public int prefCategorySize;
    public int prefItemSize;
    public int prefCategoryFontFamily;
    public int prefItemSizeFontFamily;
    public boolean prefDisplayPrices;
    public int prefThemeChoose;
    public boolean prefItemSortOrder;
    public boolean prefLearnedEditMode;
    public long prefCheckLicenceTime;
    public boolean prefImportData;
    public boolean prefIsOnEditMode;
    public String prefToken;
    public boolean prefItemDetails;
    public int prefDefaultUnit;
    public boolean prefNeverSignIn;
    public boolean prefFirstShoppingList;
    public long prefFirstTimeUsed;

    public Map<String, Object> toMap(){
        // A fresh map on each call, so later field changes do not reach a map already returned,
        // and edits to the map do not change this object.
        Map<String, Object> values = new HashMap<>();
        // HashMap accepts null values, so a null string keeps its key, mapped to null.
        values.put("recentlyOpened", recentlyOpened);
        values.put("isFirstTime", isFirstTime);
        values.put("currency", currency);
        values.put("hasPaidUnlimited", hasPaidUnlimited);
        values.put("numberOfUse", numberOfUse);
        values.put("numberOfList", numberOfList);
        values.put("numberOfCategory", numberOfCategory);
        values.put("numberOfItem", numberOfItem);
        values.put("prefAskedFeedback", prefAskedFeedback);
        values.put("prefAskedFeedbackLater", prefAskedFeedbackLater);
        values.put("prefLicence", prefLicence);
        values.put("prefLicenceChecked", prefLicenceChecked);
        values.put("prefCategorySize", prefCategorySize);
        values.put("prefItemSize", prefItemSize);
        values.put("prefCategoryFontFamily", prefCategoryFontFamily);
        values.put("prefItemSizeFontFamily", prefItemSizeFontFamily);
        values.put("prefDisplayPrices", prefDisplayPrices);
        values.put("prefThemeChoose", prefThemeChoose);
        values.put("prefItemSortOrder", prefItemSortOrder);
        values.put("prefLearnedEditMode", prefLearnedEditMode);
        // Long fields such as this one and prefFirstTimeUsed are boxed as Long, not Integer.
        values.put("prefCheckLicenceTime", prefCheckLicenceTime);
        values.put("prefImportData", prefImportData);
        values.put("prefIsOnEditMode", prefIsOnEditMode);
        values.put("prefToken", prefToken);
        values.put("prefItemDetails", prefItemDetails);
        values.put("prefDefaultUnit", prefDefaultUnit);
        values.put("prefNeverSignIn", prefNeverSignIn);
        values.put("prefFirstShoppingList", prefFirstShoppingList);
        values.put("prefFirstTimeUsed", prefFirstTimeUsed);
        // One entry per field, 29 in all.
        return values;
    }

    /**
     * Leaves every field at its Java default: null strings, false flags and zero numbers.
     */
    public PreferencesBackup() {
    }

}
