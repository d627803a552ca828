/*
 * Receives the result of a category lookup for ShoppingListFragment. A non-null category loads the
 * category form for editing: its name goes into the edit field with the cursor at the end, the
 * keyboard is shown, the theme index is turned into a color, the title changes, and the suggestion
 * list is cleared and hidden. A null result resets the form, navigates back, returns formState to
 * 100 and shows a removal toast.
 */
package app.shopper.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import java.util.ArrayList;

import k.d.a.a.callbacks.CategoryListener;
import shopping.model.Category;
import app.shoppinglist.ui.SuggestionAdapter;

public class CategoryResultListener implements CategoryListener {

    public final ShoppingListFragment fragment;

    public CategoryResultListener(ShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCategoryChanged(Category category) {
        if(category != null) {
            fragment.categoryDescriptionEdit.setText(category.getName());
            fragment.categoryDescriptionEdit.setSelection(fragment.categoryDescriptionEdit.length());
            InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.categoryDescriptionEdit, InputMethodManager.SHOW_IMPLICIT);
            ShoppingListFragment.openNewCategory(fragment);
            fragment.selectedThemeIndex = category.getTheme();
            // getTheme() is used directly as an index into rainbowColors, so it must lie within
            // that array's bounds.
            fragment.selectedColor = fragment.rainbowColors[fragment.selectedThemeIndex];
            fragment.colorSelectedView.setColorFilter(fragment.selectedColor);
            fragment.backHandler.updateTitle(fragment.x(R.string.edit_category), false);
            fragment.suggestionList.setVisibility(View.GONE);
            SuggestionAdapter suggestionAdapter = fragment.suggestionAdapter;
            // Replacing the list and notifying clears any suggestions left over from an earlier
            // edit.
            suggestionAdapter.suggestions = new ArrayList<>();
            suggestionAdapter.notifyDataSetChanged();
        }else{
            fragment.backHandler.goBack();
            fragment.resetCategoryForm();
            fragment.hideKeyboard();
            fragment.formState = 100;
            // Cleared so that later actions do not use the gid of the removed category.
            fragment.selectedCategoryGid = "";
            Toast.makeText(fragment.getContext(),fragment.getContext().getString(R.string.category_removed),Toast.LENGTH_LONG).show();
        }
    }
}
