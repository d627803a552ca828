/*
 * Finishes the item edit form. A non-null item receives the name, quantity, unit and price from
 * the fragment's fields and is saved through the item repository. A null item brings a
 * removed-item toast instead. Both paths clear selectedItemGid, close and clear the form, set
 * formState to 100 and hide the keyboard.
 */
package app.shopper.handlers;

import android.widget.Toast;

import k.d.a.a.callbacks.ItemListener;
import shopping.model.Item;
import app.data.repo.ItemRepo;
import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

public class ItemSaveCallback implements ItemListener {

    public final ShoppingListFragment fragment;
    public final ItemRepo itemRepository;

    public ItemSaveCallback(ShoppingListFragment fragment, ItemRepo itemRepository) {
        this.fragment = fragment;
        this.itemRepository = itemRepository;
    }

    @Override
    public void onItemChanged(Item item) {
        if(item != null) {
            item.setName(fragment.newItemDescriptionEdit.getText().toString());
            // An empty quantity becomes 1. Text that fails to parse, such as 2x, throws
            // NumberFormatException and also becomes 1, while 2.5 is kept as 2.5.
            try {
                if(!fragment.quantityEdit.getText().toString().equals("")) {
                    item.setQuantity(Double.parseDouble(fragment.quantityEdit.getText().toString()));
                } else {
                    item.setQuantity(1);
                }
            } catch (Exception e) {
                item.setQuantity(1);
            }

            // Not inside a try, so a spinner tag that is not an integer string throws before the
            // item is saved, and the form stays open.
            item.setUnit(Integer.parseInt(fragment.unitSpinner.getTag().toString()));

            try {
                // Price follows the same pattern, with 0 as the fallback for empty or unparseable
                // text.
                if(!fragment.priceEdit.getText().toString().equals("")) {
                    item.setPrice(Double.parseDouble(fragment.priceEdit.getText().toString()));
                } else {
                    item.setPrice(0);
                }
            } catch (Exception e) {
                item.setPrice(0);
            }

            itemRepository.updateItem(item);
            fragment.selectedItemGid = "";
            fragment.backHandler.closeForm();
            fragment.clearItemFields();
            fragment.formState = 100;
            fragment.hideKeyboard();
        } else {
            fragment.selectedItemGid = "";
            fragment.backHandler.closeForm();
            fragment.clearItemFields();
            fragment.formState = 100;
            fragment.hideKeyboard();
            Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.item_removed),
                    Toast.LENGTH_LONG).show();
        }
    }
}
