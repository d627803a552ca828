/*
 * Fills the item edit form of a ShoppingListFragment from a fetched item, or resets the form when
 * the item comes back null.
 */
package app.shopper.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import java.util.ArrayList;

import app.shoppinglist.ui.SuggestionAdapter;
import k.d.a.a.callbacks.ItemListener;
import shopping.model.Item;

public class ItemEditPopulator implements ItemListener {
    public final ShoppingListFragment fragment;

    public ItemEditPopulator(final ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChanged(Item item) {
        if (item != null) {
            this.fragment.newItemDescriptionEdit.setText(item.getName());
            // Moves the cursor to the end of the name, so typing continues after it.
            this.fragment.newItemDescriptionEdit.setSelection(this.fragment.newItemDescriptionEdit.length());

            InputMethodManager imm = (InputMethodManager) this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.fragment.newItemDescriptionEdit, InputMethodManager.SHOW_IMPLICIT);

            // Double.toString writes the values with a decimal point; for example, a quantity of 2
            // shows as 2.0.
            this.fragment.quantityEdit.setText(Double.toString(item.getQuantity()));
            this.fragment.priceEdit.setText(Double.toString(item.getPrice()));

            this.fragment.unitPosition = item.getUnit();
            this.fragment.unitSpinner.setTag(this.fragment.unitPosition);
            // The unit is an index into unitNames, so it must lie within that array; the spinner's
            // tag keeps the same index.
            this.fragment.unitSpinner.setText(this.fragment.unitNames[this.fragment.unitPosition]);

            this.fragment.suggestionList.setVisibility(View.GONE);
            SuggestionAdapter suggestionAdapter = this.fragment.suggestionAdapter;
            // An empty list replaces the suggestions, so the hidden list has nothing to show if it
            // becomes visible again.
            suggestionAdapter.suggestions = new ArrayList<>();
            suggestionAdapter.notifyDataSetChanged();
        } else {
            // A null item is taken as removed. The list is refreshed, the form cleared and the
            // selection dropped before the toast.
            this.fragment.backHandler.refreshList();
            this.fragment.clearItemFields();
            this.fragment.formState = 100;
            this.fragment.hideKeyboard();
            this.fragment.selectedItemGid = "";
            Toast.makeText(this.fragment.getContext(), this.fragment.getContext().getString(R.string.item_removed), Toast.LENGTH_LONG).show();
        }
    }
}
