/*
 * Declares a single callback method through which implementers receive a Category.
 */
package k.d.a.a.callbacks;

import shopping.model.Category;

public interface CategoryListener {
    public void onCategoryChanged(Category category);
}
