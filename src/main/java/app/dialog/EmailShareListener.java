/*
 * Builds an HTML summary of the current shopping list, offers it through a chooser of send apps,
 * then cancels the share dialog. The list comes from the application's currentListModel. Each
 * category is written as its name and total, followed by one line per item with quantity, unit
 * name, item name and line price. Category totals are summed into a grand total, printed at the
 * end with the sharing credit. Prices are formatted with the locale for the saved currency.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.GoShopperApplication;
import com.welrotor.diamondcoming.shopperslist.R;

import app.data.util.PrefsStore;
import app.support.backup.CategoryBackup;
import app.support.backup.ShoppingListBackup;
import app.util.AppUtils;
import shopping.model.Category;
import shopping.model.Item;

import java.util.Locale;
import java.util.Map;

public class EmailShareListener implements View.OnClickListener {

    public final ShareListDialog fragment;

    public EmailShareListener(ShareListDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getHostContext();

        PrefsStore prefs = new PrefsStore(context);
        String[] units = context.getResources().getStringArray(R.array.units_array);
        String[] unitsShort = context.getResources().getStringArray(R.array.units_array_short);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        // A single empty recipient leaves the address for the user to fill in the mail app.
        String[] recipients = { "" };
        shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getHostContext().getString(R.string.generate_by));

        String message = "";
        Double totalList = 0.0;
        Locale locale = AppUtils.localeForCurrency(prefs.getCurrency());
        GoShopperApplication application = (GoShopperApplication) context.getApplicationContext();

        // With no list loaded, the body holds only a total of 0 and the credit text.
        ShoppingListBackup  tracker = application.currentListModel;


        if (tracker != null) {

            message  += "<strong>" + tracker.name + "</strong>";

            // Iterate over all categories

            for( Map.Entry<String, CategoryBackup> item  : tracker.categories.entrySet()) {

                CategoryBackup cat =  item.getValue();
                Category category = cat.toRecord();

                double catTotal = 0.0;
                message  += "<br/><br/>";
                String itemsList = "";

                // get items of the category
                for( Map.Entry<String, Item> pair  : cat.items.entrySet()) {

                    Item it = pair.getValue();

                    // it.getUnit() indexes the units array, so it must be within its range;
                    // quantity 2 at price 1.5 shows a line price of 3.0, formatted.
                    itemsList += "<br/> -- " + it.getQuantity()+ " " + units[it.getUnit()] +
                            " " + it.getName() + " : " + AppUtils.formatPrice(it.getPrice() * it.getQuantity(), locale);
                    // Line prices add into the category total: items of 2 x 1.5 and 1 x 4 give
                    // 7.0.
                    catTotal += it.getPrice() * it.getQuantity();
                }

                message += category.getName() + " / " + AppUtils.formatPrice(catTotal, locale)
                        + itemsList;
                // Category totals add into the grand total, so categories of 7.0 and 3.0 give
                // Total 10.0.
                totalList += catTotal;
            }

        }


        String itemNumberText = "Total: " + AppUtils.formatPrice(totalList, locale);


         message  +=  "<br/><br/>" +  itemNumberText + "<br/><br/><br/><br/>"
                + context.getResources().getString(R.string.generate_by) +
                "<br/>" + "http://app.example/download";

        // The HTML string is turned into styled text so bold and line breaks survive in the
        // receiving app.
        shareIntent.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml(message));

        fragment.startActivity(Intent.createChooser(shareIntent,
                fragment.getHostContext().getString(R.string.generate_by_chooser)));
        fragment.getDialog().cancel();
    }


}
