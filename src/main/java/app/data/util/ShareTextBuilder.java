/*
 * Turns the list in the application's currentListModel into share text: a [name] header, then per
 * category a #name: line followed by one "> Name: quantity unit - price" line per item, then
 * total-quantity and total-price lines from string resources, and finally a fixed link. When no
 * list is loaded only the link is returned. Each price shown is a line total, unit price times
 * quantity, formatted with a Locale derived from the stored currency.
 */
package app.data.util;

import android.content.Context;

import com.welrotor.diamondcoming.shopperslist.GoShopperApplication;
import com.welrotor.diamondcoming.shopperslist.R;

import java.util.Locale;
import java.util.Map;

import shopping.model.Category;
import shopping.model.Item;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import app.util.AppUtils;

/**
 * Builds the plain-text share message for the list held in the application's currentListModel.
 */
public class ShareTextBuilder {

    public PrefsStore prefs;
    public Context context;
    /**
     * Assigned on every buildShareText call, so it is null before the first call.
     */
    public Locale locale;
    public String[] units;
    /**
     * Indexed directly with item.getUnit(), so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] unitsShort;

    public ShareTextBuilder(Context context) {
        this.context = context;
        this.prefs = new PrefsStore(context);
        this.units = this.context.getResources().getStringArray(R.array.units_array);
        this.unitsShort = this.context.getResources().getStringArray(R.array.units_array_short);
    }

    /**
     * Walks categories and their items in the maps' iteration order and adds per-category
     * subtotals into list totals. Example: items 2 × 1.50 and 3 × 0.40 give line prices 3.00 and
     * 1.20, a subtotal quantity of 5 and a subtotal price of 4.20; the total line then shows 5.0,
     * because Double.toString is used.
     */
    public String buildShareText() {
        String currency = prefs.getCurrency();
        StringBuilder stringBuilder = new StringBuilder();
        double totalQuantity = 0, totalPrice = 0, countedQuantity = 0, subtotalQuantity, subtotalPrice, linePrice;
        locale = AppUtils.localeForCurrency(currency);
        ShoppingListBackup shoppingListBackup = ((GoShopperApplication) context
                .getApplicationContext()).currentListModel;
        if (shoppingListBackup != null) {
            stringBuilder.append("[").append(shoppingListBackup.name).append("]\n");
            for (Map.Entry<String, CategoryBackup> categoryEntry :
                    shoppingListBackup.categories.entrySet()) {
                CategoryBackup category = categoryEntry.getValue();
                // The category name in the # header comes from this record rather than from the
                // backup object.
                Category categoryRecord = category.toRecord();
                boolean firstItem = true;
                String categoryText = "";
                subtotalQuantity = 0;
                subtotalPrice = 0;
                for (Map.Entry<String, Item> itemEntry :
                        category.items.entrySet()) {
                    Item item = itemEntry.getValue();
                    double quantity = item.getQuantity();
                    // Unit price times quantity, e.g. 1.25 × 4 = 5.00; this product is both
                    // printed and summed.
                    linePrice = item.getPrice() * quantity;
                    if (firstItem) {
                        // Each item line starts with a newline, so the items sit on lines under
                        // the #name: header.
                        categoryText = categoryText.concat(new StringBuilder("\n> ").append(capitalize
                                (item.getName()) + ": ").append(item.getQuantity()).append
                                (" ").append(unitsShort[item.getUnit()].toLowerCase()).append(" - ")
                                .append(AppUtils.formatPrice(linePrice, locale)).toString());
                        subtotalQuantity += item.getQuantity();
                        subtotalPrice += linePrice;
                        firstItem = false;
                    } else {
                        categoryText = categoryText.concat(new StringBuilder("\n> ").append(capitalize
                                (item.getName()) + ": ").append(item.getQuantity()).append
                                (" ").append(unitsShort[item.getUnit()].toLowerCase()).append(" - ")
                                .append(AppUtils.formatPrice(linePrice, locale)).toString());
                        subtotalPrice += linePrice;
                        subtotalQuantity += item.getQuantity();
                    }
                }
                totalQuantity += subtotalQuantity;
                totalPrice += subtotalPrice;
                // The header is appended after the item loop has built categoryText but before
                // that text, so it still comes first in the output.
                stringBuilder.append("\n#").append(categoryRecord.getName()).append(":");
                stringBuilder.append(categoryText);
                countedQuantity += subtotalQuantity;
                stringBuilder.append("\n");
            }
            stringBuilder.append("\n");
            // The [number] placeholder in the resource string is replaced by the total quantity as
            // Double.toString output, e.g. 5.0.
            stringBuilder.append(context.getResources().getString(R.string.share_total_items).replace
                    ("[number]", Double.toString(totalQuantity)));
            stringBuilder.append("\n");
            // [total_price] becomes the total formatted with the same locale as the item lines.
            stringBuilder.append(context.getResources().getString(R.string.share_total_items_price)
                    .replace("[total_price]", AppUtils.formatPrice(totalPrice, locale)));
        }
        // Appended in both cases, with or without a loaded list.
        return stringBuilder.append("\nhttp://share.example/app").toString();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, e.g. "mILK" gives "Milk"; an empty
     * string throws StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    public static String capitalize(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }
}
