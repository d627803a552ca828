/*
 * Callback that is handed the full current list of categories whenever they change.
 */
package k.d.a.a.callbacks;

import java.util.ArrayList;

import shopping.model.Category;

public interface CategoryListListener {
    public void onCategoriesChanged(ArrayList<Category> categories);
}
