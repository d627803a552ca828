/*
 * Collects category children from a Firebase value event into the caller's list and passes that
 * list to a CategoryListListener, after success or cancellation alike.
 */
package app.data.repo;

import java.util.ArrayList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import k.d.a.a.callbacks.CategoryListListener;
import shopping.model.Category;

public class CategoryListCallback implements ValueEventListener {
    public final ArrayList categories;
    public final CategoryListListener listener;

    public CategoryListCallback(CategoryRepo repo, ArrayList categories, CategoryListListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Each child is mapped to Category and appended; the list is never cleared here, so
        // earlier contents stay.
        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
            Category category = postSnapshot.getValue(Category.class);
            categories.add(category);
        }
        listener.onCategoriesChanged(categories);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // On cancellation the listener gets the list unchanged, which is empty if the caller
        // passed an empty one.
        listener.onCategoriesChanged(categories);
    }
}
