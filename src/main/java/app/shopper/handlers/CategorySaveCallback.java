/*
 * Finishes the category edit form. For a non-null category, the name and theme entered in the
 * fragment are copied onto it. If it also has a gid, it is written to the database with a
 * last_update time. For null, a removed-category toast is shown. In both cases the form is closed
 * and reset, the keyboard hidden and formState set to 100.
 */
package app.shopper.handlers;

import android.widget.Toast;

import app.util.AppUtils;
import k.d.a.a.callbacks.CategoryListener;
import shopping.model.Category;
import app.data.repo.CategoryRepo;
import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

import java.util.HashMap;
import java.util.Map;

public class CategorySaveCallback implements CategoryListener {

    public final ShoppingListFragment fragment;
    public final CategoryRepo categoryRepository;

    public CategorySaveCallback(ShoppingListFragment fragment, CategoryRepo categoryRepository) {
        this.fragment = fragment;
        this.categoryRepository = categoryRepository;
    }

    /**
     * Called when a category has been edited
     * @param category Category object updated or null if removed
     */
    @Override
    public void onCategoryChanged(Category category){
        if(category != null) {
            category.setName(fragment.categoryDescriptionEdit.getText().toString());
            category.setTheme(fragment.selectedThemeIndex);
            // A category with an empty gid is not written, yet the form still closes as if it were
            // saved.
            if (AppUtils.isNotEmpty(category.gid)) {
                Map<String, Object> map = category.toMap();
                // Seconds since the epoch by integer division, so 5999 ms becomes 5.
                map.put("last_update", System.currentTimeMillis() / 1000L);
                HashMap<String, Object> newVal = new HashMap<>();
                // The key is the category's own path, categoriesPath/gid.
                newVal.put("/" + CategoryRepo.categoriesPath + "/" + category.gid, map);
                // updateChildren changes only the listed path, leaving sibling categories under
                // the repository reference untouched.
                categoryRepository.dbRef.updateChildren(newVal);
            }
            fragment.selectedCategoryGid = "";
            fragment.backHandler.closeForm();
            fragment.resetCategoryForm();
            fragment.hideKeyboard();
            fragment.formState = 100;
        } else {
            fragment.selectedCategoryGid = "";
            fragment.backHandler.closeForm();
            fragment.resetCategoryForm();
            fragment.hideKeyboard();
            fragment.formState = 100;
            Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.category_removed),
                    Toast.LENGTH_LONG).show();
        }
    }
}
